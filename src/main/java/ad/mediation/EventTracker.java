package ad.mediation;

import android.content.Context;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends app and ad events to the SDK's server, each with the app's ids and the user id.
 */
final class EventTracker {
    private static final String PREFS_NAME = "event_tracker";
    private static final String KEY_USER_ID = "user_id";
    private static volatile EventTracker instance;
    private Context context;
    private String appKey;
    private String appId;
    private String bidId;
    private boolean logEnabled;

    static EventTracker getInstance() {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker();
                }
            }
        }
        return instance;
    }

    final void setAppId(String appId) {
        this.appId = appId;
    }

    final void setBidId(String bidId) {
        this.bidId = bidId;
    }

    final void init(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    /**
     * Kept in preferences, so later events (and later runs) carry it.
     */
    final void setUserId(Context context, String userId) {
        PrefsUtils.getSharedPreferences(PREFS_NAME, context).edit().putString(KEY_USER_ID, userId).apply();
    }

    final void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    /**
     * Adds the app's ids, user id, package, version code and country to the event's fields and
     * POSTs it to the server's "event" path, on the calling thread.
     */
    final void send(JSONObject event) throws IOException {
        try {
            event.put("app_key", appKey)
                    .put("app_id", appId)
                    .put("bid_id", bidId)
                    .put("user_id", PrefsUtils.getSharedPreferences(PREFS_NAME, context).getString(KEY_USER_ID, ""))
                    .put("package", AppInfoUtils.getPackageName(context))
                    .put("version_code", AppInfoUtils.getVersionCode(context))
                    .put("country", AppInfoUtils.getSimCountry(context));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        RequestDispatcher.Response response = RequestDispatcher.getInstance(context).post("event", event);
        if (logEnabled) {
            LogUtil.log("event " + event + " -> " + response.code);
        }
    }
}
