package com.iflytek.cloud.a.d;

/**
 * 消息表。
 */
public enum c$b {

    /**
     * Occupies ordinal 0, so the wake message has ordinal 1.
     */
    undefined_0, // 未定义
    IVW_MSG_WAKEUP, // 唤醒消息
    IVW_MSG_ERROR, // 错误消息
    IVW_MSG_ISR_RESULT, // 识别结果消息
    IVW_MSG_ISR_EPS,
    IVW_MSG_VOLUME, // 音量回调消息
    IVW_MSG_ENROLL, // 唤醒注册消息
    IVW_MSG_RESET, // 重置消息

}
