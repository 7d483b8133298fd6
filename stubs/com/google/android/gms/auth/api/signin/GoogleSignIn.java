/*
 * Stand-in for Google Sign-In, which no registry here serves, and a sign-in service that is not
 * rebuilt: only the members that the Auth plugin calls.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    // The account signed in for the app's process; a new Application starts with none.
    private static Context application;
    private static GoogleSignInAccount lastSignedInAccount;

    private GoogleSignIn() {}

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        if (context.getApplicationContext() != application) {
            application = context.getApplicationContext();
            lastSignedInAccount = null;
        }
        return lastSignedInAccount;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    /** Signing in grants the scopes of the games sign-in, the only options there are here. */
    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return account != null;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // Reads the account name from a plain extra, where the real SDK parses its own result; a
        // null intent or missing name fails as cancelled.
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null || name.isEmpty()) {
            return Tasks.forException(new ApiException(12501, "Sign in cancelled"));
        }
        lastSignedInAccount = new GoogleSignInAccount(name);
        return Tasks.forResult(lastSignedInAccount);
    }
}
