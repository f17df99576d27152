/*
 * First registration step: the user enters a phone number, requests an SMS code, types the code
 * and a password, and accepts the agreement. On startup, initContent binds views, creates the
 * loading dialog and countdown helper, wires input listeners and the clickable agreement text,
 * then reads the optional wxCode extra. A click on the code button calls sendVerifyCode, whose
 * success starts a countdown that hides the button until it finishes. A click on next runs local
 * checks in submitRegister, verifies phone and code with the server, and on success hands phone,
 * password and wxCode to Register2Activity before finishing itself.
 */
package com.jalvera.eyg.module.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.dialog2.LoadingDialog;

import app.api.ApiRequests;
import app.request.JsonCallback;

import countdown.CountDownHelper;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.base.ResponseData;

import app.util.ToastUtils;

/**
 * 注册第一步
 */

public class Register1Activity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_btn_clear)
    ImageView ivBtnClear;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_btn_code)
    TextView tvBtnCode;
    @BindView(R.id.tv_btn_time)
    TextView tvBtnTime;
    @BindView(R.id.et_psd)
    EditText etPsd;
    @BindView(R.id.iv_btn_scan)
    ImageView ivBtnScan;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_to_login)
    TextView tvToLogin;
    @BindView(R.id.iv_btn_close)
    ImageView ivBtnClose;
    @BindView(R.id.v_line_1)
    View ivLine1;
    @BindView(R.id.v_line_2)
    View ivLine2;
    @BindView(R.id.v_line_3)
    View ivLine3;

    /**
     * Set from the launch intent and only forwarded to Register2Activity; null when the extra was
     * not supplied.
     */
    private String wxCode;
    /**
     * Flipped on each click of the eye button; starts false.
     */
    private boolean passwordVisible;

    private LoadingDialog progressDialog;
    /**
     * Drives the resend countdown; created in initHelpers, so it exists before any click can reach
     * startCountdown.
     */
    private CountDownHelper countdownTimer;

    /**
     * Order matters: ButterKnife.bind must run before initListeners and readIntentExtras, because
     * both use the bound view fields.
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_1);
        ButterKnife.bind(this);
        initHelpers();
        initListeners();
        readIntentExtras();
    }

    private void readIntentExtras() {
        // Clearing the phone field also fires the text watcher, which keeps the clear icon hidden.
        etPhone.setText("");
        etPhone.findFocus();
        Intent intent = getIntent();
        if (intent != null) {
            wxCode = intent.getStringExtra("wxCode");
        }
    }

    private void initListeners() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the phone field holds at least one character,
                // and is hidden again once it is emptied.
                if (s.toString().length() > 0) {
                    ivBtnClear.setVisibility(View.VISIBLE);
                } else {
                    ivBtnClear.setVisibility(View.GONE);
                }
            }
        });
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The underline under each field turns the theme color C1 while that field has
                // focus, and returns to a light grey when focus leaves.
                ivLine1.setBackgroundColor(hasFocus ? getResources().getColor(R.color.C1) : Color.parseColor("#f1f2f6"));
            }
        });
        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ivLine2.setBackgroundColor(hasFocus ? getResources().getColor(R.color.C1) : Color.parseColor("#f1f2f6"));
            }
        });
        etPsd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ivLine3.setBackgroundColor(hasFocus ? getResources().getColor(R.color.C1) : Color.parseColor("#f1f2f6"));
            }
        });
        //用户使用协议
        String info = "已阅读并同意《用户使用协议》、《隐私政策》";
        // In this 21-character string, index 6 is the opening bracket of the agreement title and
        // index 15 is the opening bracket of the policy title. The ranges 6 to 14 and 15 to 21
        // each cover one bracketed title, and the comma at 14 lies between them.
        SpannableString spannableString = new SpannableString(info);
        //用户使用协议
        AgreementSpan us = new AgreementSpan(this);
        //隐私政策
        PrivacySpan ps = new PrivacySpan(this);
        // The same ranges get a clickable span and a blue foreground span. If the text changes,
        // these offsets must be updated together.
        spannableString.setSpan(us, 6, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(ps, 15, 21, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4788ff")), 6, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4788ff")), 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInfo.setText(spannableString);
        // LinkMovementMethod is what routes taps on the TextView to the ClickableSpan onClick
        // handlers; without it the titles would not respond.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initHelpers() {
        progressDialog = new LoadingDialog(this);
        countdownTimer = new CountDownHelper();
    }

    /**
     * Hides the send-code button and shows remaining time in tv_btn_time until the helper reports
     * completion.
     */
    private void startCountdown() {
        ToastUtils.showToast(this, "验证码发送成功,请注意查收");
        tvBtnCode.setVisibility(View.GONE);
        countdownTimer.start(70000, 800, new CountDownHelper.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                tvBtnTime.setVisibility(View.VISIBLE);
                // Integer division truncates to whole seconds, so 69500 remaining milliseconds
                // shows 69S.
                tvBtnTime.setText("还剩" + (millisUntilFinished / 1000) + "S");
            }

            @Override
            public void onFinish() {
                // Swapping the views back re-enables requesting a new code.
                tvBtnTime.setVisibility(View.GONE);
                tvBtnCode.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Base for the agreement and privacy spans. It draws link text in the paint's link color with
     * no underline; subclasses supply onClick.
     */
    public abstract class NoUnderlineSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * The wxCode extra may be null; readIntentExtras stores it as given.
     */
    public static void launch(Context context, String wxCode) {
        Intent intent = new Intent(context, Register1Activity.class);
        intent.putExtra("wxCode", wxCode);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_btn_clear, R.id.tv_btn_code, R.id.iv_btn_scan, R.id.tv_to_login, R.id.iv_btn_close, R.id.tv_btn_next})
    public void onViewClicked(View view) {
        // Every id in the OnClick list has a case, so each bound click ends in exactly one branch.
        switch (view.getId()) {
            case R.id.iv_btn_clear://清空
                etPhone.setText("");
                break;
            case R.id.iv_btn_scan://密码可见性切换
                // The caret position is read before setInputType and reapplied after, so the
                // cursor stays where it was when the masking changes. The icon is swapped in the
                // same step.
                if (passwordVisible) {
                    passwordVisible = false;
                    int selectionEnd = etPsd.getSelectionEnd();
                    etPsd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivBtnScan.setImageResource(R.drawable.icon_login_psd_scan);
                    etPsd.setSelection(selectionEnd);
                } else {
                    passwordVisible = true;
                    int selectionEnd = etPsd.getSelectionEnd();
                    etPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivBtnScan.setImageResource(R.drawable.icon_login_psd_unscan);
                    etPsd.setSelection(selectionEnd);
                }
                break;
            // Closing and going to login both just finish this screen.
            case R.id.iv_btn_close://关闭注册
            case R.id.tv_to_login://去登录
                this.finish();
                break;
            case R.id.tv_btn_code://发送验证码
                sendVerifyCode();
                break;
            case R.id.tv_btn_next://验证手机验证码
                submitRegister();
                break;
        }
    }

    /**
     * Needs a non-empty trimmed phone number; otherwise it only shows a toast. Both callbacks
     * dismiss the loading dialog, so it never stays open after a reply or failure.
     */
    public void sendVerifyCode() {
        String username = etPhone.getText().toString().trim();
        if (username.length() <= 0) {
            ToastUtils.showToast(this, "请输入手机号码");
            return;
        }
        progressDialog.show();
        ApiRequests.sendRegisterSms(username).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                ToastUtils.showToast(Register1Activity.this, "验证码获取失败,请检查网络是否通畅");
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(ResponseData<String> result) {
                progressDialog.dismiss();
                // Only code 000000 counts as success and starts the countdown. Any other code
                // shows the server's message and leaves the send button visible.
                if (result.getCode().equals("000000")) {
                    startCountdown();
                } else {
                    ToastUtils.showToast(Register1Activity.this, result.getMessage());
                }
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure: phone, code, password present,
     * password length, then agreement checkbox.
     */
    private void submitRegister() {
        String phone = etPhone.getText().toString().trim();
        if (phone.length() <= 0) {
            ToastUtils.showToast(this, "请输入手机号码");
            return;
        }
        String code = etCode.getText().toString().trim();
        if (code.length() <= 0) {
            ToastUtils.showToast(this, "请输入验证码");
            return;
        }
        String psd = etPsd.getText().toString().trim();
        if (psd.length() <= 0) {
            ToastUtils.showToast(this, "请输入密码");
            return;
        }
        // Length is measured after trimming, so abcd is rejected and abcde passes.
        int length = psd.length();
        if (length < 5) {
            ToastUtils.showToast(this, "密码位数不能少于5位");
            return;
        }
        if (!checkbox.isChecked()) {
            ToastUtils.showToast(this, "请认真阅读用户协议");
            return;
        }
        progressDialog.show();
        // Only phone and code go to the server here. The password is carried to the next step
        // through the launch extras.
        ApiRequests.verifyRegistration(phone, code).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                ToastUtils.showToast(Register1Activity.this, "验证失败,请检查网络是否通畅");
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(ResponseData<String> result) {
                progressDialog.dismiss();
                if (result.getCode().equals("000000")) {
                    // The activity finishes after launching step two, so step two must relaunch it
                    // to go back.
                    Register2Activity.launch(Register1Activity.this, phone, psd, wxCode);
                    finish();
                } else {
                    ToastUtils.showToast(Register1Activity.this, result.getMessage());
                }
            }
        });
    }

}
