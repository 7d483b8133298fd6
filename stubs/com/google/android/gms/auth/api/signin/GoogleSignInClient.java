/*
 * Stand-in for Google Sign-In, which no registry here serves, and a sign-in service that is not
 * rebuilt: only the members that the Auth plugin calls.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignInClient {
    /** The action of the sign-in screen; its result Intent names the account, or none when cancelled. */
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Activity activity;

    GoogleSignInClient(Activity activity) {
        this.activity = activity;
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        // Returns an already completed task, where the real one may still be pending.
        if (account == null) {
            return Tasks.forException(new ApiException(4, "Sign in required"));
        }
        return Tasks.forResult(account);
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
