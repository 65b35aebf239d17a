package ad.mediation;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import b.a.ab.IThirdAd;

/**
 * Shows the Tcash receiver's view. instance is set while the activity lives, so
 * TcashManager.launchActivity starts only one.
 */
public class TcashActivity extends Activity {
    static TcashActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        IThirdAd adapter = TcashManager.getInstance().adapter;
        ViewGroup view = adapter == null ? null : adapter.getContextView(0, null, null);
        if (view == null) {
            finish();
            return;
        }
        setContentView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
