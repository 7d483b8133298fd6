/*
 * Checks the app right after start: each service name maps to its plugin class, and Events.send
 * turns its args array into a Firebase Analytics log line. The send tests read what Robolectric's
 * ShadowLog captured under the FirebaseAnalytics tag.
 */
package fi.ixvara.paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fi.ixvara.cordova.plugin.AdMob;
import fi.ixvara.cordova.plugin.Auth;
import fi.ixvara.cordova.plugin.Billing;
import fi.ixvara.cordova.plugin.Events;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {
    @Test
    public void startsWithEachPluginRegisteredFromConfigXml() {
        assertTrue(pluginManager.getPlugin("AdMob") instanceof AdMob);
        assertTrue(pluginManager.getPlugin("Auth") instanceof Auth);
        assertTrue(pluginManager.getPlugin("Billing") instanceof Billing);
        assertTrue(pluginManager.getPlugin("Events") instanceof Events);
    }

    @Test
    public void sendLogsTheEventWithItsParameters() {
        // After the event name the args come as name and value pairs, here level=3 and time=42.
        call("Events", "send", "[\"level_complete\",\"level\",\"3\",\"time\",\"42\"]");

        String logged = ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg;
        assertTrue(logged, logged.contains("level_complete"));
        assertTrue(logged, logged.contains("level=3"));
        assertTrue(logged, logged.contains("time=42"));
    }

    @Test
    public void sendWithAParameterWithoutItsValueAnswersAJsonError() {
        // A name without its value breaks the pairs, so the call must answer a JSON error and log
        // nothing.
        String call = call("Events", "send", "[\"level_complete\",\"level\"]");

        assertEquals("JSON_EXCEPTION JSON error", answer(call));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").isEmpty());
    }
}
