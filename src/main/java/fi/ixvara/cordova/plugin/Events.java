/*
 * Sends an analytics event from JavaScript to the Firebase Analytics instance that MainActivity
 * holds in a static field.
 */
package fi.ixvara.cordova.plugin;

import android.os.Bundle;
import android.util.Log;

import fi.ixvara.paths.MainActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class Events extends CordovaPlugin {
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext)
            throws JSONException {
        if (action.equals("send")) {
            send(args);
            return true;
        }
        return false;
    }

    private void send(JSONArray args) throws JSONException {
        Log.i("Events", "Send event");

        Bundle bundle = new Bundle();
        // args are [eventName, key1, value1, key2, value2, ...]; for example
        // ["level_end","level","3"] logs level_end with level="3". A key with no value after it
        // makes getString(i + 1) throw JSONException, and the event is never logged.
        for(int i = 1; i < args.length(); i += 2) {
            bundle.putString(args.getString(i), args.getString(i + 1));
        }

        String eventName = args.getString(0);
        MainActivity.sFirebaseAnalytics.logEvent(eventName, bundle);
    }
}
