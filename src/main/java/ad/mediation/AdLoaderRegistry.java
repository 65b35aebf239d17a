/*
 * Keeps one process-wide map from batId to ServiceAdLoader, so every load for a placement reuses
 * the same loader.
 */
package ad.mediation;

import java.util.HashMap;
import java.util.Map;

/**
 * One ServiceAdLoader per batId.
 */
public final class AdLoaderRegistry {
    /**
     * volatile lets the double-checked lock publish a fully constructed instance.
     */
    private static volatile AdLoaderRegistry instance;
    private final Map<String, ServiceAdLoader> loaders = new HashMap<>();

    public static AdLoaderRegistry getInstance() {
        if (instance == null) {
            synchronized (AdLoaderRegistry.class) {
                if (instance == null) {
                    instance = new AdLoaderRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * synchronized, so two threads asking for the same new batId at once receive the same loader.
     */
    public final synchronized ServiceAdLoader getOrCreateLoader(String batId) {
        ServiceAdLoader loader = loaders.get(batId);
        if (loader == null) {
            loader = new ServiceAdLoader(batId);
            loaders.put(batId, loader);
        }
        return loader;
    }
}
