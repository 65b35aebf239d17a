package ad.mediation;

/**
 * One failed network of a load.
 */
public final class AdError2 {
    private final String code;
    private final String message;

    public AdError2(String code, String message) {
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
