package ad.mediation;

import android.content.Context;

import ad.mediation.core.AdCallback;

/**
 * Holds what GameAdLib.init hands the ad SDK: the application context, the keys, the test mode
 * and the report callback.
 */
public final class AdSdkManager {
    private static volatile AdSdkManager instance;
    private Context context;
    private String appKey;
    private String displayIoKey;
    private String tcashKey;
    private String unityGameId;
    private boolean testMode;
    private AdCallback adCallback;

    public static AdSdkManager getInstance() {
        if (instance == null) {
            synchronized (AdSdkManager.class) {
                if (instance == null) {
                    instance = new AdSdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * The debug flag is both the networks' test mode and the SDK's log switch. Starts Tcash.
     */
    public final void init(Context context, String appKey, String displayIoKey, String tcashKey,
                           String unityGameId, boolean debug, AdCallback adCallback) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
        this.displayIoKey = displayIoKey;
        this.tcashKey = tcashKey;
        this.unityGameId = unityGameId;
        this.testMode = debug;
        DebugConfig.debug = debug;
        this.adCallback = adCallback;
        TcashManager.getInstance().init(this.context, tcashKey);
    }

    public final AdCallback getAdCallback() {
        return adCallback;
    }

    public final boolean isTestMode() {
        return testMode;
    }

    /**
     * The application context; null before init.
     */
    public final Context getContext() {
        return context;
    }

    public final String getUnityGameId() {
        return unityGameId;
    }
}
