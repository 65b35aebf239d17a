/*
 * Maps each strategy group's id to the group, so shows and preloads can find a slot's group by its
 * service id.
 */
package ad.mediation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The strategy groups of the init-time request, by service id.
 */
public class AdStyleCache {
    private static volatile AdStyleCache instance;
    /**
     * ConcurrentHashMap allows puts and reads from different threads; a later group with the same
     * id replaces the earlier one.
     */
    private final Map<Integer, StrategyGroup> styles = new ConcurrentHashMap<>();

    public static AdStyleCache getInstance() {
        if (instance == null) {
            synchronized (AdStyleCache.class) {
                if (instance == null) {
                    instance = new AdStyleCache();
                }
            }
        }
        return instance;
    }

    public final void put(StrategyGroup group) {
        styles.put(group.getId(), group);
    }

    public final StrategyGroup getStyle(int slot) {
        return styles.get(slot);
    }

    public final List<StrategyGroup> getAll() {
        // Returns a snapshot list, so callers can iterate it while the map changes.
        return new ArrayList<>(styles.values());
    }
}
