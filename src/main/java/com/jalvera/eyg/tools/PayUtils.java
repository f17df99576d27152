/*
 * Runs an Alipay payment for an order string off the caller's thread and reports the outcome
 * through PayCallback. pay starts a new thread running PayRunnable, whose Handler is built in its
 * constructor and so is bound to the Looper of the thread that called pay. The callbacks therefore
 * run on that thread, not on the payment thread. run blocks on PayTask.payV2, turns the
 * resultStatus into a message code, and the handler turns that code into one callback.
 */
package com.jalvera.eyg.tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class PayUtils {

    /**
     * 支付
     */
    public static void pay(Activity activity, String payOrder, PayCallback callback) {
        Runnable payRunnable = new PayRunnable(activity, payOrder, callback);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    static class PayRunnable implements Runnable {
        private Activity activity;
        private String payOrder;
        private Handler mHandler;
        private PayCallback callback;

        public PayRunnable(Activity activity, String payOrder, PayCallback callback) {
            this.activity = activity;
            this.payOrder = payOrder;
            this.callback = callback;
            initHandler();
        }

        private void initHandler() {
            // The no-argument Handler uses the current thread's Looper, so pay must be called from
            // a thread that has one, such as the main thread; otherwise construction throws.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Codes come from run: 1 for status 9000 and 2 for 6001. Any other code,
                    // including the 0 that run sends for every other status, calls onFailure.
                    if (msg.what == 1) {
                        callback.onSuccess();
                    } else if (msg.what == 2) {
                        callback.onCancel();
                    } else {
                        callback.onFailure();
                    }
                }
            };

        }

        @Override
        public void run() {
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(payOrder, false);

            if (result.get("resultStatus").equals("9000")) {
                //支付成功
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            } else if (result.get("resultStatus").equals("6001")) {
                //取消支付
                Message msg = new Message();
                msg.what = 2;
                mHandler.sendMessage(msg);
            } else {
                //支付失败
                Message msg = new Message();
                msg.what = 0;
                mHandler.sendMessage(msg);
            }
        }
    }

    public interface PayCallback {
        void onSuccess();

        void onFailure();

        void onCancel();
    }
}
