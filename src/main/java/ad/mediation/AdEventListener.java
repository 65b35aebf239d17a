package ad.mediation;

/**
 * The raw events AdItem sends to its adapter listener.
 */
public interface AdEventListener extends AdEventCallback {

    default void onAdOpened(AdItem item) {
    }

    default void onAdLeftApplication(AdItem item) {
    }

    /**
     * An impression is a successful show.
     */
    default void onAdImpression(AdItem item) {
        onShowSuccess(item);
    }
}
