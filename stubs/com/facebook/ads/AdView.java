// Stand-in for Audience Network's com.facebook.ads.AdView: a banner as wide as its parent lets it be,
// of the AdSize's height. A non-empty placement loads,
// an empty one fails with "No fill"; the banner logs its impression once attached to a window and
// reports a click on itself. Callbacks arrive posted to the main looper, as from the real SDK.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;


public class AdView extends FrameLayout implements Ad {

    private final StandInAd<AdListener> ad;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        ad = new StandInAd<AdListener>(placementId) {
            @Override
            Ad self() {
                return AdView.this;
            }

            @Override
            void onLoaded() {
                setBackgroundColor(Color.DKGRAY);
                if (isAttachedToWindow()) {
                    logImpression();
                }
            }
        };
        setMinimumHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ad.loaded) {
                    ad.click();
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        ad.setAdListener(listener);
    }

    public void loadAd() {
        ad.load();
    }

    public boolean isAdInvalidated() {
        return ad.destroyed;
    }

    public void destroy() {
        ad.destroy();
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ad.logImpression();
    }
}
