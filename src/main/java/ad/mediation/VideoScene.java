/*
 * Video scene built on AbstractAdScene. Once show has passed its checks, onShowing plays the item
 * if it is a video ad. Otherwise it reports "ad type is failure" through showFailed, which logs,
 * reloads all ads and notifies the listener.
 */
package ad.mediation;

import b.a.ab.IBatMobVideo;

public class VideoScene extends AbstractAdScene {

    private static volatile VideoScene instance;

    public static VideoScene getInstance() {
        if (instance == null) {
            synchronized (VideoScene.class) {
                if (instance == null) {
                    instance = new VideoScene();
                }
            }
        }
        return instance;
    }

    @Override
    public final void onShowing(AdItem ad) {
        super.onShowing(ad);

        if (ad instanceof IBatMobVideo) {
            ((IBatMobVideo) ad).showAd();
        } else {
            showFailed(ad.getSlotIndex(), "ad type is failure");
        }
    }

    @Override
    public final String getSceneName() {
        return "scene_video";
    }
}
