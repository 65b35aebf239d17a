package ad.mediation;

/**
 * RequestDispatcher's init listener, set by AdStrategyManager.init: told once, after the
 * strategy server's first answer.
 */
final class StrategyInitListener {
    final AdStrategyManager owner;

    StrategyInitListener(AdStrategyManager owner) {
        this.owner = owner;
    }

    final void onInitFinished(int code) {
        LogUtil.log("strategy server answered, code = " + code);
    }
}
