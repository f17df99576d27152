/*
 * Completes a WeChat sign-in that has no account behind it, either by binding it to an existing
 * account or by sending the user to registration. The WeChat profile arrives as a JSON string
 * extra and is kept in wechatInfo. bind() parses it into a map and posts it with the phone and
 * password. The registration link hands the string over unchanged. A successful bind stores the
 * returned token app-wide, clears the activity stack and opens the main screen.
 */
package com.jalvera.eyg.base.activits;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.module.register.Register1Activity;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiRequests;
import app.core.ActivityStack;
import app.dialog2.LoadingDialog;
import app.request.JsonCallback;
import app.util.ToastUtils;

/**
 * A WeChat sign-in with no shop account behind it: bind it to an account by phone and password, or register one.
 */
public class LoginBindActivity extends BaseActivity {

    private EditText etPhone;
    private EditText etPsd;
    private LoadingDialog loadingDialog;
    private String wechatInfo;

    /**
     * Puts the profile JSON under the "wechatInfo" key, which initContent reads back.
     */
    public static void start(Activity activity, String wechatInfo) {
        Intent intent = new Intent(activity, LoginBindActivity.class);
        intent.putExtra("wechatInfo", wechatInfo);
        activity.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login_bind);
        wechatInfo = getIntent().getStringExtra("wechatInfo");
        loadingDialog = new LoadingDialog(this);
        etPhone = findViewById(R.id.et_phone);
        etPsd = findViewById(R.id.et_psd);
        findViewById(R.id.iv_btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_btn_bind).setOnClickListener(v -> bind());
        findViewById(R.id.tv_to_register).setOnClickListener(v -> {
            // Forwards the same profile string and closes this screen, so backing out of
            // registration does not land here.
            Register1Activity.launch(this, wechatInfo);
            finish();
        });
    }

    private void bind() {
        String phone = etPhone.getText().toString().trim();
        String psd = etPsd.getText().toString().trim();
        // Both fields are trimmed first, so whitespace-only input is rejected like empty input;
        // the phone is checked before the password.
        if (phone.length() <= 0) {
            ToastUtils.showToast(this, "请输入手机号码");
            return;
        }
        if (psd.length() <= 0) {
            ToastUtils.showToast(this, "请输入密码");
            return;
        }
        // fastjson turns the profile JSON into a map that is sent alongside the credentials.
        Map<String, String> wxMap = (Map<String, String>) JSON.parse(wechatInfo);
        loadingDialog.show();
        ApiRequests.bindWechatAccount(phone, psd, wxMap).submit(new JsonCallback<ResponseData<HashMap<String, String>>>() {
            @Override
            public void onFailure(ERR err) {
                loadingDialog.dismiss();
                ToastUtils.showToast(LoginBindActivity.this, "绑定失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, String>> result) {
                loadingDialog.dismiss();
                // A missing content map yields a null token rather than an exception, and the
                // check below treats that as a failure.
                String token = result.getContent() == null ? null : result.getContent().get("token");
                // Both the success code and a non-empty token are required. For example, code
                // "000000" with an empty token still shows the server message and stays on this
                // screen.
                if (!"000000".equals(result.getCode()) || TextUtils.isEmpty(token)) {
                    ToastUtils.showToast(LoginBindActivity.this, result.getMessage());
                    return;
                }
                MyApp.getInstance().setToken(token);
                ActivityStack.finishAll();
                MainActivity.start(LoginBindActivity.this, 0);
            }
        });
    }
}
