/*
 * Builds a JSON app event from its five fields and hands it to EventTracker.send on the running
 * thread. A failure in building or sending is only logged.
 */
package ad.mediation;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one app event (e.g. the app coming to the front) through EventTracker.
 */
final class AppEventTask extends SafeRunnable {
    final String que;
    final AppEventType type;
    final AppState state;
    final String what;
    final String name;

    AppEventTask(String que, AppEventType type, AppState state, String what, String name) {
        this.que = que;
        this.type = type;
        this.state = state;
        this.what = what;
        this.name = name;
    }

    @Override
    protected final void execute() throws IOException {
        JSONObject event;
        try {
            // Both enums are sent by name, e.g. type "OPEN" and state "FRONT".
            event = new JSONObject()
                    .put("que", que)
                    .put("type", type.name())
                    .put("state", state.name())
                    .put("what", what)
                    .put("name", name);
        } catch (JSONException e) {
            // The JSONException is wrapped so that IOException is the only checked failure execute
            // declares.
            throw new IOException(e);
        }
        EventTracker.getInstance().send(event);
    }

    @Override
    protected final void onError(Throwable t) {
        LogUtil.error("app event not sent: " + t);
    }

    @Override
    protected final void onFinish() {
    }
}
