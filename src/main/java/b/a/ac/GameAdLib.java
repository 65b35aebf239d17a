/*
 * Creates the ad stack and keeps, in one shared instance, the Application, key config, game
 * callback and debug flag that init receives. init turns on SDK logging and strategy debug mode
 * from the flag and starts the lifecycle manager. In debug mode it shows a toast and logs which
 * keys are present. It then starts AdSdkManager with the keys and the static event callback, reads
 * or creates a stored identifier, and hands both to ConfigLoader. The getters return null until
 * init has run.
 */
package b.a.ac;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import ad.mediation.core.AdCallback;
import ad.mediation.core.AdLifecycleManager;
import ad.mediation.AdSdk;
import ad.mediation.AdSdkManager;
import ad.mediation.AdStrategyManager;
import ad.mediation.core.ConfigLoader;
import ad.mediation.core.DebugLog;
import ad.mediation.core.SpHelper;

import java.util.UUID;

/**
 * GameAdLib is the sdk Entry. All Game fun at here.
 */
public class GameAdLib {
    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees the object that
     * was fully built inside the lock.
     */
    private static volatile GameAdLib gameAdLib = null;
    Application application;
    AdKeyConfig adKeyConfig;
    private GameAdCallback gameAdCallback;
    private boolean debugMode;

    /**
     * GSDK callback Instance.
     */
    private static AdCallback eventCallback = new DefaultAdCallback();

    /**
     * The first null check skips the lock once the instance exists. The second check, under the
     * class lock, stops two racing threads from each building an instance.
     */
    public static GameAdLib getInstance() {
        if (gameAdLib == null) {
            synchronized (GameAdLib.class) {
                if (gameAdLib == null) {
                    gameAdLib = new GameAdLib();
                }
            }
        }
        return gameAdLib;
    }

    /**
     * Null until init stores the config.
     */
    public AdKeyConfig getAdKeyConfig(){
        return adKeyConfig;
    }

    public Application getApplication(){
        return application;
    }

    public GameAdCallback getGameAdCallback() {
        return gameAdCallback;
    }

    /**
     * This method enables ad service.
     */
    public void init(Application context, AdKeyConfig config, GameAdCallback gameAdCallback, boolean debugMode) {
        //put data
        this.application = context;
        // Each call overwrites these fields and runs SDK setup again, so the last init wins.
        this.adKeyConfig = config;
        this.gameAdCallback = gameAdCallback;
        this.debugMode = debugMode;
        //new sdk init
        AdSdk.setLogEnabled(debugMode);
        AdStrategyManager.getInstance().setDebugMode(debugMode);
        AdLifecycleManager.getInstance().init(context);
        String version = "GSDK-v2.1.2";
        Log.i("BusinessDebug", version);

        // The debug logs below only report whether each key is set, never its value.
        if (isDebugMode()) {
            Toast.makeText(context, "Debug mode!!!", Toast.LENGTH_SHORT).show();
        }
        if (isDebugMode()) {
            if (!TextUtils.isEmpty(config.getAppKey())){
                DebugLog.print("set appKey");
            }
            if (!TextUtils.isEmpty(config.getUnityGameId())){
                DebugLog.print("set unityGameId");
            }
            if (!TextUtils.isEmpty(config.getDisPlayIoKey())){
                DebugLog.print("set displayIoKey");
            }
            if (!TextUtils.isEmpty(config.getTcashKey())){
                DebugLog.print("set TCashKey");
            }
            // Both a null array and an empty array count as not set.
            if (config.getPurchaseServiceIds()!=null && config.getPurchaseServiceIds().length > 0){
                DebugLog.print("set PurchaseServiceIds");
            }
            if (config.getServiceIds()!=null && config.getServiceIds().length > 0){
                DebugLog.print("set ServiceIds");
            }
            DebugLog.print("entranceId = " + config.getEntranceId());
        }
        // Every init passes the same static eventCallback, so SDK events reach a single shared
        // handler.
        AdSdkManager.getInstance().init(context, config.getAppKey(), config.getDisPlayIoKey(),
                config.getTcashKey(), config.getUnityGameId(), isDebugMode(), eventCallback);
        // An empty result means no identifier was saved in the "bt_common" preferences yet. A new
        // random UUID is then stored, so later inits reuse that same value.
        String btId = SpHelper.get(context, "key_common_btid", "", "bt_common");
        if (TextUtils.isEmpty(btId)) {
            //create BtId
            btId = UUID.randomUUID().toString();
            //save BtId
            SpHelper.put(context, "key_common_btid", btId, "bt_common");
        }
        // Called last, so InitCallback receives this instance with all fields already set, plus
        // the identifier.
        ConfigLoader.load(context, new InitCallback(this, btId));
    }

    /**
     * Whether setting is debug mode.
     *
     * @return the boolean
     */
    public boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Cycle function.
     */
    public void onDestroy(Application context) {
        // Passes the Application to the lifecycle manager's teardown; the fields stored by init
        // are left as they are.
        AdLifecycleManager.getInstance().destroy(context);
    }

    /**
     * A b test.
     *
     * @param abTest the A/B test value.
     */
    public void setABTest(String abTest) {
        // The A/B value is sent to the SDK as its user id.
        AdSdk.setUserId(abTest);
    }
}
