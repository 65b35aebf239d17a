/*
 * Adapts AdItem's per-event reports to AdSdk's static reporting calls, one call per event, and
 * keeps no state of its own. Each method passes the same seven strings through unchanged, only
 * reordered.
 */
package b.a.ac;

import ad.mediation.AdSdk;
import ad.mediation.core.AdCallback;

/**
 * Hands AdItem's reports to AdSdk: a load is a fill, an impression is a show.
 */
public class DefaultAdCallback implements AdCallback {

    @Override
    public void reportRequest(String adUnitId, String placementId, String adTypeName, String slotIndex,
                              String trackingId, String trackingGroup, String trackingExtra) {
        // AdSdk takes tracking group and extra first, then type, unit, placement, slot and
        // tracking id. All four methods use this order, so a change to AdSdk's parameters must be
        // mirrored in each of them.
        AdSdk.reportRequest(trackingGroup, trackingExtra, adTypeName, adUnitId, placementId,
                slotIndex, trackingId);
    }

    @Override
    public void reportLoaded(String adUnitId, String placementId, String adTypeName, String slotIndex,
                             String trackingId, String trackingGroup, String trackingExtra) {
        AdSdk.reportFill(trackingGroup, trackingExtra, adTypeName, adUnitId, placementId,
                slotIndex, trackingId);
    }

    @Override
    public void reportImpression(String adUnitId, String placementId, String adTypeName, String slotIndex,
                                 String trackingId, String trackingGroup, String trackingExtra) {
        AdSdk.reportShow(trackingGroup, trackingExtra, adTypeName, adUnitId, placementId,
                slotIndex, trackingId);
    }

    @Override
    public void reportClick(String adUnitId, String placementId, String adTypeName, String slotIndex,
                            String trackingId, String trackingGroup, String trackingExtra) {
        AdSdk.reportClick(trackingGroup, trackingExtra, adTypeName, adUnitId, placementId,
                slotIndex, trackingId);
    }
}
