package b.a.ab;

/**
 * An ad network's error: its message and its code, both as text.
 */
public class AdError {

    private String mErrorMsg;
    private String mErrorCode;

    public AdError(String errorMsg, String errorCode) {
        this.mErrorMsg = errorMsg;
        this.mErrorCode = errorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public String getErrorCode() {
        return mErrorCode;
    }
}
