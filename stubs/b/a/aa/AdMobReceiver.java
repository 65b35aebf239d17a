// Stand-in for the AdMob receiver jar (b.a.aa.AdMobReceiver), which this project does not hold: the
// factories AdMobReceiverLoader looks up by reflection, each giving a plain IThirdAd for that ad
// format. A non-empty placement loads, an empty one fails with "No fill"; a show reports opened,
// impression (rewarded: completed), then closed; a native view is inflated from the IAdNativeView's
// AdMob layouts; a shown view logs its impression once attached and reports clicks. Events arrive
// posted to the main looper, as from the real network.
package b.a.aa;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import b.a.ab.AdError;
import b.a.ab.AdSize;
import b.a.ab.AdThirdListener;
import b.a.ab.BatMobAd;
import b.a.ab.IAdNativeView;
import b.a.ab.IBatMobBanner;
import b.a.ab.IBatMobInterstitial;
import b.a.ab.IBatMobNative;
import b.a.ab.IBatMobVideo;
import b.a.ab.IThirdAd;

public final class AdMobReceiver {

    private static final int BANNER = 0;
    private static final int NATIVE = 1;
    private static final int INTERSTITIAL = 2;
    private static final int REWARDED = 3;

    static IThirdAd initBannerReceiver(IBatMobBanner banner) {
        Receiver receiver = new Receiver(BANNER);
        receiver.adSize = banner.getAdSize();
        return receiver;
    }

    static IThirdAd initAdvancedNativeAdReceiver(IBatMobNative nativeAd) {
        return new Receiver(NATIVE);
    }

    static IThirdAd initInterstitialAdReceiver(IBatMobInterstitial interstitial) {
        return new Receiver(INTERSTITIAL);
    }

    static IThirdAd initRewardedVideoAdReceiver(IBatMobVideo video) {
        return new Receiver(REWARDED);
    }

    private static final class Receiver implements IThirdAd {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final int format;
        private AdSize adSize;
        private Context context;
        private String placementId;
        private AdThirdListener listener;
        private ViewGroup bannerView;
        private boolean loaded;
        private boolean destroyed;

        Receiver(int format) {
            this.format = format;
        }

        @Override
        public void init(Context context, String appId, boolean isDebug) {
        }

        @Override
        public void loadAd(Context context, final String placementId, AdThirdListener listener, boolean isDebug) {
            this.context = context;
            this.placementId = placementId;
            this.listener = listener;
            deliver(new Runnable() {
                @Override
                public void run() {
                    Receiver.this.listener.onAdRequested(placementId);
                    if (TextUtils.isEmpty(placementId)) {
                        Receiver.this.listener.onAdError(new AdError("No fill", "3"));
                        return;
                    }
                    loaded = true;
                    Object ad = Receiver.this;
                    if (format == BANNER) {
                        bannerView = newBannerView();
                        ad = bannerView;
                    } else if (format == REWARDED) {
                        ad = new BatMobAd(Receiver.this, placementId, false);
                    }
                    Receiver.this.listener.onAdLoaded(ad);
                }
            });
        }

        @Override
        public void showAd(AdThirdListener showListener) {
            if (!isValid() || (format != INTERSTITIAL && format != REWARDED)) {
                return;
            }
            loaded = false;
            deliver(new Runnable() {
                @Override
                public void run() {
                    listener.onAdOpened();
                }
            });
            deliver(new Runnable() {
                @Override
                public void run() {
                    listener.onAdImpression();
                }
            });
            if (format == REWARDED) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRewardedVideoCompleted();
                    }
                });
            }
            deliver(new Runnable() {
                @Override
                public void run() {
                    listener.onAdClosed();
                }
            });
        }

        @Override
        public ViewGroup getContextView(int index, IAdNativeView nativeView, AdThirdListener viewListener) {
            if (!isValid()) {
                return null;
            }
            if (format == BANNER) {
                return bannerView;
            }
            if (format != NATIVE || nativeView == null) {
                return null;
            }
            LayoutInflater inflater = LayoutInflater.from(context);
            View parent = inflater.inflate(nativeView.getContextViewId(), null, false);
            ViewGroup container = (ViewGroup) parent.findViewById(nativeView.getAdMobUnifiedContainerId());
            View unified = inflater.inflate(nativeView.getAdMobUnifiedViewId(), container, false);
            container.addView(unified);
            setText(unified, nativeView.getHeadlineView(), "AdMob " + placementId);
            setText(unified, nativeView.getBodyView(), "Native ad for placement " + placementId);
            setText(unified, nativeView.getCallToActionView(), "Open");
            paint(unified.findViewById(nativeView.getIconView()), 48, Color.BLUE);
            paint(unified.findViewById(nativeView.getMediaViewContainer()), 160, Color.GRAY);
            View cta = unified.findViewById(nativeView.getCallToActionView());
            track(unified, cta != null ? cta : unified);
            return (ViewGroup) nativeView.setView(parent, index);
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

        private ViewGroup newBannerView() {
            FrameLayout view = new FrameLayout(context);
            // Without an AdSize, the standard 320x50 banner.
            view.setMinimumWidth(dp(adSize != null ? adSize.getWidth() : 320));
            view.setMinimumHeight(dp(adSize != null ? adSize.getHeight() : 50));
            view.setBackgroundColor(Color.DKGRAY);
            track(view, view);
            return view;
        }

        /** The shown view logs one impression once attached; the clickable reports clicks. */
        private void track(View shown, View clickable) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAdClicked();
                        }
                    });
                }
            });
            shown.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAdImpression();
                        }
                    });
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }

        private void setText(View root, int id, String text) {
            View view = root.findViewById(id);
            if (view instanceof TextView) {
                ((TextView) view).setText(text);
            }
        }

        private void paint(View view, int minHeightDp, int color) {
            if (view != null) {
                view.setMinimumHeight(dp(minHeightDp));
                view.setBackgroundColor(color);
            }
        }

        private int dp(int value) {
            return (int) (value * context.getResources().getDisplayMetrics().density);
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
}
