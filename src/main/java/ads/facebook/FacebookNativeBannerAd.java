/*
 * Adapter for a Facebook native banner ad, which, unlike the full native ad, has no media view.
 * loadAd keeps the context and queues a NativeBannerLoader, and NativeBannerAdListener writes the
 * loaded ad into nativeBannerAd. getContextView then inflates the helper's layout with that
 * context, fills whichever AdChoices, icon, title, body and call-to-action slots exist, and
 * registers the view with the SDK.
 */
package ads.facebook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import b.a.ab.AdThirdListener;
import b.a.ab.BusinessThreadExecutorProxy;
import b.a.ab.IAdNativeView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.internal.settings.AdInternalSettings;

import java.util.ArrayList;
import java.util.List;

public final class FacebookNativeBannerAd extends BaseThirdAd {
  private Context context;
  NativeBannerAd nativeBannerAd;

  @Override public boolean isValid() {
    return nativeBannerAd != null && nativeBannerAd.isAdLoaded() && !nativeBannerAd.isAdInvalidated();
  }

  @Override public void destroyAd() {
    if (nativeBannerAd != null) {
      BusinessThreadExecutorProxy.runOnMainThread(new NativeBannerDestroyRunnable(this));
    }
  }

  @Override public void loadAd(Context context, String placementId, final AdThirdListener listener, boolean isDebug) {
    this.context = context;
    if (isDebug) {
      AdInternalSettings.setTestMode(true);
    }
    BusinessThreadExecutorProxy.runOnMainThread(new NativeBannerLoader(this, context, placementId, listener));
  }

  @Override public ViewGroup getContextView(int index, IAdNativeView viewHelper, final AdThirdListener listener) {
    // No view is built unless an ad is loaded and not invalidated and a helper was given.
    if (nativeBannerAd == null || viewHelper == null || nativeBannerAd.isAdInvalidated() || !nativeBannerAd.isAdLoaded()) {
      return null;
    }
    //拼nativeAd view
    View adView = LayoutInflater.from(context).inflate(viewHelper.getContextViewId(), null, false);
    ViewGroup adChoicesContainer = (ViewGroup)adView.findViewById(viewHelper.getAdChoice());
    TextView nativeAdTitle = (TextView)adView.findViewById(viewHelper.getHeadlineView());
    TextView nativeAdBody = (TextView)adView.findViewById(viewHelper.getBodyView());
    ViewGroup nativeAdIconView = (ViewGroup)adView.findViewById(viewHelper.getIconView());
    View nativeAdCallToAction = adView.findViewById(viewHelper.getCallToActionView());
    AdChoicesView adChoicesView = null;
    AdIconView adIconView = null;
    // Here the AdChoices view is created only when the layout has a container for it, and it goes
    // in at index 0, ahead of the existing children.
    if (adChoicesContainer != null) {
      adChoicesView = new AdChoicesView(context, nativeBannerAd, true);
      adChoicesView.callOnClick();
      adChoicesContainer.addView(adChoicesView, 0);
    }
    // The icon is added with the container's default layout parameters and is not forced to match
    // its parent as in the full native ad.
    if(nativeAdIconView!=null){
      adIconView = new AdIconView(context);
      nativeAdIconView.addView(adIconView);
    }
    if (nativeAdCallToAction != null && nativeAdCallToAction instanceof TextView) {
      ((TextView)nativeAdCallToAction).setText(nativeBannerAd.getAdCallToAction());
    }
    if (nativeAdCallToAction != null) {
      nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
    }
    if (nativeAdTitle != null) {
      nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
    }
    if (nativeAdBody != null) {
      nativeAdBody.setText(nativeBannerAd.getAdBodyText());
    }
    // When the layout has no call-to-action view this list stays empty. The single
    // registerViewForInteraction call below still receives it, together with an icon view that is
    // null when the layout has no icon slot.
    List<View> clickables = new ArrayList<>();
    if (nativeAdCallToAction != null) {
      clickables.add(nativeAdCallToAction);
    }
    // Each extra touch-view id from the helper gets a NativeBannerClickListener, which replays the
    // click on the call-to-action view.
    for (final Integer touchView : viewHelper.getTouchView(index)) {
      adView.findViewById(touchView).setOnClickListener(new NativeBannerClickListener(this,nativeAdCallToAction,viewHelper));
    }
    nativeBannerAd.registerViewForInteraction(adView, adIconView,clickables);
    return (ViewGroup) viewHelper.setView(adView,index);
  }
}
