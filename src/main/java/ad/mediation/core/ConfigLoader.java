package ad.mediation.core;

import android.content.Context;

import com.start.game.R;

/**
 * Reads the SDK settings that ship with the app (res/values: sdk_token, sdk_channel).
 */
public final class ConfigLoader {

    public interface Callback {
        void onConfigLoaded(String token, String channel);
    }

    /**
     * Hands the token and channel to the callback before returning.
     */
    public static void load(Context context, Callback callback) {
        callback.onConfigLoaded(context.getString(R.string.sdk_token),
                context.getString(R.string.sdk_channel));
    }
}
