/*
 * Describes a native ad's presentation: resource ids for its parts, layouts for the general and
 * AdMob unified views, a click listener, and a hook that receives the content view and returns a
 * view.
 */
package b.a.ab;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;

import java.util.List;

public interface IAdNativeView {

    // view

    @IdRes
    int getHeadlineView();

    @IdRes
    int getBodyView();

    @IdRes
    int getCallToActionView();

    @IdRes
    int getIconView();

    @IdRes
    int getMainImageView();

    @IdRes
    int getMediaViewContainer();

    @IdRes
    int getAdChoice();

    @LayoutRes
    @NonNull
    int getContextViewId();

    // Admob Unified View

    @LayoutRes
    int getAdMobUnifiedViewId();

    @IdRes
    int getAdMobUnifiedContainerId();


    // setting event

    View.OnClickListener getOnClickListener();

    /**
     * The list is chosen by the ad type passed in, so each type can expose a different set of view
     * ids.
     */
    List<Integer> getTouchView(int adType);


    View setView(View adContentView, int type);
}
