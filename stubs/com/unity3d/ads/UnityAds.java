// Stand-in for Unity Ads' com.unity3d.ads.UnityAds: initialize marks the SDK initialized, and every
// placement is ready from then on; a show reports start and then finish (COMPLETED) to the current
// listener, posted to the main looper as from the real SDK.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class UnityAds {

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED, SHOW_ERROR
    }

    private static volatile boolean initialized;
    private static volatile IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        UnityAds.listener = listener;
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady(String placementId) {
        return initialized && !TextUtils.isEmpty(placementId);
    }

    public static void setListener(IUnityAdsListener listener) {
        UnityAds.listener = listener;
    }

    public static void show(Activity activity, final String placementId) {
        if (!isReady(placementId)) {
            final UnityAdsError error = initialized ? UnityAdsError.SHOW_ERROR : UnityAdsError.NOT_INITIALIZED;
            deliver(new Event() {
                @Override
                void send(IUnityAdsListener l) {
                    l.onUnityAdsError(error, "Placement " + placementId + " is not ready");
                }
            });
            return;
        }
        deliver(new Event() {
            @Override
            void send(IUnityAdsListener l) {
                l.onUnityAdsStart(placementId);
            }
        });
        deliver(new Event() {
            @Override
            void send(IUnityAdsListener l) {
                l.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }

    /** Posts the event to whichever listener is set when it runs; none set, it is dropped. */
    private static void deliver(final Event event) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                IUnityAdsListener l = listener;
                if (l != null) {
                    event.send(l);
                }
            }
        });
    }

    private abstract static class Event {
        abstract void send(IUnityAdsListener l);
    }
}
