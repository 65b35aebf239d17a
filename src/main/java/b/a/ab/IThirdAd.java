package b.a.ab;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A network receiver: one third-party ad that can be loaded, shown and destroyed.
 */
public interface IThirdAd {

    void init(Context context, String appId, boolean isDebug);

    void loadAd(Context context, String placementId, AdThirdListener adThirdListener, boolean isDebug);

    void showAd(AdThirdListener adThirdListener);

    ViewGroup getContextView(int index, IAdNativeView nativeView, AdThirdListener adThirdListener);

    boolean isValid();

    void destroyAd();
}
