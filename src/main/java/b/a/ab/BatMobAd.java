/*
 * Wraps an untyped ad object together with its placement id and a cache flag, all fixed at
 * construction and exposed only through getters.
 */
package b.a.ab;

public class BatMobAd {
    /**
     * Stored as Object, so callers must cast it to whatever concrete type was passed in.
     */
    private Object mObject;
    private String mPlacementId;
    private boolean isCache;

    public BatMobAd(Object object, String placementId,boolean isCache) {
        this.mObject = object;
        this.mPlacementId = placementId;
        this.isCache = isCache;
    }

    public Object getObject() {
        return mObject;
    }

    public String getPlacementId() {
        return mPlacementId;
    }

    public boolean isCache() {
        return isCache;
    }
}
