// Stand-in for Audience Network's com.facebook.ads.AdChoicesView: the AdChoices mark of a native ad;
// here a small plain square.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdChoicesView extends View {

    public AdChoicesView(Context context, NativeAdBase ad, boolean expandable) {
        super(context);
        int side = (int) (16 * context.getResources().getDisplayMetrics().density);
        setMinimumWidth(side);
        setMinimumHeight(side);
        setBackgroundColor(Color.LTGRAY);
    }
}
