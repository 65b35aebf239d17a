package ad.mediation.core;

/**
 * Receives AdItem's request, load, impression and click reports. Every argument is a String:
 * the ad unit id, placement id, adapter type name, slot index and the three tracking values.
 */
public interface AdCallback {

    void reportRequest(String adUnitId, String placementId, String adTypeName, String slotIndex,
                       String trackingId, String trackingGroup, String trackingExtra);

    void reportLoaded(String adUnitId, String placementId, String adTypeName, String slotIndex,
                      String trackingId, String trackingGroup, String trackingExtra);

    void reportImpression(String adUnitId, String placementId, String adTypeName, String slotIndex,
                          String trackingId, String trackingGroup, String trackingExtra);

    void reportClick(String adUnitId, String placementId, String adTypeName, String slotIndex,
                     String trackingId, String trackingGroup, String trackingExtra);
}
