// Stand-in for Audience Network's com.facebook.ads.AdIconView: the advertiser's icon; here a plain
// coloured square once the ad is registered.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdIconView extends View {

    public AdIconView(Context context) {
        super(context);
    }

    void showIcon() {
        int side = (int) (48 * getResources().getDisplayMetrics().density);
        setMinimumWidth(side);
        setMinimumHeight(side);
        setBackgroundColor(Color.BLUE);
    }
}
