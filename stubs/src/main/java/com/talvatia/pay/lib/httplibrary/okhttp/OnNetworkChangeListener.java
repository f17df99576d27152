package com.talvatia.pay.lib.httplibrary.okhttp;

/** Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) network switches seen by HttpManager. */
public interface OnNetworkChangeListener {

    void onNetworkChange(boolean networkAvailable, boolean isConnectedChanged);

    void onNetworkEthChange(boolean isConnected);

    void onNetworkHttpWifi(boolean isConnected);
}
