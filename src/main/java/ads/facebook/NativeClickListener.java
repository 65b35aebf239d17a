/*
 * Forwards a click on an extra touch view to the native ad's call-to-action view with
 * performClick, then to the helper's click listener if one is set. When there is no call-to-action
 * view the click is ignored.
 */
package ads.facebook;

import android.view.View;

import b.a.ab.IAdNativeView;

final class NativeClickListener implements View.OnClickListener {
  private FacebookNativeAd owner;
  private View view;
  private IAdNativeView nativeView;


  NativeClickListener(FacebookNativeAd owner, View view,IAdNativeView nativeView) {
    this.owner=owner;
    this.view=view;
    this.nativeView=nativeView;
  }

  @Override
  public final void onClick(View view) {
    if (this.view != null) {
      this.view.performClick();
      if (nativeView.getOnClickListener() != null) {
        nativeView.getOnClickListener().onClick(view);
      }
    }
  }
}
