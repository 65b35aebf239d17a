/*
 * Lazily created singleton that holds the app key and id used to request ad strategies. It
 * configures the shared RequestDispatcher and starts strategy requests, whose parsed GameStrategy
 * groups go to a StrategyLoadCallback. Call init before loadStrategies, because each request is
 * built from the key and id that init stores.
 */
package ad.mediation;

import android.content.Context;

import b.a.ac.GameAdLib;

import java.util.ArrayList;

/**
 * The ad strategy manager
 */

@SuppressWarnings({"WeakerAccess", "unused"})
public class AdStrategyManager {
    private static volatile AdStrategyManager sInstance;
    private String appKey;
    private int appId;
    // Taken from GameAdLib when the singleton is first built, so GameAdLib must already have its
    // application by then.
    private Context context = GameAdLib.getInstance().getApplication();


    private AdStrategyManager() {
    }

    /**
     * Returns a singleton instance of AdStrategyManager
     *
     * @return AdStrategyManager
     */
    public static AdStrategyManager getInstance() {
        if (sInstance == null) {
            synchronized (AdStrategyManager.class) {
                if (sInstance == null) {
                    sInstance = new AdStrategyManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Requests ad strategies for the given plan groups
     *
     * @param callback  the result will return by this callback
     * @param planGroup your ad plan-group
     */
    public final void loadStrategies(StrategyLoadCallback callback, int... planGroup) {
        // Builds a new requester on each call; constructing it also writes the current app key to
        // shared preferences.
        StrategyRequester requester = new StrategyRequester(context, appKey, appId);
        requester.request(new StrategyResponseHandler(requester,
                GameStrategy.class, callback), planGroup);
    }

    public final void init(String appKey, int appId, String appToken, String channel){
        this.appKey = appKey;
        this.appId = appId;
        RequestDispatcher.getInstance(context).setToken(appToken);
        RequestDispatcher.getInstance(context).setChannel(channel);
        // Token, channel and listener are set on the dispatcher singleton, so they apply to every
        // request it submits, not only to this manager's.
        RequestDispatcher.getInstance(context).setInitListener(new StrategyInitListener(this));
    }

    public final void setDebugMode(boolean debugMode) {
        RequestDispatcher.getInstance(context).setDebugMode(debugMode);
    }


    public interface StrategyLoadCallback {
        void onStrategiesLoaded(ArrayList<StrategyGroup> strategies);
    }

}
