/*
 * Returns a native ad's container ViewGroup from an IAdNativeView description, plus an options
 * value.
 */
package b.a.ab;

import android.view.ViewGroup;

public interface IBatMobNative {

    ViewGroup getContextView(IAdNativeView view);

    int getNativeAdOptions();
}
