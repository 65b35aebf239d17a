/*
 * Adapter for a Facebook native ad that fills a caller-supplied layout with the ad's assets once
 * the ad has loaded. loadAd keeps the context and queues a NativeLoader, and NativeListener later
 * writes the loaded ad into nativeAd. getContextView needs both: it inflates the helper's layout
 * with the stored context, binds AdChoices, icon, media and text into whichever slots exist, and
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
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.internal.settings.AdInternalSettings;

import java.util.ArrayList;
import java.util.List;

public final class FacebookNativeAd extends BaseThirdAd {
  private Context context;
  NativeAd nativeAd;

  @Override public boolean isValid() {
    return nativeAd != null && nativeAd.isAdLoaded() && !nativeAd.isAdInvalidated();
  }

  @Override public void destroyAd() {
    if (nativeAd != null) {
      BusinessThreadExecutorProxy.runOnMainThread(new NativeDestroyRunnable(this));
    }
  }

  @Override public void loadAd(Context context, String placementId, final AdThirdListener listener, boolean isDebug) {
    this.context = context;
    if (isDebug) {
      AdInternalSettings.setTestMode(true);
    }
    BusinessThreadExecutorProxy.runOnMainThread(new NativeLoader(this, context, placementId, listener));
  }

  @Override public ViewGroup getContextView(int index, IAdNativeView viewHelper, final AdThirdListener listener) {
    // Returns null instead of building a view when no ad has loaded, no helper was given, or the
    // SDK reports the ad invalidated or not loaded.
    if (nativeAd == null || viewHelper == null || nativeAd.isAdInvalidated() || !nativeAd.isAdLoaded()) {
      return null;
    }

    //拼nativeAd view
    View adView = LayoutInflater.from(context).inflate(viewHelper.getContextViewId(), null, false);
    // Each slot is found by an id from the helper, and a layout may leave any of them out, so each
    // of these six views is null-checked before use.
    ViewGroup adChoicesContainer = (ViewGroup)adView.findViewById(viewHelper.getAdChoice());
    ViewGroup nativeAdIconView = (ViewGroup)adView.findViewById(viewHelper.getIconView());
    ViewGroup nativeAdMedia = (ViewGroup)adView.findViewById(viewHelper.getMediaViewContainer());
    TextView nativeAdTitle = (TextView)adView.findViewById(viewHelper.getHeadlineView());
    TextView nativeAdBody = (TextView)adView.findViewById(viewHelper.getBodyView());
    View nativeAdCallToAction = adView.findViewById(viewHelper.getCallToActionView());


    // The AdChoices view goes in at index 0 so that it comes before the container's existing
    // children.
    AdChoicesView adChoicesView= new AdChoicesView(context, nativeAd, true);
    if (adChoicesContainer != null) {
      adChoicesContainer.addView(adChoicesView, 0);
    }

    AdIconView adIconView = null;
    if(nativeAdIconView!=null){
      adIconView= new AdIconView(context);
      nativeAdIconView.addView(adIconView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    // Media fills the container's width and keeps its own height, while the icon above fills both
    // dimensions.
    MediaView mediaView = null;
    if (nativeAdMedia != null) {
      mediaView = new MediaView(context);
      nativeAdMedia.addView(mediaView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    if (nativeAdTitle != null) {
      nativeAdTitle.setText(nativeAd.getAdvertiserName());
    }
    if (nativeAdBody != null) {
      nativeAdBody.setText(nativeAd.getAdBodyText());
    }
    // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no call to
    // action.
    if (nativeAdCallToAction != null) {
      nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
    }
    if (nativeAdCallToAction != null && nativeAdCallToAction instanceof TextView) {
      ((TextView)nativeAdCallToAction).setText(nativeAd.getAdCallToAction());
    }


    // Only the call-to-action view is passed to the SDK as clickable. Extra touch views get a
    // NativeClickListener instead, which replays their clicks on that view.
    List<View> clickables = new ArrayList<>();
    if (nativeAdCallToAction != null) {
      clickables.add(nativeAdCallToAction);
    }

    for (final Integer touchView : viewHelper.getTouchView(index)) {
      adView.findViewById(touchView).setOnClickListener(new NativeClickListener(this,nativeAdCallToAction,viewHelper));
    }

    // Picks the registerViewForInteraction overload that matches the optional parts present. For
    // example, a layout with an icon slot but no call-to-action view takes the three-argument form
    // with adIconView.
    if(adIconView==null&&clickables.size()==0){
      nativeAd.registerViewForInteraction(adView, mediaView);
    }else if(adIconView==null){
      nativeAd.registerViewForInteraction(adView, mediaView,clickables);
    }else if(clickables.size()==0){
      nativeAd.registerViewForInteraction(adView, mediaView,adIconView);
    }else {
      nativeAd.registerViewForInteraction(adView, mediaView,adIconView, clickables);
    }
    // Whatever the helper returns for this index is cast to ViewGroup and handed to the caller.
    return (ViewGroup) viewHelper.setView(adView,index);
  }
}
