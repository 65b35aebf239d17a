// Stand-in for Audience Network's com.facebook.ads.MediaView: the ad's main image or video; here a
// plain coloured block once the ad is registered.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context) {
        super(context);
    }

    void showMedia() {
        setMinimumHeight((int) (160 * getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.GRAY);
    }
}
