/*
 * Receives a strategy request's answer: the server's JSON or a failure status.
 */
package ad.mediation;

import org.json.JSONObject;

public interface RequestCallback {

    void onSuccess(JSONObject response);

    void onFailure(StrategyStatus error);
}
