/*
 * Supplies a do-nothing init and showAd and a getContextView that returns null, so each Facebook
 * ad class here overrides only what its format uses.
 */
package ads.facebook;

import android.content.Context;
import android.view.ViewGroup;

import b.a.ab.AdThirdListener;
import b.a.ab.IAdNativeView;
import b.a.ab.IThirdAd;

public abstract class BaseThirdAd implements IThirdAd {
  @Override public void init(Context context, String appId, boolean isDebug) {
  }

  @Override public void showAd(AdThirdListener listener) {

  }

  @Override public ViewGroup getContextView(int index, IAdNativeView viewHelper, AdThirdListener listener) {
    return null;
  }
}
