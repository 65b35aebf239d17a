/*
 * Builds strategy requests for a set of group ids and parses the responses into strategy groups.
 * The constructor saves the app key to shared preferences. request wraps the key, app id, ids and
 * callback in a StrategyConfig and submits it to the RequestDispatcher singleton, which later
 * calls the callback. parseStrategies is the static step that callbacks use to turn a response
 * into typed groups.
 */
package ad.mediation;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Strategy requester.
 */

@SuppressWarnings({"WeakerAccess", "unused"})
public final class StrategyRequester {
    private Context context;
    private String appKey;
    private int appId;

    public StrategyRequester(Context context, String appKey, int appId) {
        this.context = context;
        this.appKey = appKey;
        this.appId = appId;

        // Each construction overwrites the saved key in the private "save_verify_appkey"
        // preferences; apply writes it asynchronously.
        SharedPreferences spf = context.getSharedPreferences("save_verify_appkey", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString("verify_appkey", this.appKey);
        editor.apply();
    }

    // Reads each key that starts with "service_", such as "service_12", and parses its object into
    // a group with id 12. A key whose suffix is not a number throws inside the try and is skipped,
    // as are groups that fail to parse or have no configs. The result follows the order of the
    // JSONObject key iterator.
    static <TConfig extends StrategyGroup.ConfigItem, T extends StrategyGroup<TConfig>> List<T> parseStrategies(@NonNull JSONObject response, @NonNull Class<T> destClass) {
        List<T> strategies = new ArrayList<>();
        Iterator<String> it = response.keys();
        String keyName = "service_";

        while (it.hasNext()) {
            String key = it.next();
            if (key.startsWith(keyName)) {
                JSONObject strategyObj = response.optJSONObject(key);
                if (strategyObj != null) {
                    T strategy;
                    try {
                        // The object is turned back into text because fromJson takes a string and
                        // parses it again.
                        strategy = StrategyGroup.fromJson(Integer.parseInt(key.substring(keyName.length())),
                                strategyObj.toString(),
                                destClass);
                    } catch (Exception e) {
                        strategy = null;
                        e.printStackTrace();
                    }

                    if (strategy != null && strategy.getFirstConfig() != null) {
                        strategies.add(strategy);
                    }
                }
            }
        }
        return strategies;
    }

    /**
     * Request strategies by groups' id
     */
    public final void request(RequestCallback callback, int... groupIds) {
        // A null or empty id list sends nothing, and the callback is never called.
        if (groupIds == null || groupIds.length == 0) return;
        StrategyConfig config = new StrategyConfig(appKey, callback).setAppId(appId).setGroupIds(groupIds).build();
        RequestDispatcher.getInstance(context).submit(config);
    }
}
