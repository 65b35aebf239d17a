/*
 * Supplies the parent and child layouts and the view ids used to render an AdMob native ad on the
 * opening screen, with 0 returned for the main image view. setView is overridden only to call the
 * base version.
 */
package ad.mediation;

import android.support.annotation.NonNull;
import android.view.View;

import com.start.game.R;

public final class OpenAdMobStyle extends NativeAdViewStyle {
    @Override
    @NonNull
    public final int getContextViewId() {
        return R.layout.activity_open_admob_parent;
    }

    @Override
    public final int getAdMobUnifiedViewId() {
        return R.layout.activity_open_admob_child;
    }

    @Override
    public final int getHeadlineView() {
        return R.id.native_ad_title;
    }

    @Override
    public final int getMainImageView() {
        return 0;
    }

    @Override
    public final int getBodyView() {
        return R.id.native_ad_body;
    }

    @Override
    public final int getCallToActionView() {
        return R.id.native_ad_call_to_action;
    }

    @Override
    public final int getIconView() {
        return R.id.native_ad_icon;
    }

    @Override
    public final int getAdMobUnifiedContainerId() {
        return R.id.native_ad_unified;
    }

    @Override
    public final int getMediaViewContainer() {
        return R.id.native_ad_media_container;
    }

    @Override
    public final View setView(View view, int id) {
        return super.setView(view, id);
    }
}
