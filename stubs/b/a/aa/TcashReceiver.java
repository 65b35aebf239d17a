// Stand-in for the Tcash receiver jar (b.a.aa.TcashReceiver), which this project does not hold: the
// factory TcashLoader looks up by reflection, giving a plain IThirdAd for the Tcash network. init
// keeps the app id; once initialised a non-empty placement loads, an empty one fails with "No fill";
// a show reports impression then closed; its view is a plain placeholder block that logs its
// impression once attached and reports clicks. Events arrive posted to the main looper.
package b.a.aa;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import b.a.ab.AdError;
import b.a.ab.AdThirdListener;
import b.a.ab.IAdNativeView;
import b.a.ab.IThirdAd;

public final class TcashReceiver implements IThirdAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private String appId;
    private AdThirdListener listener;
    private boolean loaded;
    private boolean destroyed;

    static IThirdAd initTcash() {
        return new TcashReceiver();
    }

    @Override
    public void init(Context context, String appId, boolean isDebug) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    @Override
    public void loadAd(Context context, final String placementId, AdThirdListener listener, boolean isDebug) {
        this.listener = listener;
        deliver(new Runnable() {
            @Override
            public void run() {
                TcashReceiver.this.listener.onAdRequested(placementId);
                if (appId == null) {
                    TcashReceiver.this.listener.onAdError(new AdError("Tcash is not initialized", "1"));
                } else if (TextUtils.isEmpty(placementId)) {
                    TcashReceiver.this.listener.onAdError(new AdError("No fill", "3"));
                } else {
                    loaded = true;
                    TcashReceiver.this.listener.onAdLoaded(TcashReceiver.this);
                }
            }
        });
    }

    @Override
    public void showAd(AdThirdListener showListener) {
        if (!isValid()) {
            return;
        }
        loaded = false;
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onAdImpression();
            }
        });
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
            }
        });
    }

    /** The Tcash view: null until init has run. */
    @Override
    public ViewGroup getContextView(int index, IAdNativeView nativeView, final AdThirdListener viewListener) {
        if (appId == null || destroyed) {
            return null;
        }
        FrameLayout view = new FrameLayout(context);
        view.setMinimumHeight((int) (250 * context.getResources().getDisplayMetrics().density));
        view.setBackgroundColor(Color.rgb(0, 128, 96));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewListener != null) {
                    viewListener.onAdClicked();
                }
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (viewListener != null) {
                    viewListener.onAdImpression();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    @Override
    public boolean isValid() {
        return loaded && !destroyed;
    }

    @Override
    public void destroyAd() {
        destroyed = true;
        loaded = false;
        listener = null;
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
