package ad.mediation;

/**
 * What every ad adapter tells about itself.
 */
public interface AdListener {

    /**
     * The strategy's name for the adapter, e.g. "fb_sdk" or "am_rvideo".
     */
    String getAdTypeName();

    /**
     * The scenes' name for the same value.
     */
    default String getNetworkName() {
        return getAdTypeName();
    }
}
