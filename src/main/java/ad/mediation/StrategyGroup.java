/*
 * Base class for a parsed strategy group. fromJson builds an instance of the requested subclass by
 * reflection; parseFields then reads the group and plan ids and turns each element of the configs
 * array into a subclass-specific ConfigItem via parseConfig. The id is the service number passed
 * in by the caller, not a field of the JSON. Subclasses need an accessible no-argument
 * constructor, and parseConfig runs before fromJson returns.
 */
package ad.mediation;

import android.support.annotation.NonNull;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class StrategyGroup<TConfig extends StrategyGroup.ConfigItem> {

    /**
     * Stays null unless a non-empty configs array parses completely; getFirstConfig then returns
     * null.
     */
    private ArrayList<TConfig> configs;

    private int id;

    /**
     * Returns null when the text is not valid JSON or the class cannot be instantiated.
     */
    public static <T extends StrategyGroup> T fromJson(int id,@NonNull String json,
                                                              Class<T> destClass) {
        JSONObject object;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return createFromJson(id, object, destClass);
    }

    private static <T extends StrategyGroup> T createFromJson(int id, @NonNull JSONObject json,
                                                                    Class<T> destClass) {
        T strategy;
        try {
            // Class.newInstance needs an accessible no-argument constructor; GameStrategy relies
            // on its implicit one.
            strategy = destClass.newInstance();
            ((StrategyGroup) strategy).parseFields(id, json);
            return strategy;
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    private boolean parseFields(int id, @NonNull JSONObject json) {
        if (json == null) return false;

        this.id = id;
        try {
            // Missing ids default to 0.
            groupId = json.optInt("group_id", 0);
            planId = json.optInt("plan_id", 0);
            JSONArray configArray = json.optJSONArray("configs");
            if (configArray != null) {
                int length = configArray.length();
                if (length > 0) {
                    ArrayList<TConfig> configs = new ArrayList<>(length);
                    for (int i = 0; i < length; i++) {
                        // getJSONObject throws when an element is not an object; the catch then
                        // returns false and no configs are kept for the whole group.
                        JSONObject configObj = configArray.getJSONObject(i);
                        if (configObj != null) {
                            TConfig config = parseConfig(configObj);
                            configs.add(config);
                        }
                    }
                    // Assigned only after every element has parsed, so a partial list is never
                    // stored.
                    this.configs = configs;
                }
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Get the id of strategy
     */
    public final int getId() {
        return id;
    }

    /**
     * Builds one config from a single element of the configs array; each subclass decides which
     * fields to read.
     */
    protected abstract TConfig parseConfig(@NonNull JSONObject json);

    private int groupId;

    private int planId;

    /**
     * Get the request group id of this strategy
     */
    public final int getGroupId() {
        return groupId;
    }

    /**
     * Get the plan id of this strategy
     */
    public final int getPlanId() {
        return planId;
    }

    /**
     * Get the FIRST <code>TConfig</code> of this strategy, generally, <code>TConfig</code> will
     * be contained by an <code>ArrayList</code> in <code>StrategyGroup</code>.
     *
     * @return TConfig the first config of ad strategy, if null means no any ad strategy has loaded.
     */
    public final TConfig getFirstConfig() {
        // Returns null when the configs array was missing, empty or failed to parse;
        // StrategyRequester.parseStrategies drops such groups.
        if (configs == null || configs.size() <= 0) return null;
        return configs.get(0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("id:");
        builder.append(id);
        builder.append(",");
        builder.append("groupID:");
        builder.append(groupId);
        builder.append(",");
        builder.append("planId\uff1a");
        builder.append(planId);
        return builder.toString();
    }

    public abstract static class ConfigItem {
        int configId;

        /**
         * Subclasses override this and call super first so that config_id is read, defaulting to
         * 0.
         */
        protected void parseFields(@NonNull JSONObject json) {
            configId = json.optInt("config_id", 0);
        }

        public final int getConfigId() {
            return configId;
        }
    }
}
