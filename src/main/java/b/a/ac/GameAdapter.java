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
     * @param serviceId            the ad position
     */
    public void showExitAd(AdShowStatusListener adShowStatusListener, int serviceId) {
        AdShowController.getInstance().showExitAd(adShowStatusListener, serviceId);
    }

    /**
     * show transitions ad
     *
     * @param adShowStatusListener the show status listener
     * @param serviceId            the ad position
     */
    public void showTransitionsAd(AdShowStatusListener adShowStatusListener, int serviceId) {
        AdShowController.getInstance().showTransitionsAd(adShowStatusListener, serviceId);
    }


    /**
     * show rewardedVideo ad
     *
     * @param adShowStatusListener the show status listener
     * @param serviceId            the ad position
     */
    public void showRewardedVideoAd(AdShowStatusListener adShowStatusListener, int serviceId) {
        AdShowController.getInstance().showRewardedVideoAd(adShowStatusListener, serviceId);
    }

    public boolean isRewardedVideoAvailable(int serviceId) {
        return AdShowController.isAdReady(serviceId);
    }

    public void showBannerAd(int x, int y, int serviceId, Activity activity){
        AdShowController.getInstance().showBannerAd(x, y, serviceId, activity);
    }

    public void hideBannerAd(){
        AdShowController.getInstance().hideBannerAd();
    }

    public void showPauseAd(final int serviceId, final Activity activity){
        AdShowController.getInstance().showPauseAd(serviceId, activity);
    }

    public void hidePauseAd(){
        // Pause ads are destroyed here, not just hidden the way hideBannerAd hides banners.
        AdShowController.getInstance().hidePauseAd();
    }
}
