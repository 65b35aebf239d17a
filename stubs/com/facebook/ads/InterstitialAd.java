// Stand-in for Audience Network's com.facebook.ads.InterstitialAd: a non-empty placement loads, an
// empty one fails with "No fill"; a show reports displayed, impression, then dismissed, after which
// the ad is used up. Callbacks arrive posted to the main looper, as from the real SDK.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends StandInAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void loadAd() {
        load();
    }

    /** Returns false when there is no loaded ad to show. */
    public boolean show() {
        return show(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDisplayed(InterstitialAd.this);
            }
        }, impression, new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
    }
}
