/*
 * Each test gets a freshly set-up MainActivity, its Cordova web view and plugin manager, and the
 * bridge secret that gap_init returns. call wraps a service, action and callback id in a gap:
 * prompt. settle drains Cordova's thread pool and the main looper. answer sends gap_poll and looks
 * the callback id up in the collected replies. Replies from every prompt go into one map keyed by
 * callback id, so a poll made for one call also fills in replies to earlier calls.
 */
package fi.ixvara.paths;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.JsPromptResult;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.apache.cordova.engine.SystemWebView;
import org.json.JSONArray;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts MainActivity and talks to its plugins through Cordova's prompt bridge, as the app's
 * JavaScript does: gap_init, gap: calls and gap_poll.
 */
public abstract class AppTest {
    private static final String ORIGIN = "file:///android_asset/www/index.html";

    protected MainActivity activity;
    protected SystemWebView webView;
    protected PluginManager pluginManager;
    private ThreadPoolExecutor threadPool;
    private long busyAtStart;
    private String secret;
    /**
     * Callback ids are the service name plus a running count shared by all services, e.g. AdMob1
     * and then Billing2, so no two ids in a test repeat.
     */
    private int nextCallbackId;
    /**
     * Holds the latest reply per callback id, and a later reply for the same id replaces the
     * earlier one.
     */
    private final Map<String, String> answers = new HashMap<String, String>();

    @Before
    public void startApp() {
        // setup takes the activity through create, start and resume, so onCreate has already
        // loaded the launch page.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(100);
        pluginManager = webView.getCordovaWebView().getPluginManager();
        // The secret comes back as text; call parses it as an int for the head of each message.
        secret = prompt("", "gap_init:0");
        // The page load's 20 s timeout check runs on the pool from the start: only later tasks count.
        threadPool = (ThreadPoolExecutor) pluginManager.getPlugin("Events").cordova.getThreadPool();
        busyAtStart = threadPool.getTaskCount() - threadPool.getCompletedTaskCount();
    }

    /** Calls the plugin's action with the JSON array args and gives the call's callback id. */
    protected String call(String service, String action, String args) {
        String callbackId = service + (++nextCallbackId);
        // The head is [secret, service, action, callbackId], and the prompt's message carries the
        // args array alongside it.
        JSONArray head = new JSONArray().put(Integer.parseInt(secret)).put(service).put(action).put(callbackId);
        // Replies that are already queued come back in the prompt's result, so they are collected
        // here and not only by answer.
        collect(prompt(args, "gap:" + head));
        return callbackId;
    }

    /** Runs Cordova's thread pool and the main looper until both are idle. */
    protected void settle() throws InterruptedException {
        // The 10 s deadline stops a task that never ends from hanging the test, and the test then
        // goes on regardless.
        long deadline = System.currentTimeMillis() + 10000;
        do {
            ShadowLooper.idleMainLooper();
            // The sleep gives pool threads time to run. The loop ends once the only unfinished
            // tasks are the busyAtStart ones.
            Thread.sleep(5);
        } while (threadPool.getTaskCount() - threadPool.getCompletedTaskCount() > busyAtStart
            && System.currentTimeMillis() < deadline);
        // A last idle delivers whatever pool tasks posted to the main looper after the final
        // count.
        ShadowLooper.idleMainLooper();
    }

    /** The call's answer as "STATUS message", or null while it has none. */
    protected String answer(String callbackId) {
        // Every answer first drains the queued replies, so a reply sent after its call still shows
        // up.
        collect(prompt("0", "gap_poll:" + secret));
        return answers.get(callbackId);
    }

    private String prompt(String message, String defaultValue) {
        // The one-element array lets the anonymous result hand back what confirm gets. It stays
        // null if the client never confirms during onJsPrompt, since it is read straight
        // afterwards.
        final String[] value = new String[1];
        WebView view = webView;
        shadowOf(view).getWebChromeClient().onJsPrompt(view, ORIGIN, message, defaultValue, new JsPromptResult(null) {
            @Override
            public void confirm(String result) {
                value[0] = result;
            }
        });
        return value[0];
    }

    /** Reads the bridge's messages, each "length S|F keepCallback status callbackId payload". */
    private void collect(String messages) {
        int i = 0;
        // Stops on null, at the end of the text or at a '*'. Each message is led by its length in
        // characters and a space.
        while (messages != null && i < messages.length() && messages.charAt(i) != '*') {
            int space = messages.indexOf(' ', i);
            // For example, in "14 S01 AdMob1 sOK" space is 2, end is 3 + 14 = 17, and the message
            // is "S01 AdMob1 sOK".
            int end = space + 1 + Integer.parseInt(messages.substring(i, space));
            String message = messages.substring(space + 1, end);
            int idEnd = message.indexOf(' ', message.indexOf(' ') + 1);
            // The digits after the S|F and keepCallback characters index PluginResult.Status, so
            // "S01" gives values()[1], which is OK.
            String status = PluginResult.Status.values()[Integer.parseInt(message.substring(2, message.indexOf(' ')))].name();
            String payload = message.substring(idEnd + 1);
            // Only the s and n type marks are dropped, so "sOK" becomes OK and "n1" becomes 1; any
            // other payload is kept as it is.
            if (payload.startsWith("s") || payload.startsWith("n")) {
                payload = payload.substring(1);
            }
            // Stored as "STATUS payload" under the callback id, e.g. "OK OK" for AdMob1.
            answers.put(message.substring(message.indexOf(' ') + 1, idEnd), status + " " + payload);
            i = end;
        }
    }
}
