/*
 * Adapts one Unity Ads rewarded video to AdThirdListener callbacks. loadAd checks the Activity
 * that UnityManager stored and the SDK's ready state, then registers a listener that turns start,
 * finish and error events into impression, reward, close and error callbacks. showAd plays the
 * video only while the SDK still reports the placement ready. Because UnityAds.setListener holds a
 * single listener for the whole SDK, the most recent load decides which AdThirdListener gets
 * events, and destroyAd clears it for everyone.
 */
package b.a.unity;

import android.app.Activity;
import android.content.Context;

import b.a.ab.AdError;
import b.a.ab.AdThirdListener;
import b.a.ab.IBatMobVideo;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityVideoAd extends AdAdapter {

    private Context context;
    private String placementId;
    private IUnityAdsListener unityListener;

    public UnityVideoAd(IBatMobVideo iBatMobVideo) {
    }

    /**
     * The placement spec may be "x&y", and then the second part is used. Example: "a&b" gives "b"
     * and "abc" gives "abc". "abc&" splits to ["abc"], because split drops trailing empty strings,
     * so index 1 throws and "" is returned. A null placementId throws at contains.
     */
    private String parsePlacementId(String placementId) {
        String placementIdSpec = placementId;
        if (placementIdSpec.contains("&")) {
            String[] unitIds = placementIdSpec.split("&");
            try {
                placementIdSpec = unitIds[1];
            } catch (Exception e) {
                e.printStackTrace();
                placementIdSpec = "";
            }
        }
        return placementIdSpec;
    }

    /**
     * Replaces any listener already set on the SDK, including one registered by another instance.
     */
    private void registerListener(final AdThirdListener adThirdListener) {
        unityListener = new IUnityAdsListener() {
            public void onUnityAdsReady(String s) {

            }

            public void onUnityAdsStart(String s) {
                if (adThirdListener != null) {
                    adThirdListener.onAdImpression();
                }
            }

            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                if (adThirdListener != null) {
                    // Any finish state other than SKIPPED counts as a reward. onAdClosed follows
                    // in every case.
                    if (finishState != UnityAds.FinishState.SKIPPED) {
                        adThirdListener.onRewardedVideoCompleted();
                    }

                    adThirdListener.onAdClosed();

                }
            }

            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                if (adThirdListener != null) {
                    adThirdListener.onAdError(new AdError(s + " " + unityAdsError.toString(), "1"));
                }

            }
        };
        UnityAds.setListener(unityListener);
    }

    /**
     * The context argument is ignored; the Activity comes from UnityManager.init. Error codes: "2"
     * when there is no Activity, "3" when the SDK is not initialized, "4" when the placement is
     * not ready.
     */
    @Override
    public void loadAd(Context context, String placementId, AdThirdListener adThirdListener, boolean isVideo) {
        final Context unityContext = UnityManager.getInstance().getContext();
        if (unityContext == null || !(unityContext instanceof Activity)) {
            if (adThirdListener != null) {
                adThirdListener.onAdError(new AdError("context is null or context not instanceof Activity", "2"));
            }
            return;
        }
        this.context = unityContext;
        this.placementId = parsePlacementId(placementId);
        // With a null listener, the context and placementId are still stored, but nothing is
        // registered and markLoaded is not called.
        if (adThirdListener != null) {
            adThirdListener.onAdRequested(this.placementId);
            if (!UnityAds.isInitialized()) {
                adThirdListener.onAdError(new AdError(" UnityAds is not Initialized", "3"));
            } else if (!UnityAds.isReady(this.placementId)) {
                adThirdListener.onAdError(new AdError(" UnityAds is not ready", "4"));
            } else {
                // The listener is registered before onAdLoaded, so a show started from inside
                // onAdLoaded already reports its events.
                registerListener(adThirdListener);
                markLoaded();
                adThirdListener.onAdLoaded(this.placementId);
            }
        }
    }

    @Override
    public void showAd(final AdThirdListener adThirdListener) {
        try {
            if (UnityAds.isReady(this.placementId)) {
                UnityAds.show((Activity) this.context, this.placementId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isValid() {
        // The SDK must still report the placement ready at the time of the call, not only when it
        // was loaded.
        return UnityAds.isReady(this.placementId) && isLoadValid();
    }

    @Override
    public void destroyAd() {
        UnityAds.setListener(null);
        this.unityListener = null;
    }
}
