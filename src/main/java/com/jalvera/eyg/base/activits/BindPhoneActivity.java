/*
 * Screen for changing the account's phone number in two steps. loadPhoneInfo fetches the current
 * number into userPhone and chooses which section is visible. Section 1 shows the masked current
 * number so it can be verified by SMS code, and section 2 takes a new number and its code.
 * verifyOldPhone switches from section 1 to section 2 on success, while bindNewPhone submits the
 * old number, the new number and the code, then calls MainActivity.start and closes. Each code
 * button sends an SMS and, on success, is replaced by a countdown label until the countdown
 * finishes; all requests share one lazily created loading dialog.
 */
package com.jalvera.eyg.base.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiRequests;
import app.request.JsonCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.dialog2.LoadingDialog;

import countdown.CountDownHelper;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.RefreshListener;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.main.MainActivity;

import app.util.ToastUtils;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.v_load)
    DefaultLoadView loadingView;

    @BindView(R.id.tv_phone_info)
    TextView tvPhoneInfo;

    @BindView(R.id.ll_unit_1)
    LinearLayout llUnit1;

    @BindView(R.id.et_code_1)
    EditText etCode1;

    @BindView(R.id.tv_btn_code_1)
    TextView tvBtnCode1;
    @BindView(R.id.tv_btn_time_1)
    TextView tvBtnTime1;

    /**
     * Countdown for the section-1 code button; onFinish sets it to null, so the next send creates
     * a fresh helper.
     */
    private CountDownHelper countDownTimer1;

    @BindView(R.id.ll_unit_2)
    LinearLayout llUnit2;

    @BindView(R.id.et_phone_2)
    EditText etPhone2;

    @BindView(R.id.et_code_2)
    EditText etCode2;

    @BindView(R.id.tv_btn_code_2)
    TextView tvBtnCode2;
    @BindView(R.id.tv_btn_time_2)
    TextView tvBtnTime2;

    private CountDownHelper countDownTimer2;

    /**
     * Current number from the server, null until loadPhoneInfo succeeds. The verify, change and
     * section-1 SMS requests use it as the old number.
     */
    private String userPhone;
    /**
     * Created on the first request and reused afterwards; every request callback dismisses it on
     * both success and failure.
     */
    LoadingDialog loadingDialog;

    /**
     * The server code "000000" decides between the content and fail states. A transport failure
     * also ends in the fail state, from which the refresh listener retries.
     */
    private void loadPhoneInfo() {
        ApiRequests.requestFindMobile().submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                loadingView.showFail();
                ToastUtils.showToast(BindPhoneActivity.this, "");
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode().equals("000000")) {
                    userPhone = data.getContent();

                    if (TextUtils.isEmpty(userPhone) || userPhone.contains("")) {
                        llUnit1.setVisibility(View.GONE);
                        llUnit2.setVisibility(View.VISIBLE);
                    } else {
                        String str = userPhone;
                        // Numbers longer than 8 characters keep their first and last 4 characters
                        // around "****", for example "0123456789" becomes "0123****6789"; shorter
                        // numbers are shown as they are.
                        if (userPhone.length() > 8) {
                            str = userPhone.substring(0, 4) + "****" + userPhone.substring(userPhone.length() - 4, userPhone.length());
                        }
                        tvPhoneInfo.setText(""+str);
                        llUnit1.setVisibility(View.VISIBLE);
                        llUnit2.setVisibility(View.GONE);
                    }
                    loadingView.showContent();
                } else {
                    loadingView.showFail();
                    ToastUtils.showToast(BindPhoneActivity.this, data.getMessage());
                }
            }
        });
    }

    /**
     * Requires a non-empty code, which is checked against userPhone. Only a success response
     * reveals section 2; otherwise the server message is shown and section 1 stays visible.
     */
    private void verifyOldPhone() {
        final String code = etCode1.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(this, "");
            return;
        }

        if (loadingDialog == null) { loadingDialog = new LoadingDialog(this); }
        loadingDialog.show();
        ApiRequests.verifyMobile(userPhone, code).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                ToastUtils.showToast(BindPhoneActivity.this, "");
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                loadingDialog.dismiss();
                if (data.getCode().equals("000000")) {
                    llUnit1.setVisibility(View.GONE);
                    llUnit2.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showToast(BindPhoneActivity.this, data.getMessage());
                }
            }
        });
    }

    /**
     * Checks run in order: new number present, at least 10 characters, code present; the first
     * failing check returns before any request is sent. On success it calls MainActivity.start
     * with 3 and finishes this screen.
     */
    private void bindNewPhone() {
        final String phone = etPhone2.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "");
            return;
        }
        if (phone.length() < 10) {
            ToastUtils.showToast(this, "");
            return;
        }
        final String code = etCode2.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(this, "");
            return;
        }

        if (loadingDialog == null) { loadingDialog = new LoadingDialog(this); }
        loadingDialog.show();
        ApiRequests.changeMobile(userPhone, phone, code).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                ToastUtils.showToast(BindPhoneActivity.this, "");
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                loadingDialog.dismiss();
                if (data.getCode().equals("000000")) {
                    ToastUtils.showToast(BindPhoneActivity.this, "");
                    MainActivity.start(BindPhoneActivity.this, 3);
                    finish();
                } else {
                    ToastUtils.showToast(BindPhoneActivity.this, data.getMessage());
                }
            }
        });
    }

    /**
     * Loading is shown first so that the content or fail state set by the response replaces it.
     */
    private void loadData() {
        loadingView.showLoading();
        loadPhoneInfo();
    }

    private void initView() {
        tvTitleCenter.setText("");
        loadingView.setLoadRefresh(new RefreshListener() {
            @Override
            public void onRefresh() {
                loadingView.showLoading();
                loadPhoneInfo();
            }
        });
    }

    /**
     * Called only after the section-1 SMS succeeds. The code button is hidden, and the timer label
     * shows the tick value divided by 1000, for example 69500 becomes 69; onFinish swaps the two
     * views back.
     */
    private void startOldPhoneCountDown() {
        ToastUtils.showToast(BindPhoneActivity.this, "");
        tvBtnCode1.setVisibility(View.GONE);

        if (countDownTimer1 == null) { countDownTimer1 = new CountDownHelper(); }
        countDownTimer1.start(70 * 1000, 800, new CountDownHelper.CountDownListener() {
            @Override
            public void onFinish() {
                tvBtnTime1.setVisibility(View.GONE);
                tvBtnCode1.setVisibility(View.VISIBLE);
                countDownTimer1 = null;
            }

            @Override
            public void onTick(long lastTime) {
                tvBtnTime1.setVisibility(View.VISIBLE);
                tvBtnTime1.setText("" + (lastTime/1000) + "");
            }
        });
    }

    /**
     * Same countdown as for section 1, but it drives the section-2 button and timer label through
     * countDownTimer2.
     */
    private void startNewPhoneCountDown() {
        ToastUtils.showToast(BindPhoneActivity.this, "");
        tvBtnCode2.setVisibility(View.GONE);

        if (countDownTimer2 == null) { countDownTimer2 = new CountDownHelper(); }
        countDownTimer2.start(70 * 1000, 800, new CountDownHelper.CountDownListener() {
            @Override
            public void onFinish() {
                tvBtnTime2.setVisibility(View.GONE);
                tvBtnCode2.setVisibility(View.VISIBLE);
                countDownTimer2 = null;
            }

            @Override
            public void onTick(long lastTime) {
                tvBtnTime2.setVisibility(View.VISIBLE);
                tvBtnTime2.setText("" + (lastTime/1000) + "");
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    /**
     * iv_btn_more is bound here but has no case, so its clicks fall through to the empty default.
     */
    @OnClick({R.id.iv_btn_more, R.id.tv_btn_code_1, R.id.tv_btn_code_2, R.id.iv_btn_back, R.id.tv_btn_1, R.id.tv_btn_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_1:
                verifyOldPhone();
                break;
            case R.id.tv_btn_2:
                bindNewPhone();
                break;
            case R.id.tv_btn_code_1:
                sendOldPhoneCode();
                break;
            case R.id.tv_btn_code_2:
                sendNewPhoneCode();
                break;
            default:
        }
    }

    /**
     * Sends the code to userPhone without checking any input, so it relies on loadPhoneInfo having
     * set the number; the countdown starts only on a success code.
     */
    public void sendOldPhoneCode() {
        if (loadingDialog == null) { loadingDialog = new LoadingDialog(this); }
        loadingDialog.show();
        ApiRequests.sendMobileSms(userPhone).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                ToastUtils.showToast(BindPhoneActivity.this, "");
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                loadingDialog.dismiss();
                if (data.getCode().equals("000000")) {
                    startOldPhoneCountDown();
                } else {
                    ToastUtils.showToast(BindPhoneActivity.this, data.getMessage());
                }
            }
        });
    }

    /**
     * Applies the same number checks as bindNewPhone (present and at least 10 characters) before
     * sending the code to the typed number.
     */
    public void sendNewPhoneCode() {
        String phone = etPhone2.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "");
            return;
        }
        if (phone.length() < 10) {
            ToastUtils.showToast(this, "");
            return;
        }
        if (loadingDialog == null) { loadingDialog = new LoadingDialog(this); }
        loadingDialog.show();
        ApiRequests.sendMobileChangeSms(phone).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                ToastUtils.showToast(BindPhoneActivity.this, "");
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                loadingDialog.dismiss();
                if (data.getCode().equals("000000")) {
                    startNewPhoneCountDown();
                } else {
                    ToastUtils.showToast(BindPhoneActivity.this, data.getMessage());
                }
            }
        });
    }
}
