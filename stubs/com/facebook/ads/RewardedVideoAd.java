// Stand-in for Audience Network's com.facebook.ads.RewardedVideoAd: a non-empty placement loads, an
// empty one fails with "No fill"; a show reports the impression, the video completed, then closed,
// after which the ad is used up. Callbacks arrive posted to the main looper, as from the real SDK.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends StandInAd<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void loadAd() {
        load();
    }

    /** Returns false when there is no loaded ad to show. */
    public boolean show() {
        return show(impression, new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoCompleted();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoClosed();
            }
        });
    }
}
