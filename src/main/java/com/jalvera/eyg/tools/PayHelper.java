package com.jalvera.eyg.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.Locale;

public class PayHelper {

    // 2 decimals, no currency sign
    public static String formatPrice(double price) {
        return String.format(Locale.US, "%.2f", price);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
