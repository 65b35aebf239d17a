package ad.mediation;

/**
 * One strategy request for RequestDispatcher: the app key and id, the group (service) ids and
 * the callback for the answer.
 */
final class StrategyConfig {
    final String appKey;
    final RequestCallback callback;
    int appId;
    int[] groupIds;

    StrategyConfig(String appKey, RequestCallback callback) {
        this.appKey = appKey;
        this.callback = callback;
    }

    final StrategyConfig setAppId(int appId) {
        this.appId = appId;
        return this;
    }

    final StrategyConfig setGroupIds(int[] groupIds) {
        this.groupIds = groupIds;
        return this;
    }

    final StrategyConfig build() {
        return this;
    }
}
