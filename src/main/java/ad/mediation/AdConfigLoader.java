/*
 * Lazily created singleton that requests ad strategies for the service ids in the GameAdLib key
 * config and hands the answer to AdConfigCallback.
 */
package ad.mediation;

import android.content.Context;

import b.a.ac.GameAdLib;

public final class AdConfigLoader {
    private static volatile AdConfigLoader sInstance;

    public static AdConfigLoader getInstance() {
        try {
            // Double-checked creation locked on SingletonLock; the volatile field lets other
            // threads see the finished instance. Exceptions are swallowed, so a caller gets null
            // if construction fails.
            if (sInstance == null) {
                synchronized (SingletonLock.class) {
                    if (sInstance == null) {
                        sInstance = new AdConfigLoader();
                    }
                }
            }
        } catch (Exception e) {
            if (DebugConfig.debug) {
                e.printStackTrace();
            }
        }
        return sInstance;
    }

    public final void loadAdConfig(Context context) {


        // Nothing is requested when the key config has no service ids; getAdKeyConfig() is fetched
        // again on each use.
        if (GameAdLib.getInstance().getAdKeyConfig().getServiceIds() == null
                || GameAdLib.getInstance().getAdKeyConfig().getServiceIds().length == 0)
            return;

        new StrategyRequester(context, GameAdLib.getInstance().getAdKeyConfig().getAppKey(),
                GameAdLib.getInstance().getAdKeyConfig().getEntranceId()).request(new AdConfigCallback(this), GameAdLib.getInstance().getAdKeyConfig().getServiceIds());
    }
}
