// Stand-in helper: what the Audience Network stand-in ads share. A non-empty placement loads, an
// empty one fails with "No fill"; events are posted to the main looper and dropped when the ad is
// destroyed or has no listener by then.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

abstract class StandInAd<L extends AdListener> implements Ad {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    final String placementId;
    L listener;
    boolean loaded;
    boolean destroyed;
    private boolean impressionLogged;
    final Runnable impression = new Runnable() {
        @Override
        public void run() {
            listener.onLoggingImpression(self());
        }
    };

    StandInAd(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    /** The ad the callbacks report. */
    Ad self() {
        return this;
    }

    /** Runs on a successful load, after onAdLoaded. */
    void onLoaded() {
    }

    void load() {
        deliver(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onError(self(), new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
                    return;
                }
                loaded = true;
                listener.onAdLoaded(self());
                onLoaded();
            }
        });
    }

    /** Posts the show's events in order and uses the ad up; false when there is no loaded ad. */
    boolean show(Runnable... events) {
        if (!loaded || destroyed) {
            return false;
        }
        loaded = false;
        for (Runnable event : events) {
            deliver(event);
        }
        return true;
    }

    void click() {
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked(self());
            }
        });
    }

    /** Logs the one impression of a loaded ad. */
    void logImpression() {
        if (impressionLogged || !loaded) {
            return;
        }
        impressionLogged = true;
        deliver(impression);
    }

    void deliver(final Runnable event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    event.run();
                }
            }
        });
    }
}
