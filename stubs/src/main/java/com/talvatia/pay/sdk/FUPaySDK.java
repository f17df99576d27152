package com.talvatia.pay.sdk;

import android.app.Activity;

/**
 * Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) entry point. Payment is a billing service that
 * can't be had here: every payment started through it answers unpaid, and the app's pay screen ends as on a real
 * failed payment.
 */
public final class FUPaySDK {

    private FUPaySDK() {
    }

    public static void setPayEnvType(EnvType type) {
        FUPayManager.getInstance().setPayEnvType(type);
    }

    public static void startPayType(Activity activity, FUPayType type, FUPayParamModel model, FUPayCallBack callBack) {
        FUPayManager.getInstance().startPay(type, model);
        com.talvatia.pay.utils.ActivityManager.getInstance().setCurrentActivity(activity);
        if (callBack != null) {
            callBack.payResultCallBack(false, "unpaid", type + " payment of order " + (model == null ? "" : model.orderId) + " not completed");
        }
    }
}
