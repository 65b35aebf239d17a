package ad.mediation.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ad.mediation.AdSdk;
import ad.mediation.AdSdkManager;
import ad.mediation.UnityManager;

/**
 * Watches the app's activities: reports an app open each time the app comes to the front, and
 * starts Unity with the first resumed Activity (Unity needs an Activity, GameAdLib only has the
 * Application).
 */
public final class AdLifecycleManager {
    private static volatile AdLifecycleManager instance;

    /**
     * The registered callbacks. Each init registers a new one, so its counts start from zero.
     */
    private Callbacks callbacks;

    public static AdLifecycleManager getInstance() {
        if (instance == null) {
            synchronized (AdLifecycleManager.class) {
                if (instance == null) {
                    instance = new AdLifecycleManager();
                }
            }
        }
        return instance;
    }

    /**
     * A second init replaces the earlier registration rather than adding another.
     */
    public final void init(Application application) {
        application.unregisterActivityLifecycleCallbacks(callbacks);
        callbacks = new Callbacks();
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public final void destroy(Application application) {
        application.unregisterActivityLifecycleCallbacks(callbacks);
        callbacks = null;
    }

    private static final class Callbacks implements Application.ActivityLifecycleCallbacks {
        private int startedCount;
        private boolean unityStarted;

        @Override
        public void onActivityStarted(Activity activity) {
            // From no started activity to one: the app came to the front.
            if (startedCount++ == 0) {
                AdSdk.reportAppOpen();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (!unityStarted) {
                unityStarted = true;
                UnityManager.getInstance().init(activity, AdSdkManager.getInstance().getUnityGameId());
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
