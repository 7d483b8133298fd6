/*
 * Stand-in for Firebase Authentication, which no registry here serves, and a sign-in service that
 * is not rebuilt: only the members that the Auth plugin calls.
 */
package com.google.firebase.auth;

public final class AuthCredential {
    final String serverAuthCode;

    AuthCredential(String serverAuthCode) {
        this.serverAuthCode = serverAuthCode;
    }
}
