package com.talvatia.pay.lib.httplibrary.okhttp;

import android.net.Network;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

/** Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) DNS bound to one network (the Wi-Fi one when HttpManager switches), the system's otherwise. */
public final class NetworkDns implements Dns {

    private static final NetworkDns INSTANCE = new NetworkDns();

    private Network network;

    private NetworkDns() {
    }

    public static NetworkDns getInstance() {
        return INSTANCE;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (network == null) {
            return Dns.SYSTEM.lookup(hostname);
        }
        return Arrays.asList(network.getAllByName(hostname));
    }
}
