// Stand-in for Audience Network's com.facebook.ads.NativeBannerAd: a native ad without media;
// registering a view fills the icon holder with a placeholder shape and ties the clickables to the ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, AdIconView adIconView, List<View> clickViews) {
        if (adIconView != null) {
            adIconView.showIcon();
        }
        register(view, clickViews);
    }
}
