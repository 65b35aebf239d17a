// Stand-in for Audience Network's com.facebook.ads.AdView: a banner. A non-empty placement loads,
// an empty one fails with "No fill"; the banner logs its impression once attached to a window and
// reports a click on itself. Callbacks arrive posted to the main looper, as from the real SDK.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;


public class AdView extends FrameLayout implements Ad {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private AdListener listener;
    private boolean loaded;
    private boolean destroyed;
    private boolean impressionLogged;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setMinimumHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loaded && !destroyed) {
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAdClicked(AdView.this);
                        }
                    });
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        deliver(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onError(AdView.this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
                    return;
                }
                loaded = true;
                setBackgroundColor(Color.DKGRAY);
                listener.onAdLoaded(AdView.this);
                if (isAttachedToWindow()) {
                    logImpression();
                }
            }
        });
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            logImpression();
        }
    }

    private void logImpression() {
        if (impressionLogged || destroyed) {
            return;
        }
        impressionLogged = true;
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onLoggingImpression(AdView.this);
            }
        });
    }

    /** Posts the event; it is dropped when the ad is destroyed or has no listener by then. */
    private void deliver(final Runnable event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    event.run();
                }
            }
        });
    }
}
