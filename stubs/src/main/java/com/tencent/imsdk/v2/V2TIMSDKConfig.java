package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM's (com.tencent.imsdk.v2, not a dependency here) SDK settings: the log level.
 */
public class V2TIMSDKConfig {
    public static final int V2TIM_LOG_ERROR = 6;

    private int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public int getLogLevel() {
        return logLevel;
    }
}
