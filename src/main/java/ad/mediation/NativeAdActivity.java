/*
 * Full-screen host for a cached ad item. onCreate finds the item in ShowAdCache by the ad unit and
 * service from the intent, builds its view, and closes at once if no view comes back. Three things
 * end in close: a timer on the main looper, the back key, and a failed view build. close reports
 * the close to the item at most once, and onDestroy drops any pending timer.
 */
package ad.mediation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import b.a.ab.IBatMobBanner;
import b.a.ab.IBatMobNative;

/**
 * Shows a transition native or banner ad full screen. It closes after the show time when one is
 * given, or on back.
 */
public class NativeAdActivity extends Activity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable closeTask = new Runnable() {
        @Override
        public void run() {
            close();
        }
    };
    private AdItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = ShowAdCache.get(getIntent().getStringExtra("intent_ad_unit"),
                getIntent().getIntExtra("intent_ad_service", 0));
        ViewGroup adView = null;
        if (item instanceof IBatMobNative) {
            NativeAdViewStyle style = null;
            // The style depends on the network name; any other network gets a null style.
            switch (item.getNetworkName()) {
                case "fb_sdk":
                    style = new OpenFacebookStyle();
                    break;
                case "am_adnative":
                    style = new OpenAdMobStyle();
                    break;
                default:
                    break;
            }
            adView = ((IBatMobNative) item).getContextView(style);
        } else if (item instanceof IBatMobBanner) {
            adView = ((IBatMobBanner) item).getContextView();
        }
        if (adView == null) {
            close();
            return;
        }
        // A view can have only one parent, so a cached view still attached elsewhere would make
        // setContentView throw.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // Banners keep their own size and sit centred in a frame; native views fill the screen.
        if (item instanceof IBatMobBanner) {
            FrameLayout root = new FrameLayout(this);
            root.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            setContentView(root);
        } else {
            setContentView(adView);
        }
        int showTime = getIntent().getIntExtra("intent_ad_show_time_key", 0);
        if (showTime > 0) {
            // The show time is in seconds: 5 posts a 5000 ms delay, and 0 or less leaves only back
            // to close.
            handler.postDelayed(closeTask, showTime * 1000L);
        }
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    protected void onDestroy() {
        // This stops a pending close from running after the activity is gone.
        handler.removeCallbacks(closeTask);
        super.onDestroy();
    }

    /**
     * Tells the item it is closed, once, and finishes.
     */
    private void close() {
        if (item != null) {
            // Clearing the field before onAdClosed means a second close, from the timer or back,
            // finds null and only finishes.
            AdItem closed = item;
            item = null;
            closed.onAdClosed();
        }
        finish();
    }
}
