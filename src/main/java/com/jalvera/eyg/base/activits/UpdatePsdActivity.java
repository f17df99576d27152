/*
 * Lets the user set a new password in two steps that must happen in order. First an SMS code is
 * requested for a phone number, then the phone, code and new password are submitted together. Each
 * step reads the RESET boolean extra on every call to choose between the reset and the modify
 * endpoints. Each step also shows the loading dialog until its callback dismisses it. A successful
 * code request locks the code button for a 60-second countdown, and a successful submit closes the
 * screen.
 */
package com.jalvera.eyg.base.activits;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.base.ResponseData;

import app.api.ApiRequests;
import app.dialog2.LoadingDialog;
import app.request.JsonCallback;
import app.util.ToastUtils;
import countdown.CountDownHelper;

// 修改密码：手机号 + 短信验证码 + 新密码（RESET：登录页的忘记密码，重置密码）
public class UpdatePsdActivity extends BaseActivity {

    /**
     * Intent extra key: true picks the reset endpoints, while absent or false picks the modify
     * ones. start() does not set it, so a screen opened through start() uses the modify endpoints.
     */
    public static final String RESET = "reset";

    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private TextView tvBtnCode;
    private LoadingDialog loadingDialog;
    private CountDownHelper countDown;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UpdatePsdActivity.class));
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_update_psd);
        TextView tvTitle = findViewById(R.id.tv_title_center);
        tvTitle.setText("\u4fee\u6539\u5bc6\u7801");
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPassword = findViewById(R.id.et_password);
        tvBtnCode = findViewById(R.id.tv_btn_code);
        loadingDialog = new LoadingDialog(this);
        findViewById(R.id.iv_btn_back).setOnClickListener(v -> finish());
        tvBtnCode.setOnClickListener(v -> sendCode());
        findViewById(R.id.tv_btn_submit).setOnClickListener(v -> submit());
    }

    private void sendCode() {
        String phone = etPhone.getText().toString().trim();
        // Only the phone is needed to request a code; the code and password fields are checked at
        // submit.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
            return;
        }
        loadingDialog.show();
        boolean reset = getIntent().getBooleanExtra(RESET, false);
        (reset ? ApiRequests.sendResetSmsCode(phone) : ApiRequests.sendModifySmsCode(phone)).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                loadingDialog.dismiss();
                ToastUtils.showToast(UpdatePsdActivity.this, "");
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                loadingDialog.dismiss();
                // The countdown starts only on the success code, so a rejected request leaves the
                // button usable for a retry.
                if (data.getCode().equals("000000")) {
                    startCountDown();
                } else {
                    ToastUtils.showToast(UpdatePsdActivity.this, data.getMessage());
                }
            }
        });
    }

    private void startCountDown() {
        // Disabling the button stops repeat code requests while the timer runs; onFinish enables
        // it again and restores its label.
        tvBtnCode.setEnabled(false);
        // Created once and reused for every later countdown. It stays null until the first
        // successful code request, which onAppDestroy checks for.
        if (countDown == null) {
            countDown = new CountDownHelper();
        }
        countDown.start(60 * 1000, 1000, new CountDownHelper.CountDownListener() {
            @Override
            public void onFinish() {
                tvBtnCode.setEnabled(true);
                tvBtnCode.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
            }

            @Override
            public void onTick(long lastTime) {
                // Integer division floors the remaining milliseconds, e.g. 59999 shows as 59s and
                // 1000 as 1s.
                tvBtnCode.setText((lastTime / 1000) + "s");
            }
        });
    }

    private void submit() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Any one empty trimmed field aborts with a single shared toast before any request is
        // made.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
            ToastUtils.showToast(this, "\u8bf7\u586b\u5199\u5b8c\u6574");
            return;
        }
        loadingDialog.show();
        boolean reset = getIntent().getBooleanExtra(RESET, false);
        (reset ? ApiRequests.verifyResetPassword(phone, code, password)
                : ApiRequests.modifyPasswordVerification(phone, code, password)).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                loadingDialog.dismiss();
                ToastUtils.showToast(UpdatePsdActivity.this, "");
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                loadingDialog.dismiss();
                if (data.getCode().equals("000000")) {
                    ToastUtils.showToast(UpdatePsdActivity.this, "\u4fee\u6539\u6210\u529f");
                    // Closing on success returns to whichever screen opened this one.
                    finish();
                } else {
                    ToastUtils.showToast(UpdatePsdActivity.this, data.getMessage());
                }
            }
        });
    }

    @Override
    protected void onAppDestroy() {
        // Cancels a countdown if one was ever created, so its callbacks stop updating the button
        // after the screen is gone.
        if (countDown != null) {
            countDown.cancel();
        }
    }
}
