package com.talvatia.pay.sdk;

/**
 * Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) state holder: the environment, the channel and the
 * order of the payment that FUPaySDK last started.
 */
public final class FUPayManager {

    private static final FUPayManager INSTANCE = new FUPayManager();

    private EnvType payEnvType = EnvType.PRO;
    private FUPayType curPayType;
    private FUPayParamModel payModel;
    private String wxAppId = "";

    private FUPayManager() {
    }

    public static FUPayManager getInstance() {
        return INSTANCE;
    }

    public EnvType getPayEnvType() {
        return payEnvType;
    }

    void setPayEnvType(EnvType type) {
        payEnvType = type;
    }

    public FUPayType getCurPayType() {
        return curPayType;
    }

    public FUPayParamModel getPayModel() {
        return payModel;
    }

    void startPay(FUPayType type, FUPayParamModel model) {
        curPayType = type;
        payModel = model;
    }

    public String getWxAppId() {
        return wxAppId;
    }
}
