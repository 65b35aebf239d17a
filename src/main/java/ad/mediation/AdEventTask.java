/*
 * Builds a JSON report of one ad event from its fields and hands it to EventTracker.send, which
 * adds the app-wide fields and posts it on the same thread. A JSONException while building is
 * rethrown as IOException, so building and sending fail the same way. Failures reach onError,
 * which only logs them, and onFinish does nothing.
 */
package ad.mediation;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one ad event (request, fill, show or click) through EventTracker.
 */
final class AdEventTask extends SafeRunnable {
    final String que;
    final AdEventType type;
    final String what;
    final String ima;
    final String planIds;
    final String requestTimes;
    final String currentTimes;
    final String platform;
    final String bidId;
    final String consume;
    final String displayId;
    final String sessionId;

    AdEventTask(String que, AdEventType type, String what, String ima, String planIds,
                String requestTimes, String currentTimes, String platform, String bidId,
                String consume, String displayId, String sessionId) {
        this.que = que;
        this.type = type;
        this.what = what;
        this.ima = ima;
        this.planIds = planIds;
        this.requestTimes = requestTimes;
        this.currentTimes = currentTimes;
        this.platform = platform;
        this.bidId = bidId;
        this.consume = consume;
        this.displayId = displayId;
        this.sessionId = sessionId;
    }

    @Override
    protected final void execute() throws IOException {
        JSONObject event;
        try {
            // The keys are the report's field names; the event kind is sent as the enum constant's
            // name, e.g. "SHOW".
            event = new JSONObject()
                    .put("que", que)
                    .put("type", type.name())
                    .put("what", what)
                    .put("ima", ima)
                    .put("plan_ids", planIds)
                    .put("request_times", requestTimes)
                    .put("current_times", currentTimes)
                    .put("platform", platform)
                    .put("ad_bid_id", bidId)
                    .put("consume", consume)
                    .put("display_id", displayId)
                    .put("session_id", sessionId);
        } catch (JSONException e) {
            // The JSONException is wrapped so that IOException is the only checked failure execute
            // declares, the same one a failed send throws.
            throw new IOException(e);
        }
        // send adds the app ids and user id to this same object before posting it.
        EventTracker.getInstance().send(event);
    }

    @Override
    protected final void onError(Throwable t) {
        // A failed event is only logged; nothing here retries it.
        LogUtil.error("ad event not sent: " + t);
    }

    @Override
    protected final void onFinish() {
    }
}
