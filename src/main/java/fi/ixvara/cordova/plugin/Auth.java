/*
 * Signs the player into Google Play Games and then into Firebase, and returns the Firebase user
 * id, an ID token and the player's display name to JavaScript. It can also submit a score to one
 * leaderboard or open that leaderboard. loginGooglePlay reuses an existing session, or tries a
 * silent sign-in, or falls back once to the interactive sign-in screen, whose result comes back
 * through onActivityResult. Every successful path leads to onConnected, which gets a Firebase user
 * and passes it on to onFirebaseUserReceived. All the asynchronous steps answer through
 * mCallbackContext, so a newer login call replaces the callback that earlier steps will answer.
 */
package fi.ixvara.cordova.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.PlayGamesAuthProvider;

import fi.ixvara.paths.R;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Auth extends CordovaPlugin {
    private static final String TAG = "Auth";

    /**
     * Request code for the sign-in screen; onActivityResult uses it to pick out the sign-in result
     * from other activity results.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Request code for the leaderboard screen; onActivityResult has no branch for it, so that
     * result only shows up in the log.
     */
    private static final int RC_LEADERBOARD_UI = 9004;

    /**
     * Null until loginGooglePlay first runs; onActivityResult and onConnected call it directly, so
     * those paths expect a login to have started.
     */
    private CallbackContext mCallbackContext;

    /**
     * Handles three JavaScript actions; returning false for any other name makes Cordova report
     * the action as invalid.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext)
            throws JSONException
    {
        if (action.equals("loginGooglePlay")) {
            loginGooglePlay(callbackContext);
            return true;
        }
        else if (action.equals("submitScore")) {
            submitScore(args);
            return true;
        }
        else if (action.equals("showLeaderboards")) {
            showLeaderboards(callbackContext);
            return true;
        }

        return false;
    }

    private void submitScore(JSONArray args) throws JSONException {
        Log.i(TAG, "submitScore()");
        final Activity activity = cordova.getActivity();
        // args[0] must be the integer score; getInt throws JSONException otherwise, and the
        // exception propagates out of execute.
        int score = args.getInt(0);
        // Uses the account cached by the last sign-in, so submitScore and showLeaderboards expect
        // loginGooglePlay to have succeeded earlier.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        // The leaderboard id comes from the app's string resources; nothing here waits on or
        // reports the result of the submission.
        Games.getLeaderboardsClient(activity, account)
            .submitScore(activity.getString(R.string.leaderboard_id), score);
    }

    private void showLeaderboards(final CallbackContext callbackContext) throws JSONException {
        final Activity activity = cordova.getActivity();
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        Games.getLeaderboardsClient(activity, account)
            .getLeaderboardIntent(activity.getString(R.string.leaderboard_id))
            .addOnSuccessListener(new OnSuccessListener<Intent>() {
                @Override
                public void onSuccess(Intent intent) {
                    Log.i(TAG, "showLeaderboards(): success, start activity");
                    // Starts the leaderboard screen and answers the callback straight away, not
                    // when the screen closes.
                    activity.startActivityForResult(intent, RC_LEADERBOARD_UI);
                    callbackContext.success("Couldn't show leaderboards");
                }
            })
            .addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    Log.i(TAG, "showLeaderboards(): failure", exception);
                    callbackContext.error("Couldn't show leaderboards");
                }
            });
    }

    private void loginGooglePlay(final CallbackContext callbackContext) throws JSONException {
        Log.i(TAG, "Init google");

        // Stored before any branch so that both immediate and asynchronous outcomes answer this
        // call.
        mCallbackContext = callbackContext;
        final Activity activity = cordova.getActivity();

        Log.i(TAG, "Web Server ID: " + activity.getString(R.string.web_server_id));
        // DEFAULT_GAMES_SIGN_IN plus a server auth code; onConnected exchanges that code for a
        // Firebase Play Games credential when no Firebase user exists yet.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
            GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
            .requestServerAuthCode(activity.getString(R.string.web_server_id))
            .build();
            
        final GoogleSignInClient signInClient = GoogleSignIn.getClient(activity, gso);
        final GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(activity);

        // Fast path: a Firebase user already exists and the cached Google account still grants the
        // requested scopes, so no sign-in request is made.
        if (FirebaseAuth.getInstance().getCurrentUser() != null && 
            GoogleSignIn.hasPermissions(lastSignedInAccount, gso.getScopeArray())) {
            onConnected(lastSignedInAccount);
        } else {
            // Connectivity is checked only on the slow path; when offline the call fails at once
            // instead of waiting for silent sign-in.
            ConnectivityManager cm = (ConnectivityManager)activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);          
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

            if(!isConnected) {
                mCallbackContext.error("No internet connection available");
            } else {
            // Needed because inside the anonymous listener `this` is the listener, while
            // setActivityResultCallback takes the plugin.
            final Auth plugin = this;
            signInClient.silentSignIn()
                .addOnCompleteListener(activity,
                        new OnCompleteListener<GoogleSignInAccount>() {
                            @Override
                            public void onComplete(Task<GoogleSignInAccount> task) {
                                if (task.isSuccessful()) {
                                    Log.i(TAG, "signInSilently(): success");
                                    onConnected(task.getResult());
                                } else {
                                    Log.i(TAG, "signInSilently(): failure", task.getException());
                                    
                                    // Try one manual login

                                    SharedPreferences preferences = activity.getApplicationContext().getSharedPreferences("paths.gpgs", Context.MODE_PRIVATE);
                                    // The flag lives in app-private preferences and nothing here
                                    // clears it, so the interactive prompt appears at most once
                                    // until the app's data is cleared; after that, a failed silent
                                    // sign-in ends in an error.
                                    if (preferences.getBoolean("GPGS_MANUAL_SIGN_IN_ATTEMPTED", false)) {
                                        Log.i(TAG, "signInSilently(): Skip manual loing, already attempted");
                                        mCallbackContext.error("Couldn't sign in");
                                    } else {
                                        Log.i(TAG, "signInSilently(): Attempt manual login");
                                        SharedPreferences.Editor pEditor = preferences.edit();
                                        // Written before the intent starts, so the attempt counts
                                        // even if the user dismisses the prompt.
                                        pEditor.putBoolean("GPGS_MANUAL_SIGN_IN_ATTEMPTED", true);
                                        pEditor.apply();

                                        // Makes Cordova send the coming activity result to this
                                        // plugin's onActivityResult.
                                        cordova.setActivityResultCallback(plugin);
                                        activity.startActivityForResult(signInClient.getSignInIntent(), RC_SIGN_IN);
                                    }
                                }
                            }
                        });
        }}
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult(): " + resultCode);

        // Other request codes, including RC_LEADERBOARD_UI, go no further than the log line above.
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Log.i(TAG, "getSignInIntent(): activity result RC_SIGN_IN");
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            try {
                // getResult(ApiException.class) rethrows a failed sign-in as a checked exception,
                // which is turned into an error callback.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Log.i(TAG, "getSignInIntent(): Success");
                onConnected(account);
            } catch (ApiException apiException) {
                Log.i(TAG, "getSignInIntent(): failure", apiException);
                mCallbackContext.error(apiException.toString());
            }
        }
    }

    /**
     * The shared step after any Google sign-in. The player lookup starts right away, so it runs
     * alongside the Firebase sign-in, and the task is passed on to be awaited later.
     */
    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        final Activity activity = cordova.getActivity();
        // Lets Play Games draw its popups over the app's root content view.
        Games.getGamesClient(activity, googleSignInAccount).setViewForPopups(activity.findViewById(android.R.id.content));

        final Task<Player> getPlayerTask = Games.getPlayersClient(activity, googleSignInAccount).getCurrentPlayer();
        Log.i(TAG, "onConnected(): connected to Google APIs");

        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = mAuth.getCurrentUser();
        // An existing Firebase user is reused as is; the Google account's server auth code is used
        // only when there is no user yet.
        if (currentUser != null) {
            Log.i(TAG, "onConnected(): firebase user already connected");
            onFirebaseUserReceived(currentUser, getPlayerTask);
        } else {
            // Any exception while building the credential or starting the sign-in is turned into
            // an error callback instead of leaving the method.
            try {
                AuthCredential credential = PlayGamesAuthProvider.getCredential(googleSignInAccount.getServerAuthCode());
                mAuth.signInWithCredential(credential)
                    .addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(Task<AuthResult> task) {
                            if (task.isSuccessful()) {
                                Log.i(TAG, "signInWithCredential:success");
                                FirebaseUser user = task.getResult().getUser();
                                onFirebaseUserReceived(user, getPlayerTask);
                            } else {
                                // If sign in fails, report the error to the caller.
                                Log.w(TAG, "signInWithCredential:failure", task.getException());
                                mCallbackContext.error(task.getException().toString());
                            }
                        }
                    });
            } 
            catch (Exception e) {
                Log.i(TAG, "onConnected(): getCredential failure", e);
                mCallbackContext.error(e.toString());
            }
        }
    }

    /**
     * Gets the ID token, then waits for the player task, and only then answers. The JSON therefore
     * always holds userId and idToken, and holds name only when the player lookup succeeded.
     */
    private void onFirebaseUserReceived(final FirebaseUser user, final Task<Player> getPlayerTask) {
        Log.i(TAG, "onFirebaseUserReceived(): Fetch id token");
        // false asks for the cached token; Firebase fetches a fresh one only when the cached token
        // has expired.
        user.getIdToken(false).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
            @Override
            public void onComplete(Task<GetTokenResult> task) {
                if (task.isSuccessful()) {
                    String idToken = task.getResult().getToken();
                    Log.i(TAG, "onFirebaseUserReceived(): Got id token");

                    try {
                        final JSONObject result = new JSONObject();
                        result.put("userId", user.getUid());
                        result.put("idToken", idToken);

                        // Add the player name once the player has been fetched
                        Log.i(TAG, "Waiting for getPlayerTask");
                        // If the player task has already finished, the listener runs at once;
                        // otherwise the answer waits until the task completes.
                        getPlayerTask.addOnCompleteListener(new OnCompleteListener<Player>() {
                            @Override
                            public void onComplete(Task<Player> task) {
                                Log.i(TAG, "getPlayerTask done");
                                if (task.isSuccessful()) {
                                    try {
                                        result.put("name", task.getResult().getDisplayName());
                                    } catch (JSONException innerError) {
                                        Log.e(TAG, innerError.toString());
                                    }
                                } else {
                                    Log.w(TAG, "getPlayerTask:failure", task.getException());
                                }
                                // Reached whether or not the player lookup succeeded, so a missing
                                // name never fails the login.
                                mCallbackContext.success(result);
                            }
                        });
                    }
                    catch (JSONException e) {
                        mCallbackContext.error(e.toString());
                    }
                } else {
                    Log.w(TAG, "getIdToken:failure", task.getException());
                    mCallbackContext.error(task.getException().toString());
                }
            }
        });
    }
}
