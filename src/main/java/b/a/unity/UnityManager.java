/*
 * Keeps one shared instance that starts the Unity Ads SDK once and holds the Activity it was
 * started with. UnityVideoAd later reads that Activity through getContext, so init must succeed
 * before any video can load. The SDK listener set here only logs, and only when debug logging was
 * turned on in init.
 */
package b.a.unity;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import b.a.ab.AdThirdListener;
import b.a.ab.BusinessThreadExecutorProxy;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityManager extends AdAdapter {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile UnityManager instance;
    private String appId;
    private Context context;
    private boolean debugEnabled;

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

    private void log(String msg) {
        if (this.debugEnabled) {
            Log.i("UnityManager", msg);
        }
    }

    public Context getContext() {
        return this.context;
    }

    @Override
    public void init(Context appContext, String appId, final boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
        // Only an Activity is accepted. Otherwise context stays null, and UnityVideoAd.loadAd then
        // reports error "2".
        if (appContext == null || !(appContext instanceof Activity)) {
            log("context is null or context not instanceof Activity");
        } else if (!UnityAds.isInitialized()) {
            this.context = appContext;
            this.appId = appId;
            // The Activity is read from the field inside the Runnable, so it is the one stored
            // just above.
            BusinessThreadExecutorProxy.runOnMainThread(new Runnable() {
                public void run() {
                    UnityAds.initialize((Activity) context, UnityManager.this.appId, new IUnityAdsListener() {
                        public void onUnityAdsReady(String s) {
                            log("UnityAds is Ready:" + s);
                        }

                        public void onUnityAdsStart(String s) {
                        }

                        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

                        }

                        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                            log("unityAdsError:" + s + " " + unityAdsError.toString());

                        }
                    });
                }
            });
        }
    }

    @Override
    public void loadAd(Context context, String placementId, AdThirdListener adThirdListener, boolean isVideo) {

    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public void destroyAd() {

    }
}
