package ad.mediation;

import android.content.Context;
import android.content.SharedPreferences;

import b.a.ac.GameAdLib;

/**
 * Per-slot trigger counts, and the strategy rule that decides whether a trigger shows an ad.
 */
public final class AdTriggerUtils {
    private static final String PREFS_NAME = "ad_trigger";

    /**
     * The SDK application's preferences, the ones every caller's context opens.
     */
    private static SharedPreferences prefs() {
        return PrefsUtils.getSharedPreferences(PREFS_NAME, GameAdLib.getInstance().getApplication());
    }

    private static String countKey(int slot) {
        return "trigger_count_" + slot;
    }

    private static String lastShowKey(int slot) {
        return "last_show_" + slot;
    }

    public static void incrementTriggerCount(int slot) {
        SharedPreferences sp = prefs();
        sp.edit().putInt(countKey(slot), sp.getInt(countKey(slot), 0) + 1).apply();
    }

    /**
     * Stores the slot's current trigger count as its last show.
     */
    public static void saveLastShowCount(AdItem item) {
        SharedPreferences sp = prefs();
        int slot = item.getSlotIndex();
        sp.edit().putInt(lastShowKey(slot), sp.getInt(countKey(slot), 0)).apply();
    }

    /**
     * False when the switch is off, when this trigger comes before game_firstshow, or when fewer
     * than game_interval triggers have passed since the last show.
     */
    public static boolean shouldShowAd(Context context, GameStrategy.GameConfig config,
                                       String sceneName, int slot) {
        if (!config.isSwitchOn()) {
            AdLog.logInfo("ad switch is off", sceneName, slot);
            return false;
        }
        SharedPreferences sp = prefs();
        int count = sp.getInt(countKey(slot), 0);
        if (count + 1 < config.getFirstShow()) {
            AdLog.logInfo("trigger " + (count + 1) + " is before firstshow "
                    + config.getFirstShow(), sceneName, slot);
            return false;
        }
        if (sp.contains(lastShowKey(slot))
                && count - sp.getInt(lastShowKey(slot), 0) < config.getInterval()) {
            AdLog.logInfo("trigger is within interval " + config.getInterval(), sceneName, slot);
            return false;
        }
        return true;
    }
}
