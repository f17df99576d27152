package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's (com.iflytek.cloud, not served) error: a code and its description.
 */
public class SpeechError extends Exception {
    /**
     * Not exposed here, unlike iFlytek's SpeechError, which returns it from getErrorCode.
     */
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }
}
