package b.a.ac;

import ad.mediation.AdConfigLoader;
import ad.mediation.AdSdk;
import ad.mediation.AdStrategyManager;
import ad.mediation.core.ConfigLoader;

/**
 * Finishes GameAdLib.init once the SDK settings are read: the strategy manager, the event SDK
 * (with the BtId) and the init-time strategy request.
 */
final class InitCallback implements ConfigLoader.Callback {
    final GameAdLib owner;
    final String btId;

    InitCallback(GameAdLib owner, String btId) {
        this.owner = owner;
        this.btId = btId;
    }

    @Override
    public void onConfigLoaded(String token, String channel) {
        AdKeyConfig config = owner.adKeyConfig;
        AdStrategyManager.getInstance().init(config.getAppKey(), config.getEntranceId(), token, channel);
        AdSdk.init(owner.application, config.getAppKey(), String.valueOf(config.getEntranceId()), btId);
        AdConfigLoader.getInstance().loadAdConfig(owner.application);
    }
}
