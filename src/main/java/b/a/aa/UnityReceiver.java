package b.a.aa;

import b.a.ab.IBatMobVideo;
import b.a.ab.IThirdAd;
import b.a.unity.UnityManager;
import b.a.unity.UnityVideoAd;

/**
 * The Unity Ads receivers, looked up by name from UnityReceiverLoader.
 */
public final class UnityReceiver {

    public static IThirdAd initUnity(IBatMobVideo video) {
        return UnityManager.getInstance();
    }

    public static IThirdAd initRewardedVideoAdReceiver(IBatMobVideo video) {
        return new UnityVideoAd(video);
    }
}
