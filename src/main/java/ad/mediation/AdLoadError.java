/*
 * Holds one network's failure code and message; AdLoadRequest collects these and passes them to
 * onLoadFailed.
 */
package ad.mediation;

/**
 * One failed network of a load.
 */
public final class AdLoadError {
    private final String code;
    private final String message;

    public AdLoadError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public final String getCode() {
        return code;
    }

    public final String getMessage() {
        return message;
    }
}
