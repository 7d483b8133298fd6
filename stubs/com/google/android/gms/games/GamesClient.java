/*
 * Stand-in for Google Play Games, which no registry here serves, and a sign-in and games service
 * that is not rebuilt: only the members that the Auth plugin calls.
 */
package com.google.android.gms.games;

import android.view.View;

public final class GamesClient {
    GamesClient() {}

    /** The games service shows no popups here. */
    public void setViewForPopups(View view) {}
}
