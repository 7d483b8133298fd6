/*
 * Stand-in for Firebase Authentication, which no registry here serves, and a sign-in service that
 * is not rebuilt: only the members that the Auth plugin calls.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // A plain string, not a signed token.
        return Tasks.forResult(new GetTokenResult("idtoken:" + uid));
    }
}
