package ad.mediation;

import org.json.JSONObject;

/**
 * Receives the result of the request sent by AdConfigLoader.loadAdConfig.
 */
final class AdConfigCallback implements RequestCallback {
    final AdConfigLoader owner;

    AdConfigCallback(AdConfigLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(JSONObject response) {


    }

    @Override
    public final void onFailure(StrategyStatus error) {

    }
}
