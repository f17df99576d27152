package com.jalvera.eyg.tools;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.util.List;

import app.core.UserStateManager;
import app.dialog.PayTypeDialog;

public class PayHelper {

    // lets the user pick one of payTypes for the order, then opens the payment screen
    public static void startPay(Activity activity, int payMode, String orderId, String orderTitle,
                                double amount, List<Integer> payTypes) {
        new PayTypeDialog(activity, payMode, orderId, orderTitle, amount, payTypes).show();
    }

    // a coupon's threshold without trailing zeros ("满100可用")
    public static String formatThreshold(double threshold) {
        return new DecimalFormat("0.##").format(threshold);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // the mine tab came into view: fetch the signed-in user and the notices again once they are stale
    public static void check() {
        UserStateManager.getInstance().refresh(true);
        UserStateManager.getInstance().fetchNotice(true);
    }
}
