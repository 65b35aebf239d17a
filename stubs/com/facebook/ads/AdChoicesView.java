// Stand-in for Audience Network's com.facebook.ads.AdChoicesView: the AdChoices mark of a native ad;
// here a small plain square that keeps its 16dp side whatever room it is offered.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdChoicesView extends View {

    private final int side;

    public AdChoicesView(Context context, NativeAdBase ad, boolean expandable) {
        super(context);
        side = (int) (16 * context.getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.LTGRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(side, side);
    }
}
