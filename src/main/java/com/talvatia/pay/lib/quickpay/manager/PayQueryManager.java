/*
 * Polls the order-query service for the current payment until it sees a final state, runs out of
 * attempts or the countdown in PayQueryTimerManager expires, then reports to the listener.
 * startQuery sets the attempt cap and calls doQuery, which resets the counter, sends the first
 * query and starts the countdown. Each response either schedules another refreshOrderStatus on a
 * background HandlerThread after updateTimeSpace ms, or ends the session through stopQuery.
 * isStartQuery marks an active session so late responses and retries are ignored. isQuerying keeps
 * at most one request in flight.
 */
package com.talvatia.pay.lib.quickpay.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.talvatia.pay.http.DataManager;
import com.talvatia.pay.http.OnDataListener;
import com.talvatia.pay.http.model.AllQueryRes;
import com.talvatia.pay.lib.httplibrary.okhttp.HttpStatus;
import com.talvatia.pay.sdk.FUPayManager;
import com.talvatia.pay.sdk.FUPayParamModel;
import com.talvatia.pay.utils.AllPayHelp;
import com.talvatia.pay.utils.LogUtils;

/**
 * 交易结果查询控制器
 */
public class PayQueryManager {

    private final static  String TAG = "PayQueryManager";
    private static PayQueryManager instance;
    private OnPayQueryListener onPayQueryListener;
    private static final int MSG_REFRESH_STATUS = 0;

    /**
     * True from doQuery until stopQuery; responses and retry messages that arrive while it is
     * false are discarded.
     */
    private boolean isStartQuery = false;//是否已开始查询标志
    /**
     * Set when a request is sent, and cleared when a retry is scheduled or the session stops.
     */
    private boolean isQuerying = false;//是否正在查询标志
    private Handler handler;
    private static final long UPDATE_SECOND = 200;
    private long updateTimeSpace = UPDATE_SECOND;

    /**
     * Static, yet written by startQuery; it counts total attempts including the first one.
     */
    private static long MAX_QUERY_TIME = 3;
    private int queryTime = 0;

    //初始化
    private PayQueryManager() {
        // Retries run on this dedicated looper thread, which is started once for the life of the
        // singleton.
        HandlerThread st = new HandlerThread("payStatus");
        st.start();
        this.handler = new Handler(st.getLooper(), new Handler.Callback() {

            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_REFRESH_STATUS:
                        refreshOrderStatus();
                        break;
                }
                return false;
            }
        });
    }

    private void doQuery() {
        LogUtils.i(TAG + " 开始查询");
        LogUtils.i(TAG + " 最大查询次数：" + MAX_QUERY_TIME);
        // The flag must be set before the first refreshOrderStatus, which returns early while no
        // session is active.
        isStartQuery = true;
        queryTime = 0;
        // 首次查询
        refreshOrderStatus();
        // 开启计时查询
        PayQueryTimerManager.getInstance().startTimer();
        PayQueryTimerManager.getInstance().setTimerCallback(new PayQueryTimerManager.TimerCallback() {
            @Override
            public void timerFinish() {
                LogUtils.i(TAG + " 超过最大时间还没有获取到界面，给调用者友好反馈");
                // 超过一定时间就去展示查询页面结果
                stopQuery();
                // On timeout the result is built from the local pay model, with isNetData false
                // and code "3", the same as when no server data arrived.
                if (onPayQueryListener!=null){
                    AllQueryRes result =  new AllQueryRes();
                    result.isNetData = false;
                    FUPayParamModel paramModel = FUPayManager.getInstance().getPayModel();
                    result.order_id = paramModel.orderId;
                    result.order_amt = paramModel.orderAmt+"";
                    result.mchnt_cd = paramModel.mchntCd;
                    onPayQueryListener.onQueryResult(false,"3","请查询支付结果",result);
                }
            }

            @Override
            public void timerProgress(int progress) {
                // progress is the timer's remaining tick count.
                if (onPayQueryListener!=null)
                onPayQueryListener.progress(progress);
            }
        });
    }

    /**
     * Created lazily on first use and then shared; synchronized so concurrent first calls build
     * only one instance.
     */
    public static synchronized PayQueryManager getInstance() {
        return instance == null ? (instance = new PayQueryManager()) : instance;
    }

    private void queryOrder() {
        LogUtils.i(TAG + " 当前查询次数：" + queryTime);
        DataManager.getInstance().doAllQuery(FUPayManager.getInstance().getPayModel(), new OnDataListener<AllQueryRes>() {
            @Override
            public void callBack(HttpStatus<AllQueryRes> ret) {
                // Responses that arrive after stopQuery or a timeout are dropped, so the listener
                // hears at most one result per session.
                if (!isStartQuery) {
                    LogUtils.i(TAG + " 查询已停止，本次结果丢弃");
                    return;
                }
                // These defaults mean "result unknown" (code "3"). They are kept when the request
                // fails or returns no data.
                boolean succ = false;
                String orderState = "";
                AllQueryRes queryRes = null;
                String code = "3";
                String msg = "请查询支付结果";

                if (ret.success && ret.obj!=null) { //如果请求成功,obj不为空

                    queryRes = (AllQueryRes) ret.obj;
                    queryRes.isNetData = true;
                    orderState = queryRes.order_st;

                    // State "1" is success with code "8000". Any other state, "0" included, gets
                    // code "1" and a description from AllPayHelp.
                    if ("1".equals(orderState)) {
                        succ = true;
                        code = "8000";
                        msg = "支付成功";
                    } else {
                        code = "1";
                        msg = AllPayHelp.getAllQueryOrderStDes(orderState);
                    }
                }

                // 未成功后需继续请求查询
                if (!succ && (TextUtils.isEmpty(orderState) || "0".equals(orderState))) {
                    // Retries only while the state is empty or "0". With a cap of 3, queryTime
                    // reaches 1, 2, 3; at 3 the check fails and that last result is reported.
                    if (queryTime < MAX_QUERY_TIME) {
                        // 发送定时查询消息
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(MSG_REFRESH_STATUS, updateTimeSpace);
                        }
                        // Must be cleared, or the scheduled refreshOrderStatus would be treated as
                        // a duplicate and dropped.
                        isQuerying = false;
                        return;
                    }
                }

                // A final result stops the countdown and the session before the listener is
                // called. stopQuery cancels the timer again, which does nothing because
                // cancelTimer checks for null.
                LogUtils.i(TAG + " 查询结果-suc：" + succ);
                LogUtils.i(TAG + " 查询结果-code：" + code);
                LogUtils.i(TAG + " 查询结果-msg：" + msg);
                //取消计时器
                PayQueryTimerManager.getInstance().cancelTimer();

                // 停止查询，展示结果
                stopQuery();

                if (onPayQueryListener!=null){
                    // When no server data came back, the listener still gets an entity with the
                    // local order id, amount and merchant code, flagged isNetData false.
                    if (queryRes==null){
                        queryRes =  new AllQueryRes();
                        queryRes.isNetData = false;
                        FUPayParamModel paramModel = FUPayManager.getInstance().getPayModel();
                        queryRes.order_id = paramModel.orderId;
                        queryRes.order_amt = paramModel.orderAmt+"";
                        queryRes.mchnt_cd = paramModel.mchntCd;
                    }
                    onPayQueryListener.onQueryResult(succ,code,msg,queryRes);
                }
            }
        });
    }

    /**
     * Removes any pending retry message.
     */
    private void removeRefresh() {
        try {
            handler.removeMessages(MSG_REFRESH_STATUS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only during an active session with no request in flight. It removes a pending retry so
     * a manual call and a scheduled one don't both send, and increments the attempt count before
     * sending.
     */
    public void refreshOrderStatus() {
        if (!isStartQuery) {
            LogUtils.i(TAG + " 已经发起查询了，本次操作丢弃");
            return;
        }
        if (isQuerying) {
            LogUtils.i(TAG + " 正在查询中，本次操作丢弃");
            return;
        }
        isQuerying = true;
        removeRefresh();
        ++queryTime;
        queryOrder();
    }

    public void setOnPayQueryListener(OnPayQueryListener listener) {
        this.onPayQueryListener = listener;
    }

    /**
     * @param updateTimeSpace 默认200ms
     */
    public void setUpdateTimeSpace(long updateTimeSpace) {
        // Applies to retries scheduled after this call.
        this.updateTimeSpace = updateTimeSpace;
    }

    /**
     * 开始查询
     *
     * @param maxQueryTime 最大查询次数
     */
    public void startQuery(long maxQueryTime) {
        this.MAX_QUERY_TIME = maxQueryTime;
        doQuery();
    }
    /**
     * 开始查询，最大查询次数为3
     *
     */
    public void startQuery() {
        this.MAX_QUERY_TIME = 3;
        doQuery();
    }

    /**
     * 停止查询, 中断可能在本次重试时会产生的查询
     */
    public void stopQuery() {
        // Does not notify the listener. A request already in flight still completes, but its
        // callback sees isStartQuery false and discards the result.
        LogUtils.i(TAG+" 停止查询");
        // 查询终止标志
        isStartQuery = false;
        isQuerying = false;
        // 移除定时查询消息
        removeRefresh();

        PayQueryTimerManager.getInstance().cancelTimer();
    }

    /**
     * onQueryResult fires at most once per session: on a final state, on exhausted attempts, or on
     * countdown timeout. progress fires on every timer tick.
     */
    public interface OnPayQueryListener {
        /**
         * 查询回调
         * @param isSuccess 是否是支付成功
         * @param code 支付code
         * @param desc 结果描述
         * @param allQueryRes  支付结果实体，allQueryRes.isNetData 是否从服务器返回
         */
        void onQueryResult(boolean isSuccess, String code, String desc, AllQueryRes allQueryRes);

        /**
         * 进度回调
         * @param progress 剩余计时
         */
        void progress(int progress);
    }
}
