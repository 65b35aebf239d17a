// Stand-in for Audience Network's com.facebook.ads.AdError: a failed load's code and message.
package com.facebook.ads;

public class AdError {

    /** The network had no ad for the placement. */
    static final int NO_FILL_ERROR_CODE = 1001;

    private final int errorCode;
    private final String errorMessage;

    AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
