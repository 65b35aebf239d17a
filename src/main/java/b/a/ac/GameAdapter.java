package b.a.ac;

import android.app.Activity;

import ad.mediation.AdShowController;

/**
 * This is interface to display all kinds of ads
 */

public class GameAdapter {
    /**
     * Single object.
     */
    private static volatile GameAdapter gameAdapter = null;

    /**
     * Double-checked locking, where the volatile field makes the instance visible fully built to
     * other threads.
     */
    public static GameAdapter getInstance() {
        if (gameAdapter == null) {
            synchronized (GameAdapter.class) {
                if (gameAdapter == null) {
                    gameAdapter = new GameAdapter();
                }
            }
        }
        return gameAdapter;
    }

    /**
     * show exit ad
     *
     * @param adShowStatusListener the show status listener
     * @param outside              the ad position
     */
    public void showExitAd(AdShowStatusListener adShowStatusListener, int outside) {
        // Exit ads map to the first ad kind, transitions to the second and rewarded video to the
        // third. In each, outside selects the ad position.
        AdShowController.getInstance().showFirstAd(adShowStatusListener, outside);
    }

    /**
     * show transitions ad
     *
     * @param adShowStatusListener the show status listener
     * @param outside              the ad position
     */
    public void showTransitionsAd(AdShowStatusListener adShowStatusListener, int outside) {
        AdShowController.getInstance().showSecondAd(adShowStatusListener, outside);
    }


    /**
     * show rewardedVideo ad
     *
     * @param adShowStatusListener the show status listener
     * @param outside              the ad position
     */
    public void showRewardedVideoAd(AdShowStatusListener adShowStatusListener, int outside) {
        AdShowController.getInstance().showThirdAd(adShowStatusListener, outside);
    }

    public boolean isRewardedVideoAvailable(int outside) {
        // The instance is fetched and dropped, since isAdReady itself is static.
        AdShowController.getInstance();
        return AdShowController.isAdReady(outside);
    }

    public void showBannerAd(int x, int y, int outside, Activity me){
        AdShowController.getInstance().showAdOnMainThread(x, y, outside, me);
    }

    public void hideBannerAd(){
        AdShowController.getInstance().hideAds();
    }

    public void showPauseAd(final int outside, final Activity me){
        AdShowController.getInstance().showAdByType(outside, me);
    }

    public void hidePauseAd(){
        // Pause ads are destroyed here, not just hidden the way hideBannerAd hides banners.
        AdShowController.getInstance().destroyAds();
    }
}
