/*
 * Stand-in for Google Play Games, which no registry here serves, and a sign-in and games service
 * that is not rebuilt: only the members that the Auth plugin calls.
 */
package com.google.android.gms.games;

public final class Player {
    private final String displayName;

    Player(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
