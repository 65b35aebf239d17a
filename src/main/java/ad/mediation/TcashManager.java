/*
 * Lazily built singleton that initialises a receiver from TcashLoader and can open TcashActivity.
 * init returns early for an empty app id, after an earlier success, or when no receiver can be
 * created; only a completed receiver init sets the static initialized flag. launchActivity is
 * static, uses AdSdkManager's context rather than this instance, and starts nothing while a
 * TcashActivity instance is recorded.
 */
package ad.mediation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import b.a.ab.IThirdAd;

public class TcashManager {

    /**
     * Static and set only after adapter.init returns, so a failed receiver lookup leaves it false
     * and a later init can retry.
     */
    private static boolean initialized;

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile TcashManager instance;
    private Context context;
    IThirdAd adapter;

    public static TcashManager getInstance() {
        if (instance == null) {
            synchronized (TcashManager.class) {
                if (instance == null) {
                    instance = new TcashManager();
                }
            }
        }
        return instance;
    }


    public static void launchActivity(String rid) {
        // rid is only checked for emptiness; it is not added to the intent.
        if (TextUtils.isEmpty(rid)) {
            return;
        }
        Context context = AdSdkManager.getInstance().getContext();
        if (context == null) {
            return;
        }
        // A recorded TcashActivity.instance blocks a second launch.
        if (TcashActivity.instance != null) {
            return;
        }
        Intent intent = new Intent(AdSdkManager.getInstance().getContext(), TcashActivity.class);
        // NEW_TASK is needed when startActivity is called from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdSdkManager.getInstance().getContext().startActivity(intent);
    }

    public final void init(Context context, String appId) {
        if (TextUtils.isEmpty(appId))
            return;
        if (initialized)
            return;
        this.context = context;
        if (adapter == null) {
            adapter = TcashLoader.createTcashReceiver();
        }
        if (adapter == null) {
            LogUtil.error("not found tcashAdapter.jar/-1");
            return;
        }
        adapter.init(context, appId, AdSdkManager.getInstance().isTestMode());
        initialized = true;
    }

}
