/*
 * Supplies the view ids used to render a Facebook native ad on the exit screen, including the
 * ad-choice container. getMainImageView returns 0 rather than a resource id. The parent layout is
 * the same activity_open_facebook that OpenFacebookStyle uses.
 */
package ad.mediation;

import android.support.annotation.NonNull;

import com.start.game.R;

public final class ExitFacebookStyle extends NativeAdViewStyle {
    @Override
    public final int getAdChoice() {
        return R.id.native_ad_choice_container;
    }

    @Override
    public final int getMediaViewContainer() {
        return R.id.native_ad_media_container;
    }

    @Override
    public final int getMainImageView() {
        return 0;
    }

    @Override
    public final int getHeadlineView() {
        return R.id.native_ad_title;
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

    @NonNull
    @Override
    public final int getContextViewId() {
        return R.layout.activity_open_facebook;
    }
}
