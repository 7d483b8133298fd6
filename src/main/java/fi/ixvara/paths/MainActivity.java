/*
 * Starts the Cordova app: after the base setup, it keeps a Firebase Analytics instance in a public
 * static field, then loads the configured launch page.
 */
package fi.ixvara.paths;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity {
    public static FirebaseAnalytics sFirebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        loadUrl(launchUrl);
    }
}
