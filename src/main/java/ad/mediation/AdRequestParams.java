package ad.mediation;

/**
 * The strategy values of one ad request. The getters read the set values under the names the
 * reports and scenes use.
 */
public class AdRequestParams {
    private String groupId;
    private String planId;
    private String configId;
    private int[] serviceIds;
    private String sceneName;
    private int refreshInterval;

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public final void setPlanId(String planId) {
        this.planId = planId;
    }

    public final void setConfigId(String configId) {
        this.configId = configId;
    }

    public final void setServiceIds(int[] serviceIds) {
        this.serviceIds = serviceIds;
    }

    public final void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public final void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public final String getGroupId() {
        return groupId;
    }

    public final String getTrackingGroup() {
        return groupId;
    }

    public final String getTrackingExtra() {
        return planId;
    }

    public final String getTrackingId() {
        return configId;
    }

    /**
     * The first service id, 0 when none is set.
     */
    public final int getSlotIndex() {
        return serviceIds != null && serviceIds.length > 0 ? serviceIds[0] : 0;
    }

    /**
     * Seconds a transition ad stays; the scenes store the strategy's last-shown value here.
     */
    public final int getShowTime() {
        return refreshInterval;
    }

    public final String getAdSource() {
        return sceneName;
    }

    public final int getMediationPlaceId() {
        return getSlotIndex();
    }

    /**
     * The native view type index handed to the receiver's getContextView.
     */
    public final int getViewIndex() {
        return 0;
    }
}
