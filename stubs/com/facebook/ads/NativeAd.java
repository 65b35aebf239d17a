// Stand-in for Audience Network's com.facebook.ads.NativeAd: a native ad with media; registering a
// view fills the media and icon holders with placeholder shapes and ties the clickables to the ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView) {
        registerViewForInteraction(view, mediaView, null, Collections.<View>emptyList());
    }

    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickViews) {
        registerViewForInteraction(view, mediaView, null, clickViews);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView) {
        registerViewForInteraction(view, mediaView, adIconView, Collections.<View>emptyList());
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView,
                                           List<View> clickViews) {
        if (mediaView != null) {
            mediaView.showMedia();
        }
        if (adIconView != null) {
            adIconView.showIcon();
        }
        register(view, clickViews);
    }
}
