/*
 * Callback for AdStrategyManager.loadStrategies. It parses a successful response into groups of
 * the given strategy class and passes them to the StrategyLoadCallback. It passes null instead
 * when the request fails or no usable group is found.
 */
package ad.mediation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The response handler for <code>StrategyRequester</code>.
 */
final class StrategyResponseHandler implements RequestCallback {

    final StrategyRequester requester;
    /**
     * A raw Class, so any StrategyGroup subclass can be passed; AdStrategyManager passes
     * GameStrategy.
     */
    final Class strategyClass;
    final AdStrategyManager.StrategyLoadCallback callback;

    StrategyResponseHandler(StrategyRequester requester, Class strategyClass,
                            AdStrategyManager.StrategyLoadCallback callback) {
        this.requester = requester;
        this.strategyClass = strategyClass;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        // A null response ends here without calling the callback.
        if (response != null) {
            List strategies = StrategyRequester.parseStrategies(response, strategyClass);
            // parseStrategies returns an empty list, not null, when nothing matches; in either
            // case the callback receives null rather than an empty list.
            if (strategies == null || strategies.size() == 0) {
                LogUtil.log("Strategy Empty:" + response.toString());
                if (callback != null) callback.onStrategiesLoaded(null);
                return;
            }

            LogUtil.log("requestStrategy Success:" + response.toString());
            if (callback != null) {
                // Exceptions thrown by the app's callback are caught and printed only on this
                // path.
                try {
                    // Copied into a new ArrayList because the callback takes an ArrayList of
                    // StrategyGroup.
                    callback.onStrategiesLoaded(new ArrayList<StrategyGroup>(strategies));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onFailure(StrategyStatus error) {
        LogUtil.log("requestStrategy Fail:errorMessage = " + error.getErrorMessage()
                + "   errorCode = " + error.getErrorCode());
        if (callback != null) callback.onStrategiesLoaded(null);
    }
}
