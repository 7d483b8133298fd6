/*
 * Drives the Auth plugin's Google Play sign-in, score and leaderboard calls through AppTest's
 * bridge. The test plays the sign-in screen itself, using Robolectric's record of activities
 * started for a result. A login that needs the screen goes through answerSignInScreen. It settles
 * so the plugin has started the screen, feeds back a result, and settles again so the reply is
 * ready to poll. Later calls show how the plugin keeps its sign-in state: a signed-in account is
 * reused, and after a cancelled screen it is not shown again.
 */
package fi.ixvara.paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class AuthTest extends AppTest {
    /** Plays the sign-in screen that login started: it names the account, or none when cancelled. */
    private void answerSignInScreen(String accountName) throws InterruptedException {
        // The first settle lets the plugin start the screen before it is looked up.
        settle();
        IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", screen.intent.getAction());
        if (accountName == null) {
            // A cancelled screen comes back with no data Intent.
            shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_CANCELED, null);
        } else {
            // Only the account name extra is returned, and the plugin is expected to build the
            // user from it.
            shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, accountName));
        }
        settle();
    }

    @Test
    public void firstLoginSignsInThroughTheScreenAndTheNextWithoutIt() throws Exception {
        String first = call("Auth", "loginGooglePlay", "[]");
        answerSignInScreen("player@example.com");

        String answer = answer(first);
        JSONObject user = new JSONObject(answer.substring("OK ".length()));
        assertEquals("player", user.getString("name"));
        // The token is only checked to contain the user id, not for any fixed format.
        assertTrue(user.getString("idToken").contains(user.getString("userId")));

        String second = call("Auth", "loginGooglePlay", "[]");
        settle();
        // No second screen is started: the signed-in account is reused, and the reply must match
        // the first one exactly.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(answer, answer(second));
    }

    @Test
    public void loginWithoutNetworkAnswersAnError() throws InterruptedException {
        // With no active network the device looks offline to the plugin before login starts.
        shadowOf(activity.getApplicationContext().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        String login = call("Auth", "loginGooglePlay", "[]");
        settle();
        assertEquals("ERROR No internet connection available", answer(login));
        // Offline, the plugin answers the error without ever opening the screen.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void cancelledSignInScreenAnswersAnErrorAndIsNotShownAgain() throws InterruptedException {
        String first = call("Auth", "loginGooglePlay", "[]");
        answerSignInScreen(null);
        // The answer is passed as the assertion message so a failure shows it, and only its prefix
        // is fixed.
        assertTrue(answer(first), answer(first).startsWith("ERROR com.google.android.gms.common.api.ApiException"));

        String second = call("Auth", "loginGooglePlay", "[]");
        settle();
        // After a cancel the plugin gives a plain error and does not open the screen again.
        assertEquals("ERROR Couldn't sign in", answer(second));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void showLeaderboardsOpensTheBestSubmittedScoreOnceLoggedIn() throws InterruptedException {
        // Before any login, showLeaderboards replies with an error.
        String early = call("Auth", "showLeaderboards", "[]");
        settle();
        assertEquals("ERROR Couldn't show leaderboards", answer(early));

        call("Auth", "loginGooglePlay", "[]");
        answerSignInScreen("player@example.com");
        // Two scores are sent, 120 and then 90, and the leaderboard must carry 120, so a lower
        // later score does not replace the best one.
        call("Auth", "submitScore", "[120]");
        call("Auth", "submitScore", "[90]");
        call("Auth", "showLeaderboards", "[]");
        settle();

        Intent leaderboard = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("YOUR_LEADERBOARD_ID", leaderboard.getStringExtra("leaderboardId"));
        assertEquals(120, leaderboard.getLongExtra("bestScore", 0));
    }
}
