/*
 * Pause-screen scene built on BaseAdScene. show counts a trigger and starts a strategy load, and
 * canShow applies AdTriggerUtils' checks. When a native ad loads, onAdReady wraps its view in an
 * AdOverlayView dialog over the stored activity. Only one overlay is kept at a time. hide
 * dismisses it and runs on close, on click, on the close button (this object is the click
 * listener) and before a new overlay is shown.
 */
package ad.mediation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import b.a.ab.IBatMobNative;

import java.util.Map;

public class PauseScene extends BaseAdScene implements View.OnClickListener {
    private AdOverlayView overlay;

    private static volatile PauseScene instance;

    public static PauseScene getInstance() {
        if (instance == null) {
            synchronized (PauseScene.class) {
                if (instance == null) {
                    instance = new PauseScene();
                }
            }
        }
        return instance;
    }

    @Override
    public final void show(int showId, Activity activity) {
        super.show(showId, activity);
        // Counted on every call, after the strategy request is issued.
        AdTriggerUtils.incrementTriggerCount(showId);
    }

    @Override
    public final boolean canShow(GameStrategy.GameConfig config, int slotIndex) {
        return AdTriggerUtils.shouldShowAd(context, config, getSceneName(), slotIndex);
    }

    @Override
    public final String getSceneName() {
        return "scene_pause";
    }

    @Override
    public final void onShowSuccess(AdItem item) {
        super.onShowSuccess(item);
        AdTriggerUtils.saveLastShowCount(item);
    }

    @Override
    public final Map<String, AdItem> getAds() {
        // Loads from the native ad map built by AdInstanceFactory.
        return AdInstanceFactory.create().nativesForType();
    }

    @Override
    public final void onAdClicked(AdItem item) {
        super.onAdClicked(item);
        hide();
    }

    @Override
    public final void hide() {
        super.hide();
        if (overlay != null) {
            overlay.dismiss();
            overlay = null;
        }
    }

    @Override
    public final void onAdClosed(AdItem item) {
        super.onAdClosed(item);
        hide();
    }

    @Override
    public final void onAdReady(AdItem item) {
        // An ad that arrives after hide, or that isn't native, is dropped with a debug log; the
        // not-showing reason wins when both apply.
        if (!(item instanceof IBatMobNative) || !showing) {
            if (!showing) {
                logFailure(item.getSlotIndex(), "ad is self-closing");
            } else {
                logFailure(item.getSlotIndex(), "ad type is failure");
            }
            return;
        }
        IBatMobNative nativeAd = (IBatMobNative) item;
        NativeAdViewStyle style = null;
        // Only fb_sdk and am_adnative get a styled layout; any other network passes a null style
        // to getContextView.
        switch (item.getNetworkName()) {
            case "fb_sdk":
                style = new PauseFacebookStyle(this);
                break;
            case "am_adnative":
                style = new PauseAdMobStyle(this);
                break;
            default:
                break;
        }
        ViewGroup contextView = nativeAd.getContextView(style);
        if (contextView != null) {
            // Dismisses any earlier overlay, but it also clears showing, so a further load
            // finishing later is dropped as self-closing.
            hide();
            overlay = new AdOverlayView.AdOverlayViewBuilder(activity)
                    .setContentView(contextView)
                    .setDialogLayout(new PauseAdLayout(this, item))
                    .build();
            overlay.show();
        } else {
            logFailure(item.getSlotIndex(), "ad native view is null");
        }
    }

    @Override
    public void onClick(View view) {
        hide();
    }
}
