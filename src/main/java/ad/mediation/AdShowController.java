package ad.mediation;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import b.a.ab.BusinessThreadExecutorProxy;
import b.a.ab.IBatMobBanner;
import b.a.ac.AdShowStatusListener;

/**
 * Hands the game's show calls to the scenes, and puts a slot's banner on the game's activity.
 */
public final class AdShowController {
    private static volatile AdShowController instance;
    private ViewGroup bannerView;

    public static AdShowController getInstance() {
        if (instance == null) {
            synchronized (AdShowController.class) {
                if (instance == null) {
                    instance = new AdShowController();
                }
            }
        }
        return instance;
    }

    public final void showExitAd(AdShowStatusListener listener, int slot) {
        ExitScene.getInstance().show(listener, slot);
    }

    public final void showTransitionsAd(AdShowStatusListener listener, int slot) {
        TransitionsScene.getInstance().show(listener, slot);
    }

    public final void showRewardedVideoAd(AdShowStatusListener listener, int slot) {
        VideoScene.getInstance().show(listener, slot);
    }

    /**
     * The slot's loaded item, or null.
     */
    private static AdItem loadedItem(int slot) {
        StrategyGroup group = AdStyleCache.getInstance().getStyle(slot);
        if (group == null || !(group.getFirstConfig() instanceof GameStrategy.GameConfig)) {
            return null;
        }
        return AdUnitCache.get(((GameStrategy.GameConfig) group.getFirstConfig()).getBatId());
    }

    public static boolean isAdReady(int slot) {
        return loadedItem(slot) != null;
    }

    /**
     * Adds the slot's loaded banner to the activity, its top-left corner at (x, y).
     */
    public final void showBannerAd(final int x, final int y, final int slot,
                                         final Activity activity) {
        BusinessThreadExecutorProxy.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdItem item = loadedItem(slot);
                if (!(item instanceof IBatMobBanner)) {
                    AdLog.logInfo("ad can not show,banner is not loaded", "scene_banner", slot);
                    return;
                }
                ViewGroup view = ((IBatMobBanner) item).getContextView();
                if (view == null) {
                    return;
                }
                hideBannerAd();
                item.setSlotIndex(slot);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.TOP | Gravity.LEFT;
                params.leftMargin = x;
                params.topMargin = y;
                activity.addContentView(view, params);
                bannerView = view;
            }
        });
    }

    /**
     * Takes the shown banner off its activity, on the main thread. A shown banner no longer counts
     * as loaded, so the slots load again for the next show, as the scenes do after theirs.
     */
    public final void hideBannerAd() {
        BusinessThreadExecutorProxy.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (bannerView != null && bannerView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
                bannerView = null;
                AdPreloader.getInstance().loadAllAds();
            }
        });
    }

    public final void showPauseAd(int slot, Activity activity) {
        PauseScene.getInstance().show(slot, activity);
    }

    public final void hidePauseAd() {
        PauseScene.getInstance().hide();
    }
}
