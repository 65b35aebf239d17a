/*
 * Receives the response to an ad-config request started by AdConfigLoader. It parses each
 * "service_" entry into a GameStrategy, caches each one in AdStyleCache, then asks AdPreloader to
 * load all ads. A failed request is only logged.
 */
package ad.mediation;

import java.util.List;

import org.json.JSONObject;

final class AdConfigCallback implements RequestCallback {
    final AdConfigLoader owner;

    AdConfigCallback(AdConfigLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        // Each service's strategy group is kept by its service id, then every switched-on ad is
        // preloaded.
        List<GameStrategy> strategies = StrategyRequester.parseStrategies(response, GameStrategy.class);
        for (GameStrategy strategy : strategies) {
            AdStyleCache.getInstance().put(strategy);
        }
        AdPreloader.getInstance().loadAllAds();
    }

    @Override
    public final void onFailure(StrategyStatus error) {
        // Nothing is retried here, so a failed request leaves the style cache unchanged.
        LogUtil.error("loadAdConfig Fail:errorMessage = " + error.getErrorMessage()
                + "   errorCode = " + error.getErrorCode());
    }
}
