/*
 * Stand-in for Google Play Games, which no registry here serves, and a sign-in and games service
 * that is not rebuilt: only the members that the Auth plugin calls.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public final class LeaderboardsClient {
    /** The action of the leaderboard screen; its extras are the leaderboard's id and the best score. */
    static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";

    // Each leaderboard's best score per player, as the games service keeps them.
    private static final Map<String, Long> bestScores = new HashMap<String, Long>();

    private final GoogleSignInAccount account;

    LeaderboardsClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public void submitScore(String leaderboardId, long score) {
        if (account == null) {
            return;
        }
        // Scores stay in this process's static map, keyed by board and email, never uploaded.
        String key = leaderboardId + "/" + account.getEmail();
        Long best = bestScores.get(key);
        // Higher always wins regardless of board sort order: 50 then 30 keeps 50.
        if (best == null || score > best) {
            bestScores.put(key, score);
        }
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        if (account == null) {
            return Tasks.forException(new ApiException(4, "Sign in required"));
        }
        Intent intent = new Intent(ACTION_SHOW_LEADERBOARD).putExtra("leaderboardId", leaderboardId);
        Long best = bestScores.get(leaderboardId + "/" + account.getEmail());
        if (best != null) {
            intent.putExtra("bestScore", best.longValue());
        }
        return Tasks.forResult(intent);
    }
}
