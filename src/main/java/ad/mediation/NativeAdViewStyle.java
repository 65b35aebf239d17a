package ad.mediation;

import android.view.View;

import b.a.ab.IAdNativeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the native ad styles: the ids and layouts a style leaves out are 0, no click listener,
 * no touch views, and the built view is used as it is.
 */
public abstract class NativeAdViewStyle implements IAdNativeView {

    @Override
    public int getAdChoice() {
        return 0;
    }

    @Override
    public int getAdMobUnifiedViewId() {
        return 0;
    }

    @Override
    public int getAdMobUnifiedContainerId() {
        return 0;
    }

    @Override
    public View.OnClickListener getOnClickListener() {
        return null;
    }

    @Override
    public List<Integer> getTouchView(int adType) {
        return new ArrayList<>();
    }

    @Override
    public View setView(View view, int type) {
        return view;
    }
}
