/*
 * Reads an ad unit and service id from the launching intent and looks up the item in ShowAdCache.
 * An interstitial is shown on its own and the activity finishes; otherwise the exit dialog is laid
 * out with any native ad view. Exit goes to ExitScene.notifyExit, while Cancel or back closes the
 * dialog and tells the item it was closed.
 */
package ad.mediation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import b.a.ab.IBatMobInterstitial;
import b.a.ab.IBatMobNative;

import com.start.game.R;

/**
 * The exit dialog. A native ad from ShowAdCache is shown inside it; an interstitial is shown on
 * its own (ExitScene goes on to ThanksActivity when it closes). Exit tells ExitScene, Cancel or
 * back closes the dialog and the ad.
 */
public class ExitNativeAdActivity extends Activity implements View.OnClickListener {
    private AdItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the unit extra, item stays null and the dialog shows with no ad; the service
        // extra defaults to 0.
        String adUnit = getIntent().getStringExtra("intent_ad_unit");
        if (adUnit != null) {
            item = ShowAdCache.get(adUnit, getIntent().getIntExtra("intent_ad_service", 0));
        }
        // The interstitial shows itself, so this activity finishes before inflating any layout.
        if (item instanceof IBatMobInterstitial) {
            ((IBatMobInterstitial) item).showAd();
            finish();
            return;
        }
        setContentView(R.layout.activity_exit_dialog);
        findViewById(R.id.btn_exit).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        if (item instanceof IBatMobNative) {
            NativeAdViewStyle style = null;
            // The style is chosen by network name; for any other native, style stays null and
            // getContextView receives null.
            switch (item.getNetworkName()) {
                case "fb_sdk":
                    style = new ExitFacebookStyle();
                    break;
                case "am_adnative":
                    style = new ExitAdMobStyle();
                    break;
                default:
                    break;
            }
            ViewGroup adView = ((IBatMobNative) item).getContextView(style);
            // A null view leaves the ad container empty.
            if (adView != null) {
                ((ViewGroup) findViewById(R.id.exit_ad_container)).addView(adView);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_exit) {
            // finish runs before notifyExit, so the dialog is already closing when ExitScene
            // reacts.
            finish();
            ExitScene.getInstance().notifyExit();
        } else {
            cancel();
        }
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    private void cancel() {
        finish();
        // Tells the item it was closed; skipped when no ad was found.
        if (item != null) {
            item.onAdClosed();
        }
    }
}
