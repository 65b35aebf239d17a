/*
 * Lazily built singleton that creates a receiver through UnityReceiverLoader.createUnityReceiver,
 * passing itself as the IBatMobVideo, and initialises it with a placement id and the SDK test-mode
 * flag.
 */
package ad.mediation;

import android.content.Context;
import android.text.TextUtils;

import b.a.ab.IBatMobVideo;
import b.a.ab.IThirdAd;

public class UnityManager implements IBatMobVideo {

    /**
     * Volatile, so the double-checked locking in getInstance sees a fully constructed object.
     */
    private static volatile UnityManager instance;
    private Context context;
    private IThirdAd adapter;

    public static UnityManager getInstance() {
        if (instance == null) {
            synchronized (UnityManager.class) {
                if (instance == null) {
                    instance = new UnityManager();
                }
            }
        }
        return instance;
    }

    public final void init(Context context, String placementId) {
        // There is no initialized flag, so every call with a non-empty id runs the receiver's init
        // again, reusing the receiver once it has been created.
        if (TextUtils.isEmpty(placementId))
            return;
        this.context = context;
        if (adapter == null) {
            adapter = UnityReceiverLoader.createUnityReceiver(this);
        }
        if (adapter == null) {
            LogUtil.error("not found unityAdapter.jar/-1");
            return;
        }
        adapter.init(context, placementId, AdSdkManager.getInstance().isTestMode());
    }

    @Override
    public void showAd() {
    }

}
