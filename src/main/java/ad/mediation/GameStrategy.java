/*
 * StrategyGroup subclass whose configs are GameConfig items, read from the game_ fields of each
 * config object. AdConfigCallback parses service responses into this type and caches them.
 */
package ad.mediation;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class GameStrategy extends StrategyGroup {

    @Override
    protected final StrategyGroup.ConfigItem parseConfig(@NonNull JSONObject json) {
        // Called once per config object by StrategyGroup.parseFields; super.parseFields inside
        // GameConfig reads the base config id first.
        GameConfig config = new GameConfig();
        config.parseFields(json);
        return config;
    }

    public static final class GameConfig extends StrategyGroup.ConfigItem {

        private int switchOn;

        private String batId;

        private int firstShow;

        private int interval;

        private int lastShown;

        private String type;

        private int refreshInterval;

        @Override
        protected final void parseFields(@NonNull JSONObject json) {
            super.parseFields(json);
            // Missing fields fall back to defaults: switch 0 (off), first show 1, interval, last
            // shown and refresh interval 0, and batId and type empty.
            switchOn = json.optInt("game_switch", 0);
            // All spaces are removed, so " fb_ins " and "fb _ins" both become "fb_ins".
            batId = json.optString("game_batid", "").replaceAll(
                    " ","");
            firstShow = json.optInt("game_firstshow", 1);
            interval = json.optInt("game_interval", 0);
            lastShown = json.optInt("game_last", 0);
            type = json.optString("game_type", "").replaceAll(
                    " ", "");
            refreshInterval = json.optInt("game_refreshinterval", 0);
        }

        /**
         * The ad switcher
         */
        public final boolean isSwitchOn() {
            // Only the value 1 counts as on; any other number, including the default 0, is off.
            return switchOn == 1;
        }

        public final String getBatId() {
            // Spaces were already removed during parsing; trim also drops other leading or
            // trailing whitespace, such as tabs.
            return batId.trim();
        }

        /**
         * The adapter's type name, e.g. "fb_ins".
         */
        public final String getType() {
            return type;
        }

        public final int getFirstShow() {
            return firstShow;
        }

        public final int getInterval() {
            return interval;
        }

        public final int getLastShown() {
            return lastShown;
        }

        public final int getRefreshInterval() {
            return refreshInterval;
        }
    }
}
