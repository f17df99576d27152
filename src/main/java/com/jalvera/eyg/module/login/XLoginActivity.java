/*
 * Logs the user in either by account and password or by phone and SMS code, with the tab bar
 * choosing the mode. Both modes share the second input field and one result callback. A successful
 * login saves the account, and in password mode saves or drops the password according to the
 * remember box. It then hands the token to MyApp, calls ActivityStack.finishAll and starts the
 * main screen. The send-code button starts a 60-second countdown once the server accepts the
 * request.
 */
package com.jalvera.eyg.module.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.base.activits.UpdatePsdActivity;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.module.register.Register1Activity;
import com.lornelio.xbase.qk.bean.ERR;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiRequests;
import app.core.ActivityStack;
import app.dialog2.LoadingDialog;
import app.request.JsonCallback;
import app.util.SpUtils;
import app.util.ToastUtils;
import countdown.CountDownHelper;

/**
 * 登录：账号密码登录 / 短信验证码登录
 */
public class XLoginActivity extends BaseActivity {

    /**
     * Preference keys for the last account and the remembered password; the presence of KEY_PSD is
     * what restores the remember box as checked.
     */
    private static final String KEY_ACCOUNT = "login_account";
    private static final String KEY_PSD = "login_psd";

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.iv_btn_clear)
    ImageView ivBtnClear;
    @BindView(R.id.et_psd)
    EditText etPsd;
    @BindView(R.id.iv_btn_scan)
    ImageView ivBtnScan;
    @BindView(R.id.v_line_1)
    View ivLine1;
    @BindView(R.id.v_line_2)
    View ivLine2;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.checkbox_mm)
    CheckBox checkbox_mm;
    @BindView(R.id.checkbox_lyout)
    LinearLayout checkbox_lyout;
    @BindView(R.id.checkbox_mm_lyout)
    LinearLayout checkbox_mm_lyout;
    @BindView(R.id.login_fscode)
    TextView login_fscode;
    @BindView(R.id.simple_common_tab)
    CommonTabLayout simple_common_tab;

    // false: 账号密码登录, true: 验证码登录
    private boolean codeMode;
    /**
     * Whether the password is currently shown as plain text; every mode switch resets it to
     * hidden.
     */
    private boolean passwordVisible;
    private LoadingDialog loadingDialog;
    /**
     * Drives the resend countdown of the send-code button; it is cancelled in onDestroy so the
     * ticks stop with the screen.
     */
    private CountDownHelper countDownHelper;

    public static void start(Context context) {
        Intent intent = new Intent(context, XLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it.
        setContentView(R.layout.activity_x_login);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        countDownHelper = new CountDownHelper();
        initTabs();
        initListeners();
        etAccount.setText(SpUtils.getString(this, KEY_ACCOUNT));
        if (SpUtils.hasKey(this, KEY_PSD)) {
            etPsd.setText(SpUtils.getString(this, KEY_PSD));
            checkbox_mm.setChecked(true);
        }
        // Sets the hint, input type and button visibility for password mode. It also refills the
        // password from preferences, so the field ends the same as the lines above left it.
        switchMode(false);
    }

    private void initTabs() {
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        // The order counts: onTabSelect treats position 1 as code mode.
        tabs.add(new LoginTab("密码登录"));
        tabs.add(new LoginTab("验证码登录"));
        simple_common_tab.setTabData(tabs);
        simple_common_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchMode(position == 1);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void initListeners() {
        etAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The underline takes the theme colour while the field has focus and turns grey
                // otherwise.
                ivLine1.setBackgroundColor(hasFocus ? getResources().getColor(R.color.C1) : Color.parseColor("#f1f2f6"));
                // The clear button's visibility is set only on focus changes: it shows when the
                // field gains focus with text in it.
                ivBtnClear.setVisibility(hasFocus && etAccount.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        etPsd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ivLine2.setBackgroundColor(hasFocus ? getResources().getColor(R.color.C1) : Color.parseColor("#f1f2f6"));
            }
        });
        checkbox_lyout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the row toggles the agreement box, the same as tapping the
                // box.
                checkbox.setChecked(!checkbox.isChecked());
            }
        });
        checkbox_mm_lyout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox_mm.setChecked(!checkbox_mm.isChecked());
            }
        });
        login_fscode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
    }

    /**
     * Reconfigures the shared second field. Code mode empties it, makes it numeric and shows the
     * send-code button. Password mode fills in the remembered password if any, masks it and shows
     * the visibility toggle and remember box.
     */
    private void switchMode(boolean code) {
        codeMode = code;
        etPsd.setText(code ? "" : (SpUtils.hasKey(this, KEY_PSD) ? SpUtils.getString(this, KEY_PSD) : ""));
        etPsd.setHint(code ? "请输入验证码" : "请输入密码");
        etPsd.setInputType(code ? InputType.TYPE_CLASS_NUMBER
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The input type set above is always masked, so the visibility flag returns to hidden to
        // match.
        passwordVisible = false;
        login_fscode.setVisibility(code ? View.VISIBLE : View.GONE);
        ivBtnScan.setVisibility(code ? View.GONE : View.VISIBLE);
        checkbox_mm_lyout.setVisibility(code ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.iv_btn_clear, R.id.iv_btn_scan, R.id.tv_btn_login, R.id.tv_btn_forgetpsd,
            R.id.tv_btn_register, R.id.ll_login_wx, R.id.iv_btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_clear://清空
                etAccount.setText("");
                break;
            case R.id.iv_btn_scan://密码可见性切换
                passwordVisible = !passwordVisible;
                // Changing the input type can move the cursor, so the selection end is saved here
                // and restored after.
                int selectionEnd = etPsd.getSelectionEnd();
                etPsd.setInputType(passwordVisible ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                ivBtnScan.setImageResource(passwordVisible ? R.drawable.icon_login_psd_scan : R.drawable.icon_login_psd_unscan);
                etPsd.setSelection(selectionEnd);
                break;
            case R.id.tv_btn_login:
                login();
                break;
            case R.id.tv_btn_forgetpsd://忘记密码
                // Opens the password page with its RESET extra set to true.
                startActivity(new Intent(this, UpdatePsdActivity.class).putExtra(UpdatePsdActivity.RESET, true));
                break;
            case R.id.tv_btn_register:
                Register1Activity.launch(this, null);
                break;
            case R.id.ll_login_wx:
                loginWithWechat();
                break;
            case R.id.iv_btn_close:
                finish();
                break;
        }
    }

    /**
     * Asks for an SMS code for the trimmed account text. Only the code "000000" counts as success
     * and starts the countdown; any other code shows the server's message, and a failed request
     * shows a network hint. The loading dialog is dismissed on every path.
     */
    private void sendCode() {
        String phone = etAccount.getText().toString().trim();
        // An empty account stops here with a toast, before any request or dialog.
        if (phone.length() <= 0) {
            ToastUtils.showToast(this, "请输入手机号码");
            return;
        }
        loadingDialog.show();
        ApiRequests.sendLoginSmsCode(phone).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                loadingDialog.dismiss();
                ToastUtils.showToast(XLoginActivity.this, "验证码获取失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<String> result) {
                loadingDialog.dismiss();
                if (result.getCode().equals("000000")) {
                    startCountdown();
                } else {
                    ToastUtils.showToast(XLoginActivity.this, result.getMessage());
                }
            }
        });
    }

    private void startCountdown() {
        ToastUtils.showToast(this, "验证码发送成功,请注意查收");
        login_fscode.setEnabled(false);
        // Runs for 60 s and ticks every second. The label shows whole seconds left, so 59999 ms
        // reads "59S". onFinish re-enables the button and restores its label.
        countDownHelper.start(60000, 1000, new CountDownHelper.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                login_fscode.setText((millisUntilFinished / 1000) + "S");
            }

            @Override
            public void onFinish() {
                login_fscode.setEnabled(true);
                login_fscode.setText("发送验证码");
            }
        });
    }

    /**
     * Checks the account, the second field and the agreement box in that order. Each failure shows
     * its own toast and sends nothing. Otherwise it sends the code or password request, both using
     * the same callback.
     */
    private void login() {
        final String account = etAccount.getText().toString().trim();
        final String psd = etPsd.getText().toString().trim();
        if (account.length() <= 0) {
            ToastUtils.showToast(this, "请输入手机号码");
            return;
        }
        if (psd.length() <= 0) {
            ToastUtils.showToast(this, codeMode ? "请输入验证码" : "请输入密码");
            return;
        }
        if (!checkbox.isChecked()) {
            ToastUtils.showToast(this, "请认真阅读用户协议");
            return;
        }
        loadingDialog.show();
        JsonCallback<ResponseData<HashMap<String, String>>> callback = new JsonCallback<ResponseData<HashMap<String, String>>>() {
            @Override
            public void onFailure(ERR err) {
                loadingDialog.dismiss();
                ToastUtils.showToast(XLoginActivity.this, "登录失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, String>> result) {
                loadingDialog.dismiss();
                // A null content map or a missing token counts as failure, even when the code is
                // "000000".
                String token = result.getContent() == null ? null : result.getContent().get("token");
                if (!result.getCode().equals("000000") || TextUtils.isEmpty(token)) {
                    ToastUtils.showToast(XLoginActivity.this, result.getMessage());
                    return;
                }
                // The account is saved only after a successful login, so a failed try does not
                // replace the remembered one.
                SpUtils.putString(XLoginActivity.this, KEY_ACCOUNT, account);
                // Code logins leave the remembered password as it was. Password logins store it or
                // remove it according to the remember box.
                if (!codeMode) {
                    if (checkbox_mm.isChecked()) {
                        SpUtils.putString(XLoginActivity.this, KEY_PSD, psd);
                    } else {
                        SpUtils.remove(XLoginActivity.this, KEY_PSD);
                    }
                }
                // setToken saves the token and passes it to RequestManager before the main screen
                // is started.
                MyApp.getInstance().setToken(token);
                ActivityStack.finishAll();
                MainActivity.start(XLoginActivity.this, 0);
            }
        };
        // codeMode decides whether the second field is sent as the SMS code or as the password.
        if (codeMode) {
            ApiRequests.loginWithCode(account, psd).submit(callback);
        } else {
            ApiRequests.loginWithUsername(account, psd).submit(callback);
        }
    }

    // 微信授权，结果由 wxapi.WXEntryActivity 处理
    private void loginWithWechat() {
        // WeChat login also needs the agreement box to be checked, as the account login does.
        if (!checkbox.isChecked()) {
            ToastUtils.showToast(this, "请认真阅读用户协议");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(this, "", true);
        // If WeChat is not installed, the user is asked to install it and no request is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(this, "请先安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // The profile scope is requested, and the state value is returned with the authorization
        // result for this request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        api.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countDownHelper is created in initContent; the null check covers a destroy that comes
        // before it was set.
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
    }

    /**
     * Title-only tab entry for CommonTabLayout; both icon resource ids are 0.
     */
    static class LoginTab implements CustomTabEntity {

        private final String title;

        LoginTab(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }
}
