/*
 * Sends every payment-flow request of the SDK and turns replies into typed models, through one
 * shared instance. Most methods follow the same path. They read merchant code, order date and
 * order ID from a FUPayParamModel, either passed directly or taken from a request model's
 * fuPayParamModel. They add the endpoint's own fields and a "ver" string to fresh HttpParams,
 * close the chain with realPutRootInfo, and post asynchronously to LMAppConfig.getAllBaseUrl() at
 * an HttpUri. On a successful reply with a non-empty decodeRSARspMsg, the callback parses that
 * text with Gson into httpStatus.obj and passes the same HttpStatus to the caller's
 * OnDataListener. Some methods also show and dismiss a dialog through ActivityManager.
 * getCmbWebUrl instead posts an unsigned form straight to a caller-given URL.
 */
package com.talvatia.pay.http;

import android.text.TextUtils;

import com.talvatia.pay.LMAppConfig;
import com.talvatia.pay.http.model.AllInstalListRes;
import com.talvatia.pay.http.model.AllInstalRateRes;
import com.talvatia.pay.http.model.AllInstalSmsRes;
import com.talvatia.pay.http.model.AllOrderRes;
import com.talvatia.pay.http.model.AllPayRes;
import com.talvatia.pay.http.model.AllQueryRes;
import com.talvatia.pay.http.model.AllQuickBinRes;
import com.talvatia.pay.http.model.AllQuickBindRes;
import com.talvatia.pay.http.model.AllQuickLimitRes;
import com.talvatia.pay.http.model.AllQuickOrderRes;
import com.talvatia.pay.lib.httplibrary.okhttp.HttpCallback;
import com.talvatia.pay.lib.httplibrary.okhttp.HttpManager;
import com.talvatia.pay.lib.httplibrary.okhttp.HttpParams;
import com.talvatia.pay.lib.httplibrary.okhttp.HttpStatus;
import com.talvatia.pay.lib.httplibrary.okhttp.PlatformType;
import com.talvatia.pay.lib.installpay.InstallPayRaramModel;
import com.talvatia.pay.lib.quickpay.QuickPayRaramModel;
import com.talvatia.pay.pay.BaseFUPay;
import com.talvatia.pay.pay.payimpl.InstallPay;
import com.talvatia.pay.pay.payimpl.QuickPay;
import com.talvatia.pay.pay.payimpl.WxPay;
import com.talvatia.pay.pay.payimpl.abc.AbcBank;
import com.talvatia.pay.pay.payimpl.boc.BocBank;
import com.talvatia.pay.pay.payimpl.ccb.CcbBank;
import com.talvatia.pay.pay.payimpl.cmb.CmbBank;
import com.talvatia.pay.pay.payimpl.icbc.IcbcBank;
import com.talvatia.pay.sdk.FUPayManager;
import com.talvatia.pay.sdk.FUPayParamModel;
import com.talvatia.pay.utils.ActivityManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class DataManager implements DataInterface {

    private static final String TAG = "DataManager";

    /**
     * One Gson instance is shared by every response callback. Gson holds no per-call state, so
     * callbacks that finish on different threads can use it together.
     */
    private Gson gson = new Gson();

    /**
     * Created lazily on the first getInstance() call and kept for the life of the process.
     */
    private static DataManager instance = null;

    private DataManager() {
    }

    /**
     * Synchronizing the whole method means two threads that call it at the same time still get one
     * instance, not two racing constructions.
     */
    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    /**
     * Swallows JsonSyntaxException and returns null, so a malformed reply never crashes the
     * callback. Because of this, a listener can see httpStatus.success true while obj is null, and
     * must check obj before using it.
     */
    private <T> T gsonFromJson(String json, Class<T> clazz) {
        T res = null;
        try {
            res = gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            res = null;
        }
        return res;
    }

    /**
     * 商户查询银行卡支持的分期数
     */
    @Override
    public void doAllInstalList(final InstallPayRaramModel req, final OnDataListener<AllInstalListRes> onDataListener) {
        // A missing fuPayParamModel ends the call quietly: no request goes out and the listener is
        // never called. A null req itself throws NullPointerException here.
        final FUPayParamModel paramModel = req.fuPayParamModel;
        if (paramModel == null) return;
        HttpUri httpUri = HttpUri.ALL_INSTAL_LIST;
        // Each request starts from its own HttpParams, so fields from one call never leak into
        // another.
        HttpParams httpParams = HttpUtils.getHttpParams();
        // All requests in this class are built in the same order: content fields first,
        // realPutRootInfo with merchant code and order ID last. This one sends no card data and a
        // fixed ver of "1.0.0".
        httpParams.putContent("mchnt_cd", paramModel.mchntCd)
                .putContent("order_date", paramModel.orderDate)
                .putContent("order_id", paramModel.orderId)
                .putContent("ver", "1.0.0")
                .realPutRootInfo(paramModel.mchntCd, paramModel.orderId);

        HttpUtils.asyncWithUri(LMAppConfig.getAllBaseUrl(), httpUri, httpParams, new HttpCallback() {
            @Override
            public void onHttpStart() {
                // Only the base behaviour runs here; this lookup shows no dialog.
                super.onHttpStart();
            }

            @Override
            public void onResponse(HttpStatus httpStatus) {
                // obj is set only when the call succeeded and the decrypted text is non-empty.
                // Otherwise obj is left untouched.
                if (httpStatus.success && !TextUtils.isEmpty(httpStatus.decodeRSARspMsg)) {
                    httpStatus.obj = gsonFromJson(httpStatus.decodeRSARspMsg, AllInstalListRes.class);
                }

                // The listener is also called for failures. Callers tell the outcome apart through
                // httpStatus.success, not by whether the callback arrived.
                if (onDataListener != null) {
                    onDataListener.callBack(httpStatus);
                }
            }
        });
    }

    /**
     * 商户查询银行卡分期的期数和比例
     */
    @Override
    public void doAllInstalRate(final InstallPayRaramModel req, final OnDataListener<AllInstalRateRes> onDataListener) {
        // Same guard as doAllInstalList: a null fuPayParamModel drops the request without a
        // callback.
        final FUPayParamModel paramModel = req.fuPayParamModel;
        if (paramModel == null) return;
        HttpUri httpUri = HttpUri.ALL_INSTAL_RATE;
        HttpParams httpParams = HttpUtils.getHttpParams();
        // Adds bank_cd from the request, which limits the returned installment counts and rates to
        // that bank. The version is fixed at "1.0.0".
        httpParams.putContent("mchnt_cd", paramModel.mchntCd)
                .putContent("order_date", paramModel.orderDate)
                .putContent("order_id", paramModel.orderId)
                .putContent("bank_cd", req.bank_cd)
                .putContent("ver", "1.0.0")
                .realPutRootInfo(paramModel.mchntCd, paramModel.orderId);

        HttpUtils.asyncWithUri(LMAppConfig.getAllBaseUrl(), httpUri, httpParams, new HttpCallback() {
            @Override
            public void onHttpStart() {
                super.onHttpStart();
            }

            @Override
            public void onResponse(HttpStatus httpStatus) {
                if (httpStatus.success && !TextUtils.isEmpty(httpStatus.decodeRSARspMsg)) {
                    httpStatus.obj = gsonFromJson(httpStatus.decodeRSARspMsg, AllInstalRateRes.class);
                }

                if (onDataListener != null) {
                    onDataListener.callBack(httpStatus);
                }
            }
        });
    }

    /**
     * 商户获取分期的短信验证码
     */
    @Override
    public void doAllInstalSms(final InstallPayRaramModel req, final OnDataListener<AllInstalSmsRes> onDataListener) {
        // Delegates with v2 false, so the request carries ver "1.0.0".
        doAllInstalSms(false, req, onDataListener);
    }

    /**
     * 商户查询分期卡绑定信息
     */
    public void doAllInstallBind(final boolean v2, final InstallPayRaramModel req, final OnDataListener<AllQuickBindRes> onDataListener) {
        // v2 only switches the ver field: true sends "2.0.0", false sends "1.0.0". Everything else
        // is the same.
        final FUPayParamModel paramModel = req.fuPayParamModel;
        if (paramModel == null) return;
        HttpUri httpUri = HttpUri.QUERY_INSTALL_BIND;
        HttpParams httpParams = HttpUtils.getHttpParams();
        // The card number is the only lookup key beyond the order fields, so req.cardNo must be
        // filled before the call.
        httpParams.putContent("mchnt_cd", paramModel.mchntCd)
                .putContent("order_date", paramModel.orderDate)
                .putContent("order_id", paramModel.orderId)
                .putContent("card_no", req.cardNo)
                .putContent("ver", v2 ? "2.0.0" : "1.0.0")
                .realPutRootInfo(paramModel.mchntCd, paramModel.orderId);

        HttpUtils.asyncWithUri(LMAppConfig.getAllBaseUrl(), httpUri, httpParams, new HttpCallback() {
            @Override
            public void onHttpStart() {
                super.onHttpStart();
            }

            @Override
            public void onResponse(HttpStatus httpStatus) {
                // Unlike doAllInstalList, an empty but successful body clears obj to null. The
                // listener then never sees an object left over in this HttpStatus.
                if (httpStatus.success) {
                    if (!TextUtils.isEmpty(httpStatus.decodeRSARspMsg)) {
                        httpStatus.obj = gsonFromJson(httpStatus.decodeRSARspMsg, AllQuickBindRes.class);
                    } else {
                        httpStatus.obj = null;
                    }
                }
                if (onDataListener != null) {
                    onDataListener.callBack(httpStatus);
                }
            }
        });
    }

    /**
     * 商户查询更多分期卡列表
     */
    public void doAllMoreInstalList(final InstallPayRaramModel req, final OnDataListener<AllInstalListRes> onDataListener) {
        // The version is fixed at "2.0.0" and no card number is sent, so the reply covers the
        // merchant's order as a whole.
        FUPayParamModel paramModel = req.fuPayParamModel;
        if (paramModel == null) return;
        HttpUri httpUri = HttpUri.QUERY_MOREINSTALL_CARD_LIST;
        HttpParams httpParams = HttpUtils.getHttpParams();
        httpParams.putContent("mchnt_cd", paramModel.mchntCd)
                .putContent("order_date", paramModel.orderDate)
                .putContent("order_id", paramModel.orderId)
                .putContent("ver", "2.0.0")
                .realPutRootInfo(paramModel.mchntCd, paramModel.orderId);

        HttpUtils.asyncWithUri(LMAppConfig.getAllBaseUrl(), httpUri, httpParams, new HttpCallback() {
            @Override
            public void onHttpStart() {
                super.onHttpStart();
            }

            @Override
            public void onResponse(HttpStatus httpStatus) {
                // Parses into AllInstalListRes, the same model as doAllInstalList, so one listener
                // type serves both list calls.
                if (httpStatus.success && !TextUtils.isEmpty(httpStatus.decodeRSARspMsg)) {
                    httpStatus.obj = gsonFromJson(httpStatus.decodeRSARspMsg, AllInstalListRes.class);
                }
                if (onDataListener != null) {
                    onDataListener.callBack(httpStatus);
                }
            }
        });
    }

    /**
     * 商户下单
     */
    @Override
    public void  doAllOrder(final boolean v2, final FUPayParamModel paramModel, final OnDataListener<AllOrderRes> onDataListener) {
        // There is no null guard here: a null paramModel throws at the first putContent instead of
        // returning quietly.
        HttpUri httpUri = HttpUri.ALL_ORDER;
        HttpParams httpParams = HttpUtils.getHttpParams();
        // Only this request uses the three-argument realPutRootInfo, which also receives the whole
        // paramModel. It also sends "user_id" after "ver", so callers that rely on user-bound data
        // must set paramModel.userId first.
        httpParams.putContent("mchnt_cd", paramModel.mchntCd)
                .putContent("order_date", paramModel.orderDate)
                .putContent("order_amt", paramModel.orderAmt)
                .putContent("order_id", paramModel.orderId)
                .putContent("page_notify_url", paramModel.pageNotifyUrl)
                .putContent("back_notify_url", paramModel.backNotifyUrl)
                .putContent("goods_name", paramModel.goodsName)
                .putContent("goods_detail", paramModel.goodsDetail)
                .putContent("fee_type", paramModel.feeType)
                .putContent("order_tm_start", paramModel.orderTmStart)
                .putContent("order_tm_end", paramModel.orderTmEnd)
                .putContent("app_id", paramModel.app_id)
                .putContent("sub_mchnt_cd", paramModel.subMchntCd)
                .putContent("client_type", "2")//客户端类型(1-手机浏览器 2-手机客户端 3-PC浏览器 4-PC客户端)
                .putContent("trx_trm_tp", "02")//交易终端类型：	02-PC机
                .putContent("trx_trm_no", "") //交易终端编号当 trx_trm_tp为“00”时填写终端号
                .putContent("trx_devc_inf", "") //交易设备信息 智能手机推荐采集数据
                .putContent("ver", v2 ? "2.0.0" : "1.0.0")
                .putContent("user_id", paramModel.userId)
                .realPutRootInfo(paramModel, paramModel.mchntCd, paramModel.orderId);

        HttpUtils.asyncWithUri(LMAppConfig.getAllBaseUrl(), httpUri, httpParams, new HttpCallback() {
            @Override
            public void onHttpStart() {
                super.onHttpStart();
                // The dialog opens when the HTTP call starts. onResponse must dismiss it, or it
                // stays on screen.
                ActivityManager.getInstance().showDialog();
            }

            @Override
            public void onResponse(HttpStatus httpStatus) {
                // Dismissed first, before any parsing, so the dialog closes on failure as well as
                // on success.
                ActivityManager.getInstance().dismissDialog();
                if (httpStatus.success) {
                    if (!TextUtils.isEmpty(httpStatus.decodeRSARspMsg)) {
                        httpStatus.obj = gsonFromJson(httpStatus.decodeRSARspMsg, AllOrderRes.class);
                    } else {
                        httpStatus.obj = null;
                    }
                }

                if (onDataListener != null) {
                    onDataListener.callBack(httpStatus);
                }
            }
        });

    }

    /**
     * 商户获取银行列表 更多卡
     */
    public void getMoreBankList(String mchntCd, String orderDate, String orderId, final OnDataListener<AllOrderRes> onDataListener) {

        // Takes the three order fields as plain strings rather than a model, so there is no
        // null-model guard. The reply is parsed into AllOrderRes, the same type as doAllOrder.
        HttpUri httpUri = HttpUri.QUERY_MORE_CARD_LIST;
        HttpParams httpParams = HttpUtils.getHttpParams();
        // The version is fixed at "2.0.0". Only the HttpUri sets this call apart from
        // getOtherBankList.
        httpParams.putContent("mchnt_cd", mchntCd)
                .putContent("order_date", orderDate)
                .putContent("order_id", orderId)
                .putContent("ver", "2.0.0")
                .realPutRootInfo(mchntCd, orderId);

        HttpUtils.asyncWithUri(LMAppConfig.getAllBaseUrl(), httpUri, httpParams, new HttpCallback() {
            @Override
            public void onHttpStart() {
                super.onHttpStart();
                ActivityManager.getInstance().showDialog();
            }

            @Override
            public void onResponse(HttpStatus httpStatus) {
                ActivityManager.getInstance().dismissDialog();
                if (httpStatus.success) {
                    if (!TextUtils.isEmpty(httpStatus.decodeRSARspMsg)) {
                        httpStatus.obj = gsonFromJson(httpStatus.decodeRSARspMsg, AllOrderRes.class);
                    } else {
                        httpStatus.obj = null;
                    }
                }
                if (onDataListener != null) {
                    onDataListener.callBack(httpStatus);
                }
            }
        });

    }

    /**
     * 商户获取绑卡其它银行列表
     */
    public void getOtherBankList(String mchntCd, String orderDate, String orderId, final OnDataListener<AllOrderRes> onDataListener) {

        // Same shape as getMoreBankList, but it targets QUERY_USER_CARD_LIST and shows and
        // dismisses the same blocking dialog.
        HttpUri httpUri = HttpUri.QUERY_USER_CARD_LIST;
        HttpParams httpParams = HttpUtils.getHttpParams();
        httpParams.putContent("mchnt_cd", mchntCd)
                .putContent("order_date", orderDate)
                .putContent("order_id", orderId)
                .putContent("ver", "2.0.0")
                .realPutRootInfo(mchntCd, orderId);

        HttpUtils.asyncWithUri(LMAppConfig.getAllBaseUrl(), httpUri, httpParams, new HttpCallback() {
            @Override
            public void onHttpStart() {
                super.onHttpStart();
                ActivityManager.getInstance().showDialog();
            }

            @Override
            public void onResponse(HttpStatus httpStatus) {
                ActivityManager.getInstance().dismissDialog();
                if (httpStatus.success) {
                    if (!TextUtils.isEmpty(httpStatus.decodeRSARspMsg)) {
                        httpStatus.obj = gsonFromJson(httpStatus.decodeRSARspMsg, AllOrderRes.class);
                    } else {
                        httpStatus.obj = null;
                    }
                }
                if (onDataListener != null) {
                    onDataListener.callBack(httpStatus);
                }
            }
        });

    }

    /**
     * 商户获取分期的短信验证码
     */
    public void doAllInstalSms(final boolean v2, final InstallPayRaramModel req, final OnDataListener<AllInstalSmsRes> onDataListener) {
        // The request's rateListBean must already be set, for example from a doAllInstalRate
        // reply. Its instal_num is read without a null check.
        final FUPayParamModel paramModel = req.fuPayParamModel;
        if (paramModel == null) return;
        HttpUri httpUri = HttpUri.ALL_INSTAL_SMS;
        HttpParams httpParams = HttpUtils.getHttpParams();
        // Sends the holder's card, name, ID number and mobile with cert_type fixed to "0". So this
        // call expects the ID type that value stands for on the server side.
        httpParams.putContent("mchnt_cd", paramModel.mchntCd)
                .putContent("order_date", paramModel.orderDate)
                .putContent("order_id", paramModel.orderId)
                .putContent("card_no", req.cardNo)
                .putContent("instal_num", req.rateListBean.instal_num)
                .putContent("user_name", req.name)
                .putContent("cert_type", "0")
                .putContent("cert_no", req.idNo)
                .putContent("mobile_no", req.mobile)
                .putContent("ver", v2 ? "2.0.0" : "1.0.0")
                .realPutRootInfo(paramModel.mchntCd, paramModel.orderId);

        // No dialog is shown for this SMS request, unlike the quick-pay SMS call.
        HttpUtils.asyncWithUri(LMAppConfig.getAllBaseUrl(), httpUri, httpParams, new HttpCallback() {
            @Override
            public void onHttpStart() {
                super.onHttpStart();
            }

            @Override
            public void onResponse(HttpStatus httpStatus) {
                if (httpStatus.success && !TextUtils.isEmpty(httpStatus.decodeRSARspMsg)) {
                    httpStatus.obj = gsonFromJson(httpStatus.decodeRSARspMsg, AllInstalSmsRes.class);
                }
                if (onDataListener != null) {
                    onDataListener.callBack(httpStatus);
                }
            }
        });
    }

    /**
     * 商户获取顺手付短信验证码
     */
    @Override
    public void doAllQuickSms(final QuickPayRaramModel req, final OnDataListener<AllQuickOrderRes> onDataListener) {
        // Delegates with v2 false and sendCvn true. For example, doAllQuickSms(req, l) sends ver
        // "1.0.0" and includes credit_cvndate.
        doAllQuickSms(false, true, req, onDataListener);
    }

    /**
     * 商户请求获取短信
     */
    public void doAllQuickSms(final boolean v2, boolean sendCvn, final QuickPayRaramModel req, final OnDataListener<AllQuickOrderRes> onDataListener) {
        // sendCvn decides only whether credit_cvndate is added. v2 picks the ver string as
        // elsewhere.
        final FUPayParamModel paramModel = req.fuPayParamModel;
        if (paramModel == null) return;
        HttpUri httpUri = HttpUri.ALL_QUICK_SMS;
        HttpParams httpParams = HttpUtils.getHttpParams();
        // The two branches build the same field set. The true branch adds "credit_cvndate" from
        // LMAppConfig.getFyQuickCvn() as its first field. Any new field must be added to both
        // branches.
        if(sendCvn) {
            httpParams.putContent("credit_cvndate", LMAppConfig.getFyQuickCvn())
                    .putContent("mchnt_cd", paramModel.mchntCd)
                    .putContent("order_date", paramModel.orderDate)
                    .putContent("order_id", paramModel.orderId)
                    .putContent("card_no", req.cardNo)
                    .putContent("mobile_no", req.mobile)
                    .putContent("user_name", req.name)
                    .putContent("cert_type", "0")
                    .putContent("cert_no", req.idNo)
                    .putContent("ver", v2 ? "2.0.0" : "1.0.0")
                    .realPutRootInfo(paramModel.mchntCd, paramModel.orderId);
        } else {
            // Without the CVN field, this is the same payload doAllQuickSign sends, apart from the
            // version choice.
            httpParams
                    .putContent("mchnt_cd", paramModel.mchntCd)
                    .putContent("order_date", paramModel.orderDate)
                    .putContent("order_id", paramModel.orderId)
                    .putContent("card_no", req.cardNo)
                    .putContent("mobile_no", req.mobile)
                    .putContent("user_name", req.name)
                    .putContent("cert_type", "0")
                    .putContent("cert_no", req.idNo)
                    .putContent("ver", v2 ? "2.0.0" : "1.0.0")
                    .realPutRootInfo(paramModel.mchntCd, paramModel.orderId);
        }


        HttpUtils.asyncWithUri(LMAppConfig.getAllBaseUrl(), httpUri, httpParams, new HttpCallback() {
            @Override
            public void onHttpStart() {
                super.onHttpStart();
                ActivityManager.getInstance().showDialog();
            }

            @Override
            public void onResponse(HttpStatus httpStatus) {
                ActivityManager.getInstance().dismissDialog();
                if (httpStatus.success) {
                    if (!TextUtils.isEmpty(httpStatus.decodeRSARspMsg)) {
                        httpStatus.obj = gsonFromJson(httpStatus.decodeRSARspMsg, AllQuickOrderRes.class);
                    } else {
                        httpStatus.obj = null;
                    }
                }
                if (onDataListener != null) {
                    onDataListener.callBack(httpStatus);
                }
            }
        });
    }
    /**
     * 商户请求签约
     */
    public void doAllQuickSign(final QuickPayRaramModel req, final OnDataListener<AllQuickOrderRes> onDataListener) {

        // The version is fixed at "2.0.0". The fields match the no-CVN branch of doAllQuickSms,
        // but the request goes to QUERY_SIGN.
        final FUPayParamModel paramModel = req.fuPayParamModel;
        if (paramModel == null) return;
        HttpUri httpUri = HttpUri.QUERY_SIGN;
        HttpParams httpParams = HttpUtils.getHttpParams();
        httpParams.putContent("mchnt_cd", paramModel.mchntCd)
                .putContent("order_date", paramModel.orderDate)
                .putContent("order_id", paramModel.orderId)
                .putContent("card_no", req.cardNo)
                .putContent("mobile_no", req.mobile)
                .putContent("user_name", req.name)
                .putContent("cert_type", "0")
                .putContent("cert_no", req.idNo)
                .putContent("ver", "2.0.0")
                .realPutRootInfo(paramModel.mchntCd, paramModel.orderId);

        HttpUtils.asyncWithUri(LMAppConfig.getAllBaseUrl(), httpUri, httpParams, new HttpCallback() {
            @Override
            public void onHttpStart() {
                super.onHttpStart();
                ActivityManager.getInstance().showDialog();
            }

            @Override
            public void onResponse(HttpStatus httpStatus) {
                // The reply is parsed into AllQuickOrderRes, the same type as the quick-pay SMS
                // calls, so their listeners can share handling.
                ActivityManager.getInstance().dismissDialog();
                if (httpStatus.success) {
                    if (!TextUtils.isEmpty(httpStatus.decodeRSARspMsg)) {
                        httpStatus.obj = gsonFromJson(httpStatus.decodeRSARspMsg, AllQuickOrderRes.class);
                    } else {
                        httpStatus.obj = null;
                    }
                }
                if (onDataListener != null) {
                    onDataListener.callBack(httpStatus);
                }
            }
        });
    }

    /**
     * 商户下单请求支付
     */
    @Override
    public void doAllPay(final boolean v2, final BaseFUPay fuPay, final FUPayParamModel paramModel, final QuickPayRaramModel quickPayRaramModel,
                         final InstallPayRaramModel installPayRaramModel, final OnDataListener<AllPayRes> onDataListener) {
        // The pay type and the order model are both needed to fill order_pay_type and the order
        // fields. If either is null, nothing is sent and the listener is not called.
        if (fuPay == null || paramModel == null) return;
        HttpUri httpUri = HttpUri.ALL_PAY;
        HttpParams httpParams = HttpUtils.getHttpParams();
        // fuPay.bankCode() supplies order_pay_type. The class of fuPay also decides what goes into
        // order_json below.
        httpParams.putContent("mchnt_cd", paramModel.mchntCd)
                .putContent("order_date", paramModel.orderDate)
                .putContent("order_id", paramModel.orderId)
                .putContent("sub_mchnt_cd", paramModel.subMchntCd)
                .putContent("order_pay_type", fuPay.bankCode())
                .putContent("ver", v2 ? "2.0.0" : "1.0.0");

        JSONObject orderJsonObject = null;
        try {
            // order_json starts as an empty JSON object and gets only the fields the concrete pay
            // type needs.
            orderJsonObject = new JSONObject();
            // QuickPay and InstallPay send the card number, mobile and the SMS code the user typed
            // (verCd). If their model is null, order_json stays "{}".
            if (fuPay instanceof QuickPay) {
                if (quickPayRaramModel != null) {
                    orderJsonObject.put("card_no", quickPayRaramModel.cardNo);
                    orderJsonObject.put("mobile", quickPayRaramModel.mobile);
                    orderJsonObject.put("sms_code", quickPayRaramModel.verCd);
                }
            } else if (fuPay instanceof InstallPay) {
                if (installPayRaramModel != null) {
                    orderJsonObject.put("card_no", installPayRaramModel.cardNo);
                    orderJsonObject.put("mobile", installPayRaramModel.mobile);
                    orderJsonObject.put("sms_code", installPayRaramModel.verCd);
                }
            } else if (fuPay instanceof AbcBank || fuPay instanceof CcbBank || fuPay instanceof BocBank || fuPay instanceof CmbBank || fuPay instanceof IcbcBank) {
                orderJsonObject.put("app_scheme", paramModel.appScheme);
            } else if (fuPay instanceof WxPay) {
                // WxPay adds appid only when FUPayManager holds a non-empty one. Otherwise, as for
                // any pay type not listed here, order_json is sent as "{}".
                if (!TextUtils.isEmpty(FUPayManager.getInstance().getWxAppId())) {
                    orderJsonObject.put("appid", FUPayManager.getInstance().getWxAppId());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The nested object travels as one string field. realPutRootInfo runs after it, so
        // order_json is part of what it receives.
        httpParams.putContent("order_json", orderJsonObject.toString())
                .realPutRootInfo(paramModel.mchntCd, paramModel.orderId);

        HttpUtils.asyncWithUri(LMAppConfig.getAllBaseUrl(), httpUri, httpParams, new HttpCallback() {
            @Override
            public void onHttpStart() {
                super.onHttpStart();
                //这里显示Dialog
                ActivityManager.getInstance().showDialog();
            }

            @Override
            public void onResponse(HttpStatus httpStatus) {
                //这里取消Dialog
                ActivityManager.getInstance().dismissDialog();
                // Starts from an empty AllPayRes so the listener always gets a non-null obj, even
                // on failure.
                AllPayRes payRes = new AllPayRes();
                if (httpStatus.success && !TextUtils.isEmpty(httpStatus.decodeRSARspMsg)) {
                    payRes = gsonFromJson(httpStatus.decodeRSARspMsg, AllPayRes.class);
                }

                // gsonFromJson returns null on malformed JSON. This puts the empty fallback back
                // in place.
                if (payRes == null) {
                    payRes = new AllPayRes();
                }

                // Transport status always overwrites any resp_code and resp_desc from the body.
                // For example, a failed call with code "X" and message "M" yields an empty
                // AllPayRes carrying resp_code "X" and resp_desc "M".
                payRes.resp_code = httpStatus.code;
                payRes.resp_desc = httpStatus.msg;

                httpStatus.obj = payRes;
                if (onDataListener != null) {
                    onDataListener.callBack(httpStatus);
                }
            }
        });
    }

    /**
     * 商户查询订单结果
     */
    @Override
    public void doAllQuery(final FUPayParamModel req, final OnDataListener<AllQueryRes> onDataListener) {

        // There is no null guard on req. FUPayManager must already hold a current pay type,
        // because its code is read directly for order_pay_type.
        HttpUri httpUri = HttpUri.ALL_QUERY;
        HttpParams httpParams = HttpUtils.getHttpParams();
        httpParams.putContent("mchnt_cd", req.mchntCd)
                .putContent("order_date", req.orderDate)
                .putContent("order_id", req.orderId)
                .putContent("order_pay_type", FUPayManager.getInstance().getCurPayType().code)
                .putContent("ver", "1.0.0")
                .realPutRootInfo(req.mchntCd, req.orderId);

        HttpUtils.asyncWithUri(LMAppConfig.getAllBaseUrl(), httpUri, httpParams, new HttpCallback() {
            @Override
            public void onHttpStart() {
                super.onHttpStart();
            }

            @Override
            public void onResponse(HttpStatus httpStatus) {
                // The query shows no dialog, so it can be repeated in the background without
                // blocking the screen.
                if (httpStatus.success && !TextUtils.isEmpty(httpStatus.decodeRSARspMsg)) {
                    httpStatus.obj = gsonFromJson(httpStatus.decodeRSARspMsg, AllQueryRes.class);
                }
                if (onDataListener != null) {
                    onDataListener.callBack(httpStatus);
                }
            }
        });
    }

    /**
     * Sends a form post to a URL chosen by the caller, not to the shared base URL and HttpUri. An
     * empty webUrl returns at once without calling the listener.
     */
    @Override
    public void getCmbWebUrl(String webUrl, String param, final OnDataListener onDataListener) {
        if(TextUtils.isEmpty(webUrl)) return;

        HttpParams httpParams = HttpUtils.getHttpParams();
        // String concatenation turns a null param into the text "null" instead of failing.
        httpParams
                .put("epccGwMsg", ""+ param);

        // Signing is turned off and the platform type is set to WEB_CMB. The post goes through
        // HttpManager.fyPostAsync directly and skips HttpUtils.asyncWithUri and realPutRootInfo.
        httpParams.tag = "cmbWebUrl";
        httpParams.enableSign = false;
        httpParams.platformType = PlatformType.WEB_CMB;

        HttpManager.getInstance().fyPostAsync(webUrl, httpParams, new HttpCallback() {
            @Override
            public void onResponse(HttpStatus httpStatus) {
                // No body parsing happens here. The listener receives the raw HttpStatus and must
                // read the reply itself.
                if (onDataListener != null) {
                    onDataListener.callBack(httpStatus);
                }
            }
        });
    }

    /**
     * 商户查询顺手付限额
     */
    @Override
    public void doAllQuickLimit(final QuickPayRaramModel req, final OnDataListener<AllQuickLimitRes> onDataListener) {
        // Queries the quick-pay limit with an empty ins_cd and a fixed ver of "1.0.0", behind a
        // blocking dialog.
        final FUPayParamModel paramModel = req.fuPayParamModel;
        if (paramModel == null) return;
        HttpUri httpUri = HttpUri.ALL_QUICK_LIMIT;
        HttpParams httpParams = HttpUtils.getHttpParams();
        httpParams.putContent("mchnt_cd", paramModel.mchntCd)
                .putContent("order_date", paramModel.orderDate)
                .putContent("order_id", paramModel.orderId)
                .putContent("ins_cd", "")
                .putContent("ver", "1.0.0")
                .putContent("mchnt_cd", paramModel.mchntCd)
                .realPutRootInfo(paramModel.mchntCd, paramModel.orderId);
        HttpUtils.asyncWithUri(LMAppConfig.getAllBaseUrl(), httpUri, httpParams, new HttpCallback() {
            @Override
            public void onHttpStart() {
                super.onHttpStart();
                ActivityManager.getInstance().showDialog();
            }

            @Override
            public void onResponse(HttpStatus httpStatus) {
                ActivityManager.getInstance().dismissDialog();
                if (httpStatus.success) {
                    if (!TextUtils.isEmpty(httpStatus.decodeRSARspMsg)) {
                        // A successful empty body sets obj to null, so listeners treat a missing
                        // AllQuickLimitRes as "no limit data".
                        httpStatus.obj = gsonFromJson(httpStatus.decodeRSARspMsg, AllQuickLimitRes.class);
                    } else {
                        httpStatus.obj = null;
                    }
                }
                if (onDataListener != null) {
                    onDataListener.callBack(httpStatus);
                }
            }
        });
    }

    /**
     * 商户请求获取顺手付验证码
     */
    @Override
    public void doAllQuickOrder(final QuickPayRaramModel req, final OnDataListener<AllQuickOrderRes> onDataListener) {
        // Sends the same holder fields as doAllQuickSms with CVN, but to ALL_QUICK_ORDER with ver
        // fixed at "1.0.0". Here credit_cvndate comes after cert_no.
        final FUPayParamModel paramModel = req.fuPayParamModel;
        if (paramModel == null) return;
        HttpUri httpUri = HttpUri.ALL_QUICK_ORDER;
        HttpParams httpParams = HttpUtils.getHttpParams();
        httpParams.putContent("mchnt_cd", paramModel.mchntCd)
                .putContent("order_date", paramModel.orderDate)
                .putContent("order_id", paramModel.orderId)
                .putContent("card_no", req.cardNo)
                .putContent("mobile_no", req.mobile)
                .putContent("user_name", req.name)
                .putContent("cert_type", "0")
                .putContent("cert_no", req.idNo)
                .putContent("credit_cvndate", LMAppConfig.getFyQuickCvn())
                .putContent("ver", "1.0.0")
                .realPutRootInfo(paramModel.mchntCd, paramModel.orderId);

        HttpUtils.asyncWithUri(LMAppConfig.getAllBaseUrl(), httpUri, httpParams, new HttpCallback() {
            @Override
            public void onHttpStart() {
                super.onHttpStart();
                ActivityManager.getInstance().showDialog();
            }

            @Override
            public void onResponse(HttpStatus httpStatus) {
                ActivityManager.getInstance().dismissDialog();
                if (httpStatus.success) {
                    if (!TextUtils.isEmpty(httpStatus.decodeRSARspMsg)) {
                        httpStatus.obj = gsonFromJson(httpStatus.decodeRSARspMsg, AllQuickOrderRes.class);
                    } else {
                        httpStatus.obj = null;
                    }
                }
                if (onDataListener != null) {
                    onDataListener.callBack(httpStatus);
                }
            }
        });

    }

    /**
     * 商户获取顺手付卡bin
     */
    @Override
    public void doAllQuickBin(final boolean v2, final QuickPayRaramModel req, final OnDataListener<AllQuickBinRes> onDataListener) {
        // Both doAllQuickBin overloads hit ALL_QUICK_BIN with identical fields. Java picks the
        // overload from the static type of req, QuickPayRaramModel or InstallPayRaramModel.
        final FUPayParamModel paramModel = req.fuPayParamModel;
        if (paramModel == null) return;
        HttpUri httpUri = HttpUri.ALL_QUICK_BIN;
        HttpParams httpParams = HttpUtils.getHttpParams();
        httpParams.putContent("mchnt_cd", paramModel.mchntCd)
                .putContent("order_date", paramModel.orderDate)
                .putContent("order_id", paramModel.orderId)
                .putContent("card_no", req.cardNo)
                .putContent("ver", v2 ? "2.0.0" : "1.0.0")
                .realPutRootInfo(paramModel.mchntCd, paramModel.orderId);

        // No dialog is shown, so the card lookup can run while the user is still typing the card
        // number.
        HttpUtils.asyncWithUri(LMAppConfig.getAllBaseUrl(), httpUri, httpParams, new HttpCallback() {
            @Override
            public void onHttpStart() {
                super.onHttpStart();
            }

            @Override
            public void onResponse(HttpStatus httpStatus) {
                if (httpStatus.success) {
                    if (!TextUtils.isEmpty(httpStatus.decodeRSARspMsg)) {
                        httpStatus.obj = gsonFromJson(httpStatus.decodeRSARspMsg, AllQuickBinRes.class);
                    } else {
                        httpStatus.obj = null;
                    }
                }
                if (onDataListener != null) {
                    onDataListener.callBack(httpStatus);
                }
            }
        });

    }

    /**
     * 商户获取分期卡bin
     */
    public void doAllQuickBin(final boolean v2, final InstallPayRaramModel req, final OnDataListener<AllQuickBinRes> onDataListener) {
        // The installment-card version of the lookup. Only the source of fuPayParamModel and
        // cardNo differs from the quick-pay overload.
        final FUPayParamModel paramModel = req.fuPayParamModel;
        if (paramModel == null) return;
        HttpUri httpUri = HttpUri.ALL_QUICK_BIN;
        HttpParams httpParams = HttpUtils.getHttpParams();
        httpParams.putContent("mchnt_cd", paramModel.mchntCd)
                .putContent("order_date", paramModel.orderDate)
                .putContent("order_id", paramModel.orderId)
                .putContent("card_no", req.cardNo)
                .putContent("ver", v2 ? "2.0.0" : "1.0.0")
                .realPutRootInfo(paramModel.mchntCd, paramModel.orderId);

        HttpUtils.asyncWithUri(LMAppConfig.getAllBaseUrl(), httpUri, httpParams, new HttpCallback() {
            @Override
            public void onHttpStart() {
                super.onHttpStart();
            }

            @Override
            public void onResponse(HttpStatus httpStatus) {
                if (httpStatus.success) {
                    if (!TextUtils.isEmpty(httpStatus.decodeRSARspMsg)) {
                        // Both overloads parse into AllQuickBinRes, so the same listener can
                        // handle quick and installment card lookups.
                        httpStatus.obj = gsonFromJson(httpStatus.decodeRSARspMsg, AllQuickBinRes.class);
                    } else {
                        httpStatus.obj = null;
                    }
                }
                if (onDataListener != null) {
                    onDataListener.callBack(httpStatus);
                }
            }
        });

    }

    /**
     * 商户查询顺手付绑卡信息
     */
    @Override
    public void doAllQuickBind(final boolean v2, final QuickPayRaramModel req, final OnDataListener<AllQuickBindRes> onDataListener) {
        // Matches doAllInstallBind field for field and in its v2 handling. The only difference is
        // the target, ALL_QUICK_BIND instead of QUERY_INSTALL_BIND.
        final FUPayParamModel paramModel = req.fuPayParamModel;
        if (paramModel == null) return;
        HttpUri httpUri = HttpUri.ALL_QUICK_BIND;
        HttpParams httpParams = HttpUtils.getHttpParams();
        httpParams.putContent("mchnt_cd", paramModel.mchntCd)
                .putContent("order_date", paramModel.orderDate)
                .putContent("order_id", paramModel.orderId)
                .putContent("card_no", req.cardNo)
                .putContent("ver", v2 ? "2.0.0" : "1.0.0")
                .realPutRootInfo(paramModel.mchntCd, paramModel.orderId);

        HttpUtils.asyncWithUri(LMAppConfig.getAllBaseUrl(), httpUri, httpParams, new HttpCallback() {
            @Override
            public void onHttpStart() {
                super.onHttpStart();
            }

            @Override
            public void onResponse(HttpStatus httpStatus) {
                // A successful empty body clears obj to null, which a listener can read as "no
                // bound card found".
                if (httpStatus.success) {
                    if (!TextUtils.isEmpty(httpStatus.decodeRSARspMsg)) {
                        httpStatus.obj = gsonFromJson(httpStatus.decodeRSARspMsg, AllQuickBindRes.class);
                    } else {
                        httpStatus.obj = null;
                    }
                }
                if (onDataListener != null) {
                    onDataListener.callBack(httpStatus);
                }
            }
        });
    }

}
