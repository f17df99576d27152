package com.jalvera.eyg.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs the salt of the shop's SMS and password requests: MD5 of the salt and the app key, in lower-case hex.
 */
public final class SignUtil {

    public static final String APP_KEY = "eyg-android";

    private SignUtil() {
    }

    public static String sign(int salt) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((salt + APP_KEY).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
