/*
 * Runs one payment for the order passed in through start. onCreate reads the extras and, if they
 * pass the guard in initFromIntent, startPaymentByType picks a route by payType. Most routes ask
 * the backend for payment data and hand it to the WeChat SDK, a WeChat mini program, PayUtils,
 * FUPaySDK, an external URL or a QR code popup. Results come back through SDK callbacks, a
 * PayResult event on the EventBus, or polling of the payment-status API after the user returns to
 * this activity. Flows end in onPaySuccess, which posts OrderPay and opens PayFinishActivity, or
 * in exitPage, which finishes and releases the loading popup and poll timer.
 */
package com.jalvera.eyg.module.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import countdown.CountDownHelper;

import com.lornelio.xbase.qk.bean.ERR;
import com.talvatia.pay.sdk.EnvType;
import com.talvatia.pay.sdk.FUPayCallBack;
import com.talvatia.pay.sdk.FUPayParamModel;
import com.talvatia.pay.sdk.FUPaySDK;
import com.talvatia.pay.sdk.FUPayType;
import com.jalvera.eyg.base.activits.PayFinishActivity;
import com.jalvera.eyg.base.loading.LoadingView;
import com.jalvera.eyg.bean.base.PayResult;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.OrderPay;
import com.jalvera.eyg.bean.common.WxPayBean;
import com.jalvera.eyg.bean.pay_bean.CMBAliPayBean;
import com.jalvera.eyg.bean.pay_bean.CMBWxPayBean;
import com.jalvera.eyg.bean.pay_bean.FyBean;
import com.jalvera.eyg.tools.PayUtils;
import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.request.JsonCallback;

import java.util.HashMap;

import app.util.ToastUtils;
import app.bus.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import log.Logger;

import app.api.ApiRequests;

public class XPayActivity extends Activity {

    /**
     * 订单类型
     */
    private int orderType;
    /**
     * Selects the branch in startPaymentByType; it is -1 when the "type" extra is missing, which
     * makes initFromIntent exit.
     */
    private int payType;
    /**
     * Required: initFromIntent exits when it is null. It is sent to most payment APIs and to the
     * status query.
     */
    private String orderId;
    /**
     * Not checked by the guard in initFromIntent, but used by the status query, the OrderPay event
     * and PayFinishActivity.
     */
    private String orderNumber;
    /**
     * Must be above 0 to start. Routes that need a string build it with payAmount + "", so 99.0
     * becomes "99.0".
     */
    private double payAmount;
    /**
     * Created lazily in startPaymentByType, so code that runs before it exists has to null-check
     * it, as exitPage does.
     */
    private LoadingView loadingView;

    /**
     * pauseTime stays 0 until the first onPause, which keeps onResume from polling on first
     * display. resumeTime is reset to 0 on every pause, so a status reply that arrives while the
     * page is in the background sees 0.
     */
    private long resumeTime, pauseTime;

    /**
     * Non-null only while polling. Every stop both cancels and nulls it, so onResume can tell
     * whether a new poll may be created.
     */
    private CountDownHelper pollTimer;

    /**
     * The payType value travels under the key "type", and initFromIntent reads it back under the
     * same key.
     */
    public static void start(Activity activity, int orderType, String orderId, String orderNumber, int type, double payAmount) {
        Intent intent = new Intent(activity, XPayActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("type", type);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("payAmount", payAmount);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initFromIntent can already call exitPage here. Registration still happens afterwards,
        // and onDestroy unregisters it.
        initFromIntent();
        EventBusHelper.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getDefault().unregister(this);
        // Cancelling here stops late ticks from querying and touching a destroyed activity.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    /**
     * Delivered on the main thread. Status 1 is treated as paid; any other status closes the page
     * without a success screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(PayResult event) {
        if (event.getStatus() == 1) {
            onPaySuccess();
        } else {
            exitPage();
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored, so the page closes through the finish calls in onPaySuccess
        // and exitPage.
        return;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving for a payment app lands here. The timestamp marks when the user left, and
        // polling stops while the page is hidden.
        resumeTime = 0L;
        pauseTime = System.currentTimeMillis();
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        // pauseTime > 100 is true only after at least one pause, so polling starts when the user
        // comes back from another app. pollTimer == null stops a second timer from being stacked.
        if (pollTimer == null && pauseTime > 100) {
            pollTimer = new CountDownHelper();
            // Both onTick and onFinish query the status, so the payment is checked repeatedly
            // across the 20 * 1000 and 3000 values given to the timer.
            pollTimer.start(20 * 1000, 3000, new CountDownHelper.CountDownListener() {
                @Override
                public void onFinish() {
                    queryPayResult();
                }

                @Override
                public void onTick(long l) {
                    queryPayResult();
                }
            });
        }
    }

    /**
     * 查询支付结果
     */
    private void queryPayResult() {
        // Runs once per tick. The popup is shown again on each query and dismissed by exitPage.
        loadingView.showPopupWindow();
        ApiRequests.getPaymentStatus(orderId, orderNumber).submit(new JsonCallback<ResponseData<Boolean>>() {
            @Override
            public void onFailure(ERR err) {
                exitPage();
                ToastUtils.showToast(XPayActivity.this, "");
            }

            @Override
            public void onSuccess(ResponseData<Boolean> response) {
                // "000000" is the success code that every response handler in this class compares
                // against.
                if (response.getCode().equals("000000")) {
                    if (response.getContent()) {
                        onPaySuccess();
                    } else {
                        // Unpaid replies act only within 30 minutes (1,800,000 ms) of the last
                        // pause. Later replies change nothing.
                        if (System.currentTimeMillis() - pauseTime < 1000 * 30 * 60) {
                            if (resumeTime > 0 && System.currentTimeMillis() > resumeTime + 1000 * 5) {
                                //已经回到前台5秒钟，查询还是未支付。可直接结束activity
                                exitPage();
                            } else {
                                // Reached while resumeTime is 0 or the page has been back for 5
                                // seconds or less. Example: paused at t=0, resumed at t=6000, so
                                // 6000 > 4000 and the page exits. Resumed at t=3000 instead,
                                // nothing happens yet, and a later tick exits through the 5-second
                                // check. With resumeTime 0 neither condition holds.
                                if (resumeTime > (pauseTime + 1000 * 4)) {
                                    //失败
                                    exitPage();
                                }
                            }
                        }
                    }
                } else {
                    // Any other code ends the attempt and shows the server's message.
                    exitPage();
                    ToastUtils.showToast(XPayActivity.this, response.getMessage());
                }
            }
        });

    }


    /**
     * Checks whether any installed activity resolves the alipays scheme URI; openPayUrl uses the
     * answer to choose between that scheme and the plain URL.
     */
    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * 支付成功处理
     */
    private void onPaySuccess() {
        // The OrderPay event lets other subscribers learn the order is paid before this page opens
        // the finish screen and closes itself.
        EventBusHelper.getDefault().post(new OrderPay(0, orderNumber));
        PayFinishActivity.start(XPayActivity.this, orderType, orderNumber);
        finish();
    }

    /**
     * 退出页面
     */
    private void exitPage() {
        // finish only schedules the close, so the cleanup below still runs. The null checks let
        // this be called more than once, for example from a callback and a poll.
        finish();
        if (loadingView != null) {
            loadingView.dismiss();
        }
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    /**
     * 启动小程序支付方式一
     */
    private void launchMiniProgram(String orderId, String orderNumber, String amount) {
        // If sendReq returns true, the page stays open. The outcome is then found by resume
        // polling or a PayResult event.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "";
        // The three values are joined into the query string as they are, with no encoding.
        req.path = "pages/index/index?orderId=" + orderId + "&orderNumber=" + orderNumber + "&amount=" + amount;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版  沙箱环境
        boolean flag = api.sendReq(req);
        if (!flag) {
            exitPage();
            ToastUtils.showToast(XPayActivity.this, "");
        }
    }

    /**
     * 启动小程序支付方式2
     */
    private void launchCmbMiniProgram(String cmbMiniAppId, String cmbOrderId, String orderId, String encryptedTradeInfo, String merId, String encryptedCmbOrderId) {
        // The mini program's userName comes from the backend response, unlike launchMiniProgram,
        // which sets it here.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = cmbMiniAppId;
        req.path = "pages/newPay/index?cmbOrderId=" + cmbOrderId + "&orderId=" + orderId + "&encryptedTradeInfo=" + encryptedTradeInfo + "" + merId + "&encryptedCmbOrderId=" + encryptedCmbOrderId;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版  沙箱环境
        boolean flag = api.sendReq(req);
        if (!flag) {
            exitPage();
            ToastUtils.showToast(XPayActivity.this, "");
        }
    }

    /**
     * 使用SDK进行支付
     */
    private void startSdkPay(final String orderInfo) {
        // PayUtils maps its three outcomes: success goes to onPaySuccess, and both cancel and
        // failure toast and close the page.
        PayUtils.pay(XPayActivity.this, orderInfo, new PayUtils.PayCallback() {
            @Override
            public void onSuccess() {
                onPaySuccess();
            }

            @Override
            public void onCancel() {
                ToastUtils.showToast(XPayActivity.this, "");
                exitPage();
            }

            @Override
            public void onFailure() {
                ToastUtils.showToast(XPayActivity.this, "");
                exitPage();
            }
        });
    }

    /**
     * 根据paytype进行支付
     */
    private void startPaymentByType() {
        // The loading popup is shown before any request so it covers the network wait. Most
        // branches dismiss it through exitPage.
        if (loadingView == null) {
            loadingView = new LoadingView(this);
        }
        loadingView.showPopupWindow();
        switch (payType) {
            case 1://微信方式1
                requestWxPay();
                break;
            case 2://微信方式2
                requestWxMiniProgramPay();
                break;
            case 4://招行方式1-微信
                requestCmbWxPay();
                break;
            case 5://招行方式1-支付宝
                requestAlipayPay();
                break;
            case 12://招行方式2-支付宝
                requestAlipayH5Pay();
                break;
            // Cases 6 and 14 go straight to launchMiniProgram without a backend call, passing the
            // amount as a string.
            case 6://微信方式0
                launchMiniProgram(orderId, orderNumber, payAmount + "");
                break;
            case 7://银联二维码支付
                requestQrCodePay();
                break;
            case 14://CMB-WeChatPayCode
                launchMiniProgram(orderId, orderNumber, payAmount + "");
                break;
            case 20://二维码
                showQrCodePopup();
                break;
            case 27://复合支付 -> 微信小程序
                startTalvatiaPay(1);
                break;
            case 28://复合支付 -> 支付宝
                startTalvatiaPay(2);
                break;
            // An unknown payType only shows a toast; it neither calls exitPage nor dismisses the
            // loading popup.
            default:
                ToastUtils.showToast(this, "");
                break;
        }
    }

    /**
     * 复合支付 -> 微信 or 支付宝
     * @param isWechatPay   1->微信  2->支付宝
     */
    private void startTalvatiaPay(int isWechatPay) {
        // Maps 1 to 257 and 2 to 258. Any other argument leaves 0, which is still sent to
        // payFuyou.
        int payFuyou = 0;
        if (isWechatPay == 2) {
            payFuyou = 258;
        } else if (isWechatPay == 1) {
            payFuyou = 257;
        }
        ApiRequests.payFuyou(orderNumber, orderId, payAmount, payFuyou)
                .submit(new JsonCallback<ResponseData<FyBean>>() {
                    @Override
                    public void onFailure(ERR err) {
                        exitPage();
                    }

                    @Override
                    public void onSuccess(ResponseData<FyBean> response) {
                        if (response.getCode().equals("000000")) {

                            FyBean fyBean = response.getContent();
                            // Copies every order field from the backend reply into the SDK model.
                            // The SDK receives only what the server returned.
                            FUPayParamModel model = new FUPayParamModel();
                            model.mchntCd = fyBean.mchntCd;
                            model.orderId = fyBean.orderId;
                            model.orderAmt = fyBean.orderAmt;
                            model.orderDate = fyBean.orderDate;
                            model.backNotifyUrl = fyBean.backNotifyUrl;
                            model.goodsName = fyBean.goodsName;
                            model.goodsDetail = fyBean.goodsDetail;
                            model.orderTmStart = fyBean.orderTmStart;
                            model.orderTmEnd = fyBean.orderTmEnd;
                            model.order_token = fyBean.order_token;
                            model.isHideQueryDialog = true;

                            // The SDK environment is set before each start, so it is in effect
                            // before startPayType runs.
                            FUPaySDK.setPayEnvType(EnvType.PRO);

                            if (isWechatPay == 1) {
                                FUPaySDK.startPayType(XPayActivity.this, FUPayType.WX_MINI_PROGRAM, model, new FUPayCallBack() {
                                    @Override
                                    public void payResultCallBack(boolean payResult, String code, String msg) {
                                        Logger.log("" + payResult + "\ncode=" + code + "" + msg);
                                        // Only a failed result closes the page. A successful
                                        // result does nothing here, leaving success to resume
                                        // polling or a PayResult event.
                                        if (!payResult) {
                                            exitPage();
                                        }
                                    }
                                });
                            } else {
                                FUPaySDK.startPayType(XPayActivity.this, FUPayType.ALIPAYJL, model, new FUPayCallBack() {
                                    @Override
                                    public void payResultCallBack(boolean payResult, String code, String msg) {
                                        Logger.log("" + payResult + "\ncode=" + code + "" + msg);
                                        if (!payResult) {
                                            exitPage();
                                        }
                                    }
                                });
                            }
                        } else {
                            exitPage();
                            ToastUtils.showToast(XPayActivity.this, response.getMessage());
                        }
                    }
                });
    }

    /**
     * 微信支付方式一
     */
    private void requestWxPay() {
        ApiRequests.payWeChat(orderId, orderNumber, payAmount).submit(new JsonCallback<ResponseData<WxPayBean>>() {
            @Override
            public void onFailure(ERR err) {
                // exitPage dismisses the popup too, so this first dismiss is repeated there.
                loadingView.dismiss();
                //退出 支付页面
                exitPage();
                ToastUtils.showToast(XPayActivity.this, "");
            }

            @Override
            public void onSuccess(ResponseData<WxPayBean> response) {
                if (response.getCode().equals("000000")) {
                    // A false return means the SDK did not send the request. After a true return,
                    // the result has to arrive through onMessageWxPay or resume polling.
                    boolean flag = sendWxPayRequest(response.getContent());
                    if (!flag) {
                        ToastUtils.showToast(XPayActivity.this, "");
                        //退出 支付页面
                        exitPage();
                        loadingView.dismiss();
                    }
                } else {
                    ToastUtils.showToast(XPayActivity.this, response.getMessage());
                    exitPage();
                    loadingView.dismiss();
                }
            }
        });
    }

    /**
     * 微信支付方式二
     */
    private void requestWxMiniProgramPay() {
        // The response body is used as the order info for PayUtils rather than for the WeChat SDK.
        ApiRequests.payAlipay(orderId, orderNumber, payAmount).submit(new JsonCallback<ResponseData<WxPayBean>>() {
            @Override
            public void onFailure(ERR err) {
                exitPage();
                ToastUtils.showToast(XPayActivity.this, "");
            }

            @Override
            public void onSuccess(ResponseData<WxPayBean> response) {
                if (response.getCode().equals("000000")) {
                    startSdkPay(response.getContent().getBody());
                } else {
                    exitPage();
                    ToastUtils.showToast(XPayActivity.this, response.getMessage());
                }
            }
        });
    }

    /**
     * 二维码弹窗支付
     */
    private void showQrCodePopup() {
        // Channel 11 returns a string that is shown, with the amount, in EwmPop.
        ApiRequests.payOrderWithChannel(11, orderNumber, payAmount, orderId).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                exitPage();
            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                if (response.getCode().equals("000000")) {
                    BaseXPopup popup = new EwmPop(XPayActivity.this, response.getContent(), payAmount + "");
                    // Any view change from the popup, whatever its position, closes the page.
                    popup.setOnViewChangeListener(new OnViewChangeListener() {
                        @Override
                        public void onViewChange(int position, Object... o) {
                            exitPage();
                        }
                    });
                    popup.showPopupWindow();

                } else {
                    exitPage();
                    ToastUtils.showToast(XPayActivity.this, response.getMessage());
                }
            }
        });

    }

    /**
     * 支付宝支付方式二
     */
    private void requestAlipayPay() {
        // The code_url field of the reply becomes the URL handed to openPayUrl.
        ApiRequests.payZfbInvestment(orderNumber, payAmount, orderId).submit(new JsonCallback<ResponseData<CMBAliPayBean>>() {
            @Override
            public void onFailure(ERR err) {
                exitPage();
            }

            @Override
            public void onSuccess(ResponseData<CMBAliPayBean> response) {
                if (response.getCode().equals("000000")) {
                    openPayUrl(XPayActivity.this, response.getContent().code_url);
                } else {
                    exitPage();
                    ToastUtils.showToast(XPayActivity.this, response.getMessage());
                }
            }
        });
    }

    /**
     * 招行方式支付宝支付
     */
    private void requestAlipayH5Pay() {
        // Passes 12, the same number as the payType case that calls it. The returned string is
        // opened as the payment URL.
        ApiRequests.payAlipayOrder(12, orderNumber, payAmount, orderId).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                exitPage();
            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                if (response.getCode().equals("000000")) {
                    openPayUrl(XPayActivity.this, response.getContent());
                } else {
                    exitPage();
                    ToastUtils.showToast(XPayActivity.this, response.getMessage());
                }
            }
        });
    }

    /**
     * 微信支付方式3
     */
    private void requestCmbWxPay() {
        // The six backend fields are passed in the order launchCmbMiniProgram declares its
        // parameters.
        ApiRequests.payWxInvestment(orderNumber, payAmount, orderId).submit(new JsonCallback<ResponseData<CMBWxPayBean>>() {
            @Override
            public void onFailure(ERR err) {
                exitPage();
            }

            @Override
            public void onSuccess(ResponseData<CMBWxPayBean> response) {
                if (response.getCode().equals("000000")) {
                    CMBWxPayBean content = response.getContent();
                    launchCmbMiniProgram(
                            content.cmbMiniAppId,
                            content.cmbOrderId,
                            content.orderId,
                            content.encryptedTradeInfo,
                            content.merId,
                            content.encryptedCmbOrderId
                    );
                } else {
                    exitPage();
                    ToastUtils.showToast(XPayActivity.this, response.getMessage());
                }
            }
        });
    }

    /**
     * 二维码银联支付
     */
    private void requestQrCodePay() {
        // The reply is a map. If it has no "qrCode" key, get returns null and openPayUrl takes its
        // empty-URL exit.
        ApiRequests.payUnionpay(orderId, 1).submit(new JsonCallback<ResponseData<HashMap<String, String>>>() {
            @Override
            public void onFailure(ERR err) {
                loadingView.dismiss();
                //退出 支付页面
                exitPage();
                ToastUtils.showToast(XPayActivity.this, "");
            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, String>> response) {
                if (response.getCode().equals("000000")) {
                    openPayUrl(XPayActivity.this, response.getContent().get("qrCode"));
                } else {
                    ToastUtils.showToast(XPayActivity.this, response.getMessage());
                    exitPage();
                    loadingView.dismiss();
                }
            }
        });
    }


    /**
     * 从intent跳转携带的数据
     */
    private void initFromIntent() {
        // Missing extras fall back to -1, 0 or null, and each of those fails the check below.
        Intent intent = getIntent();
        if (intent != null) {
            orderType = intent.getIntExtra("orderType", -1);
            payType = intent.getIntExtra("type", -1);
            orderId = intent.getStringExtra("orderId");
            orderNumber = intent.getStringExtra("orderNumber");
            payAmount = intent.getDoubleExtra("payAmount", 0);
        }
        // Example: an intent without "payAmount" gives 0, so the page closes without contacting
        // any payment API.
        if (payType >= 0 && payAmount > 0 && orderId != null) {
            startPaymentByType();
        } else {
            exitPage();
        }

    }

    private void openPayUrl(Context context, String url) {
        // TextUtils.isEmpty covers both null and "", so a missing URL ends the attempt here.
        if (context == null || TextUtils.isEmpty(url)) {
            ToastUtils.showToast(this, "");
            exitPage();
            return;
        }
        // 判断支付宝，走支付宝
        if (isAlipayInstalled(this)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + url));
            context.startActivity(intent);
            onRestart();
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
            onRestart();
        }
    }

    /**
     * 发起微信支付请求
     */
    private boolean sendWxPayRequest(WxPayBean wxPayBean) {
        // Every field except appId comes from the server's WxPayBean, so the signature in sign has
        // to match the values copied alongside it.
        PayReq request = new PayReq();
        request.appId = "";
        request.partnerId = wxPayBean.getPartnerid();
        request.prepayId = wxPayBean.getPrepayid();
        request.packageValue = wxPayBean.getPayPackage();
        request.nonceStr = wxPayBean.getNoncestr();
        request.timeStamp = wxPayBean.getTimestamp();
        request.sign = wxPayBean.getSign();
        // The API object is created with a null app id and then registered with registerApp before
        // sendReq.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("");//将应用的appid注册到微信
        // A true return only means the request was handed to WeChat; it says nothing about the
        // payment outcome.
        boolean flag = msgApi.sendReq(request);//发送请求
        return flag;
    }
}
