package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's (com.iflytek.cloud, not served) recognition result: the result JSON text.
 */
public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
