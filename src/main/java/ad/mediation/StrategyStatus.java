/*
 * Immutable failure code and message; RequestDispatcher fills them with the HTTP status and body,
 * or with -1 and the exception's message.
 */
package ad.mediation;

/**
 * Why a request to the server failed.
 */
public final class StrategyStatus {
    private final int errorCode;
    private final String errorMessage;

    public StrategyStatus(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }
}
