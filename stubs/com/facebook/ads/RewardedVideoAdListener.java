// Stand-in for Audience Network's com.facebook.ads.RewardedVideoAdListener: adds completed and closed.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
