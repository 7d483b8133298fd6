/*
 * Stand-in for Google Play Games, which no registry here serves, and a sign-in and games service
 * that is not rebuilt: only the members that the Auth plugin calls.
 */
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class PlayersClient {
    private final GoogleSignInAccount account;

    PlayersClient(GoogleSignInAccount account) {
        this.account = account;
    }

    /** The player is named after the account, up to the '@' of its address. */
    public Task<Player> getCurrentPlayer() {
        if (account == null) {
            return Tasks.forException(new ApiException(4, "Sign in required"));
        }
        String email = account.getEmail();
        int at = email.indexOf('@');
        return Tasks.forResult(new Player(at < 0 ? email : email.substring(0, at)));
    }
}
