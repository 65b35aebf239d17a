// Stand-in for Audience Network's com.facebook.ads.NativeAdBase: what native ads and native banners
// share. A non-empty placement loads (and, caching all media, reports the media downloaded), an
// empty one fails with "No fill"; a registered view logs its impression once attached to a window,
// and its clickables report clicks. Callbacks arrive posted to the main looper, as from the real SDK.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class NativeAdBase extends StandInAd<NativeAdListener> {

    public enum MediaCacheFlag {
        ALL
    }

    NativeAdBase(Context context, String placementId) {
        super(placementId);
    }

    public void loadAd(final MediaCacheFlag flag) {
        load();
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
                click();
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
}
