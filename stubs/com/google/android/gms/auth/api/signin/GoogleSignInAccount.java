/*
 * Stand-in for Google Sign-In, which no registry here serves, and a sign-in service that is not
 * rebuilt: only the members that the Auth plugin calls.
 */
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public String getServerAuthCode() {
        // Never null here, even when no code was requested.
        return "authcode:" + email;
    }
}
