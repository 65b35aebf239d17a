package b.a.ac;

/**
 * What the game hears of an ad it asked to show.
 */
public interface AdShowStatusListener {

    void onClose(String sceneType, int serviceId);

    void onSuccess(String sceneType, int serviceId);

    void onRewardedVideoCompleted(String sceneType, int serviceId);

    void onFailure(String sceneType, int serviceId);

    void onExit();
}
