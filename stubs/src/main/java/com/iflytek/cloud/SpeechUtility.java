package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for iFlytek MSC's (com.iflytek.cloud, a vendor jar that is not served) SDK entry: records the app's
 * parameters; there is no speech cloud here.
 */
public class SpeechUtility {
    private static SpeechUtility utility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }
}
