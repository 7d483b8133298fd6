/*
 * Checks the AdMob plugin's banner, interstitial and rewarded ads through AppTest's prompt bridge,
 * each test after an init that has settled. call sends a request and gives its callback id. settle
 * runs the pool work and main-looper posts that the stub ads make. answer polls for that id's
 * reply, and a null answer means the call has not replied yet. The interstitial stub fills its
 * load on the main looper and closes itself once shown, so every step that waits on an ad needs a
 * settle before its answer is read.
 */
package fi.ixvara.paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdMobTest extends AppTest {
    @Before
    public void init() throws InterruptedException {
        // Each test starts from an initialised plugin, and the settle lets whatever init queued
        // finish first.
        call("AdMob", "init", "[]");
        settle();
    }

    @Test
    public void showBannerAddsTheBannerBesideTheWebViewAndHideBannerTakesItOut() {
        // The banner is expected in the web view's parent: one child before showBanner and two
        // after it, with the AdView wrapped in the group at index 1.
        ViewGroup parent = (ViewGroup) webView.getParent();

        call("AdMob", "showBanner", "[\"ca-app-pub-banner\"]");
        assertEquals(2, parent.getChildCount());
        assertTrue(((ViewGroup) parent.getChildAt(1)).getChildAt(0) instanceof AdView);

        call("AdMob", "hideBanner", "[]");
        // A second hideBanner has nothing left to remove and must still leave the web view in
        // place.
        call("AdMob", "hideBanner", "[]");
        assertEquals(1, parent.getChildCount());
    }

    @Test
    public void interstitialIsShownOnlyOnceLoadedAndThenLoadsAgainEvenAfterAFailedReload() throws InterruptedException {
        assertEquals("OK 0", answer(call("AdMob", "hasInterstitialAd", "[]")));
        // Nothing is loaded yet, so showing fails at once with an error answer.
        assertEquals("ERROR Failed to show ad", answer(call("AdMob", "showInterstitialAd", "[]")));

        String load = call("AdMob", "loadInterstitialAd", "[]");
        settle();
        // A load that succeeds sends no reply at all, so only hasInterstitialAd tells that the ad
        // is ready.
        assertNull(answer(load));
        assertEquals("OK 1", answer(call("AdMob", "hasInterstitialAd", "[]")));

        String show = call("AdMob", "showInterstitialAd", "[]");
        settle();
        // Showing answers OK once the stub ad closes, and the test expects the close to start a
        // fresh load that fills within the same settle.
        assertEquals("OK OK", answer(show));
        assertEquals("OK 1", answer(call("AdMob", "hasInterstitialAd", "[]")));

        ConnectivityManager network = activity.getApplicationContext().getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // The network is dropped after show but before settle. The close then starts a reload that
        // runs offline and fails, so no ad is loaded until the network returns and a load is asked
        // for by hand.
        call("AdMob", "showInterstitialAd", "[]");
        shadowOf(network).setActiveNetworkInfo(null);
        settle();
        assertEquals("OK 0", answer(call("AdMob", "hasInterstitialAd", "[]")));
        shadowOf(network).setActiveNetworkInfo(online);
        call("AdMob", "loadInterstitialAd", "[]");
        settle();
        assertEquals("OK 1", answer(call("AdMob", "hasInterstitialAd", "[]")));
    }

    @Test
    public void rewardedAdAnswersOneOnceEarnedAndZeroWhenShownBeforeItsLoadFinished() throws InterruptedException {
        // A rewarded ad shown before any load answers OK 0, not an error as the interstitial does.
        assertEquals("OK 0", answer(call("AdMob", "showRewardedAd", "[]")));

        String load = call("AdMob", "loadRewardedAd", "[]");
        settle();
        assertNull(answer(load));
        assertEquals("OK 1", answer(call("AdMob", "hasRewardedAd", "[]")));

        // OK 1 means the reward was earned during the show.
        assertEquals("OK 1", answer(call("AdMob", "showRewardedAd", "[]")));
        // Closing the ad started the next load, which has not finished yet.
        assertEquals("OK 0", answer(call("AdMob", "hasRewardedAd", "[]")));
        assertEquals("OK 0", answer(call("AdMob", "showRewardedAd", "[]")));
    }
}
