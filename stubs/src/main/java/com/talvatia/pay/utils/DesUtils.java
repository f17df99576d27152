package com.talvatia.pay.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/** Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) DES helper: decrypts the base64 "message" of an answer with the order's token. */
public final class DesUtils {

    private DesUtils() {
    }

    public static String decryptDES(String message, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
        return new String(cipher.doFinal(Base64.decode(message, Base64.DEFAULT)), "UTF-8");
    }
}
