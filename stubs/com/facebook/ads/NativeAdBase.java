// Stand-in for Audience Network's com.facebook.ads.NativeAdBase: what native ads and native banners
// share. A non-empty placement loads (and, caching all media, reports the media downloaded), an
// empty one fails with "No fill"; a registered view logs its impression once attached to a window,
// and its clickables report clicks. Callbacks arrive posted to the main looper, as from the real SDK.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class NativeAdBase implements Ad {

    public enum MediaCacheFlag {
        ALL
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;
    private boolean destroyed;
    private boolean impressionLogged;

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final MediaCacheFlag flag) {
        deliver(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onError(NativeAdBase.this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
                    return;
                }
                loaded = true;
                listener.onAdLoaded(NativeAdBase.this);
            }
        });
        if (flag == MediaCacheFlag.ALL) {
            deliver(new Runnable() {
                @Override
                public void run() {
                    if (loaded) {
                        listener.onMediaDownloaded(NativeAdBase.this);
                    }
                }
            });
        }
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

    public String getAdvertiserName() {
        return "Audience Network";
    }

    public String getAdBodyText() {
        return "Placement " + placementId;
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Learn More";
    }

    /**
     * Ties the shown view to this ad: the clickables (the whole view when there are none) report
     * clicks, and the view logs one impression once it is on screen.
     */
    void register(View adView, List<View> clickables) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClicked(NativeAdBase.this);
                    }
                });
            }
        };
        for (View v : clickables.isEmpty() ? Collections.singletonList(adView) : clickables) {
            v.setOnClickListener(click);
        }
        if (adView.isAttachedToWindow()) {
            logImpression();
        } else {
            adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    logImpression();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void logImpression() {
        if (impressionLogged || !loaded) {
            return;
        }
        impressionLogged = true;
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onLoggingImpression(NativeAdBase.this);
            }
        });
    }

    /** Posts the event; it is dropped when the ad is destroyed or has no listener by then. */
    private void deliver(final Runnable event) {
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
