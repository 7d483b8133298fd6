/*
 * Stand-in for Firebase Authentication, which no registry here serves, and a sign-in service that
 * is not rebuilt: only the members that the Auth plugin calls.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    private FirebaseUser currentUser;

    private FirebaseAuth() {}

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The same server auth code always signs in the same user. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String code = credential.serverAuthCode;
        if (code == null || code.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Invalid credential: no auth code"));
        }
        // The uid is a name-based UUID of the code, made locally, not by the service.
        currentUser = new FirebaseUser(UUID.nameUUIDFromBytes(code.getBytes(StandardCharsets.UTF_8)).toString());
        return Tasks.forResult(new AuthResult(currentUser));
    }
}
