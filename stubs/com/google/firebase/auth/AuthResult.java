/*
 * Stand-in for Firebase Authentication, which no registry here serves, and a sign-in service that
 * is not rebuilt: only the members that the Auth plugin calls.
 */
package com.google.firebase.auth;

public final class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
