/*
 * Connects Cordova JavaScript calls to the Google Mobile Ads SDK for a bottom banner, an
 * interstitial ad and a rewarded ad. execute picks a branch by action name; most branches move the
 * work onto the activity's UI thread, while the two has* queries answer at once from the current
 * fields. Initialization runs on Cordova's thread pool and sets initDone when the SDK reports
 * completion; banner actions and both load methods do nothing until then. Each ad field also
 * serves as a "loading or loaded" marker: load methods return early while it is non-null, and
 * failure callbacks set it back to null so a later load can start.
 */
package fi.ixvara.cordova.plugin;

import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Arrays;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * One plugin instance handles every call from the web view, so the fields below persist across
 * actions and are shared between execute and the SDK callbacks.
 */
public class AdMob extends CordovaPlugin {

    /**
     * Non-null from the start of an interstitial load until a load fails.
     */
    private InterstitialAd interstitialAd;
    /**
     * The container added for the visible banner, or null when none is shown; its first child is
     * the AdView that hideBanner destroys.
     */
    private LinearLayout currentBannerViewLayout;
    private RewardedAd rewardedAd;
    /**
     * Set by onUserEarnedReward during a show and cleared when that show ends, so each result
     * reflects only the ad just shown.
     */
    private boolean hasEarnedReward;
    /**
     * Becomes true only in the SDK's completion callback and is never reset.
     */
    private boolean initDone;
    /**
     * rewardedAd is assigned before its load finishes, so this flag separates a loading ad from a
     * ready one.
     */
    private boolean rewardedAdIsLoaded;

    /**
     * Every known action returns true, even when skipped before init, so only unknown names return
     * false. Only the has* queries and the two show actions ever answer callbackContext.
     */
    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        if (action.equals("init")) {
            init();
            return true;
        } else if (action.equals("showBanner")) {
            // Before init completes, banner calls are dropped and the caller gets neither success
            // nor error.
            if (!initDone) {
                return true;
            }

            // A missing first argument makes getString throw JSONException, which execute passes
            // on to Cordova.
            final String adUnitId = args.getString(0);
            cordova.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    showBanner(adUnitId);
                }
            });
            return true;
        } else if (action.equals("hideBanner")) {
            if (!initDone) {
                return true;
            }

            cordova.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    hideBanner();
                }
            });
            return true;
        } else if (action.equals("loadRewardedAd")) {
            cordova.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    loadRewardedAd();
                }
            });
            return true;
        } else if (action.equals("hasRewardedAd")) {
            // Answers 1 only when a rewarded ad exists and has reported loaded; while a load is
            // still running this gives 0.
            callbackContext.success(rewardedAd != null && rewardedAdIsLoaded ? 1 : 0);
            return true;
        } else if (action.equals("showRewardedAd")) {
            cordova.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    showRewardedAd(callbackContext);
                }
            });
            return true;
        } else if (action.equals("loadInterstitialAd")) {
            cordova.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    loadInterstitialAd();
                }
            });
            return true;
        } else if (action.equals("hasInterstitialAd")) {
            // Readiness comes from the SDK object's own isLoaded, so interstitials need no
            // separate flag.
            callbackContext.success(interstitialAd != null && interstitialAd.isLoaded() ? 1 : 0);
            return true;
        } else if (action.equals("showInterstitialAd")) {
            cordova.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    showInterstitialAd(callbackContext);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Only the SDK initialization runs on the thread pool; the request configuration below is
     * applied on the calling thread and may run before initialization finishes.
     */
    private void init() {
        cordova.getThreadPool().execute(new Runnable() {
            public void run() {
                MobileAds.initialize(webView.getContext(), new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        initDone = true;
                    }
                });
            }
        });

        List testDeviceIds = Arrays.asList("YOUR_TEST_DEVICE_ID");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
    }

    private void loadInterstitialAd() {
        if (!initDone) {
            return;
        }

        // A load already in progress or finished is kept, so repeated load requests never start a
        // second one.
        if (interstitialAd != null) {
            return;
        }

        String adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        Log.i("AdMob", "Load interstitial ad");
        interstitialAd = new InterstitialAd(cordova.getActivity());
        interstitialAd.setAdUnitId(adUnitId);

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                interstitialAd = null;
            }
        });
    }

    private void showInterstitialAd(final CallbackContext callbackContext) {
        if (interstitialAd == null || !interstitialAd.isLoaded()) {
            // Unlike the rewarded path, which always reports success with 0 or 1, the interstitial
            // path reports an unready ad through error.
            callbackContext.error("Failed to show ad");
            Log.i("TAG", "The interstitial wasn't loaded yet.");
        } else {
            // On close this reports success and reloads into the same object, so interstitialAd
            // stays non-null after a show unless that reload fails.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Success is sent when the user closes the ad, not when it opens, so the
                    // JavaScript side waits through the whole display.
                    callbackContext.success();
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    interstitialAd = null;
                }
            });
            interstitialAd.show();
        }
    }

    /**
     * Also called from the rewarded show callbacks after they clear rewardedAd, so a new ad is
     * requested right after each show ends.
     */
    private void loadRewardedAd() {
        if (!initDone) {
            return;
        }

        if (rewardedAd != null) {
            return;
        }

        String adUnitId = "YOUR_REWARDED_AD_UNIT_ID";
        rewardedAd = new RewardedAd(cordova.getActivity(), adUnitId);

        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                Log.i("AdMob", "Rewarded ad loaded");
                rewardedAdIsLoaded = true;
            }
            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                Log.i("AdMob", "Rewarded ad failed to load: " + errorCode);
                // rewardedAdIsLoaded was never set for this ad, so clearing only the field leaves
                // hasRewardedAd at 0 and lets a later load retry.
                rewardedAd = null;
            }
        };
        Log.i("AdMob", "Load rewarded ad");
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
    }

    /**
     * Always answers through success: 1 when the reward was earned, 0 for an early close, a failed
     * show or no ad.
     */
    private void showRewardedAd(final CallbackContext callbackContext) {
        RewardedAdCallback adCallback = new RewardedAdCallback() {
            @Override
            public void onRewardedAdOpened() {
                Log.i("AdMob", "Ad opened");
            }

            @Override
            public void onRewardedAdClosed() {
                Log.i("AdMob", "Ad closed");
                // Example: the user watches to the end, onUserEarnedReward sets the flag and this
                // sends 1; a user who closes early gets 0.
                callbackContext.success(hasEarnedReward ? 1 : 0);
                hasEarnedReward = false;
                // All three fields must be reset before loadRewardedAd, which returns early while
                // rewardedAd is non-null.
                rewardedAd = null;
                rewardedAdIsLoaded = false;
                loadRewardedAd();
            }

            @Override
            public void onUserEarnedReward(RewardItem reward) {
                Log.i("AdMob", "User earned reward");
                hasEarnedReward = true;
            }

            @Override
            public void onRewardedAdFailedToShow(int errorCode) {
                Log.i("AdMob", "Ad failed to show: " + errorCode);
                // A failed show uses the same reset and reload as a close, with the result forced
                // to 0.
                callbackContext.success(0);
                hasEarnedReward = false;
                rewardedAd = null;
                rewardedAdIsLoaded = false;
                loadRewardedAd();
            }
        };
        // With no ad loaded yet, or after a failed load cleared the field, this is a failure to
        // show.
        if (rewardedAd == null) {
            callbackContext.success(0);
            return;
        }
        rewardedAd.show(cordova.getActivity(), adCallback);
    }

    /**
     * Builds a bottom-centred container holding one standard banner-size AdView and adds it to the
     * web view's parent, beside the web view.
     */
    private void showBanner(String adUnitId) {
        // A banner already shown is taken out first, so hideBanner always reaches the one on screen.
        hideBanner();

        LinearLayout containerViewLayout = new LinearLayout(webView.getContext());
        containerViewLayout.setGravity(Gravity.BOTTOM);
        containerViewLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);

        final AdView adView = new AdView(webView.getContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        containerViewLayout.addView(adView);
        // The view is placed in the layout before its ad arrives; the banner fills in once the
        // request completes.
        adView.loadAd(new AdRequest.Builder().build());

        ((ViewGroup) webView.getView().getParent()).addView(containerViewLayout);

        ((ViewGroup.MarginLayoutParams) containerViewLayout.getLayoutParams()).setMargins(0, 0, 0, 10);

        currentBannerViewLayout = containerViewLayout;
    }

    private void hideBanner() {
        // The AdView is destroyed before the container is detached; with no banner recorded this
        // does nothing.
        if (currentBannerViewLayout != null) {
            ((AdView) currentBannerViewLayout.getChildAt(0)).destroy();
            ((ViewGroup) currentBannerViewLayout.getParent()).removeView(currentBannerViewLayout);
            // Forget the removed banner so a second hide does not touch a detached view
            currentBannerViewLayout = null;
        }
    }
}
