/*
 * Shows the merchant, user and mobile passed as extras and offers one button whose action depends
 * on type. A type of 1 unbinds through the API; any other value starts WeChat authorization. The
 * screen closes when unbinding succeeds or when an event with code 4 arrives. It opts in to events
 * by returning true from isEventBusEnabled.
 */
package com.jalvera.eyg.base.activits;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.base.MessageEvent;
import com.jalvera.eyg.bean.base.ResponseData;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.api.ApiRequests;
import app.dialog2.LoadingDialog;
import app.request.JsonCallback;
import app.util.ToastUtils;

// 绑定/解绑微信：type 0 未绑定（发起微信授权，结果由 WXEntryActivity 以 MessageEvent(4) 送回），1 已绑定（解绑）
public class WXBindActivity extends BaseActivity {

    /**
     * Read once in initContent; a missing extra defaults to 0 and so takes the bind path.
     */
    private int type;
    private LoadingDialog loadingDialog;

    public static void start(Activity activity, int type, String merchantName, String userName, String bindMobile) {
        Intent intent = new Intent(activity, WXBindActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("merchantName", merchantName);
        intent.putExtra("userName", userName);
        intent.putExtra("bindMobile", bindMobile);
        activity.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setContentView(R.layout.activity_wx_bind);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        ((TextView) findViewById(R.id.tv_title_center)).setText("\u5fae\u4fe1\u7ed1\u5b9a");
        ((TextView) findViewById(R.id.tv_company)).setText(intent.getStringExtra("merchantName"));
        ((TextView) findViewById(R.id.tv_name)).setText(intent.getStringExtra("userName"));
        ((TextView) findViewById(R.id.tv_phone)).setText(intent.getStringExtra("bindMobile"));
        TextView tvBtn = findViewById(R.id.tv_btn_submit);
        // The label and the click action both test type == 1, so they agree for any value.
        tvBtn.setText(type == 1 ? "\u89e3\u9664\u7ed1\u5b9a" : "\u7ed1\u5b9a\u5fae\u4fe1");
        tvBtn.setOnClickListener(v -> {
            if (type == 1) {
                unbind();
            } else {
                requestWechatAuth();
            }
        });
        findViewById(R.id.iv_btn_back).setOnClickListener(v -> finish());
    }

    private void requestWechatAuth() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "");
        // Without WeChat installed, no request is sent and only a toast is shown.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(this, "\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state string travels with the request. The reply is not handled here; it comes back
        // later as an event.
        req.state = "wechat_bind";
        api.sendReq(req);
    }

    private void unbind() {
        // The dialog is created on the first unbind and reused for later ones.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        ApiRequests.unbindWechat().submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                loadingDialog.dismiss();
                ToastUtils.showToast(WXBindActivity.this, "");
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                loadingDialog.dismiss();
                if (data.getCode().equals("000000")) {
                    // On the success code the screen simply closes; on any other code the server
                    // message is shown and the screen stays.
                    finish();
                } else {
                    ToastUtils.showToast(WXBindActivity.this, data.getMessage());
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindResult(MessageEvent event) {
        // Delivered on the main thread, so finish runs on the UI thread; events with any other
        // code are ignored.
        if (event.getCode() == 4) {
            finish();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
}
