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

import dialog.LoadingDialog;

import countdown.CountDownHelper;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.RefreshListener;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.main.MainActivity;

import toast.ToastUtil;

public class BindPhoneActivity extends BaseActivity {

    @BindView
    TextView tvTitleCenter;
    @BindView
    ImageView ivBtnMore;
    @BindView
    DefaultLoadView loadingView;

    @BindView
    TextView tvPhoneInfo;

    @BindView
    LinearLayout llUnit1;

    @BindView
    EditText etCode1;

    @BindView
    TextView tvBtnCode1;
    @BindView
    TextView tvBtnTime1;

    private CountDownHelper countDownTimer1;

    @BindView
    LinearLayout llUnit2;

    @BindView
    EditText etPhone2;

    @BindView
    EditText etCode2;

    @BindView
    TextView tvBtnCode2;
    @BindView
    TextView tvBtnTime2;

    private CountDownHelper countDownTimer2;

    private String userPhone;
    LoadingDialog loadingDialog;

    private void loadPhoneInfo() {
        ApiRequests.getBindPhone().submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                loadingView.showError();
                ToastUtil.show(BindPhoneActivity.this, "");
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
                        if (userPhone.length() > 8) {
                            str = userPhone.substring(0, 4) + "****" + userPhone.substring(userPhone.length() - 4, userPhone.length());
                        }
                        tvPhoneInfo.setText(""+str);
                        llUnit1.setVisibility(View.VISIBLE);
                        llUnit2.setVisibility(View.GONE);
                    }
                    loadingView.showContent();
                } else {
                    loadingView.showError();
                    ToastUtil.show(BindPhoneActivity.this, data.getMessage());
                }
            }
        });
    }

    private void verifyOldPhone() {
        final String code = etCode1.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(this, "");
            return;
        }

        if (loadingDialog == null) { loadingDialog = new LoadingDialog(this); }
        loadingDialog.show();
        ApiRequests.checkOldPhoneCode(userPhone, code).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                ToastUtil.show(BindPhoneActivity.this, "");
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                loadingDialog.dismiss();
                if (data.getCode().equals("000000")) {
                    llUnit1.setVisibility(View.GONE);
                    llUnit2.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.show(BindPhoneActivity.this, data.getMessage());
                }
            }
        });
    }

    private void bindNewPhone() {
        final String phone = etPhone2.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, "");
            return;
        }
        if (phone.length() < 10) {
            ToastUtil.show(this, "");
            return;
        }
        final String code = etCode2.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(this, "");
            return;
        }

        if (loadingDialog == null) { loadingDialog = new LoadingDialog(this); }
        loadingDialog.show();
        ApiRequests.changePhone(userPhone , phone, code).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                ToastUtil.show(BindPhoneActivity.this, "");
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                loadingDialog.dismiss();
                if (data.getCode().equals("000000")) {
                    ToastUtil.show(BindPhoneActivity.this, "");
                    MainActivity.start(BindPhoneActivity.this, 3);
                    finish();
                } else {
                    ToastUtil.show(BindPhoneActivity.this, data.getMessage());
                }
            }
        });
    }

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

    private void startOldPhoneCountDown() {
        ToastUtil.show(BindPhoneActivity.this, "");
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

    private void startNewPhoneCountDown() {
        ToastUtil.show(BindPhoneActivity.this, "");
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
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    @OnClick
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

    public void sendOldPhoneCode() {
        if (loadingDialog == null) { loadingDialog = new LoadingDialog(this); }
        loadingDialog.show();
        ApiRequests.requestOldPhoneCode(userPhone).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                ToastUtil.show(BindPhoneActivity.this, "");
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                loadingDialog.dismiss();
                if (data.getCode().equals("000000")) {
                    startOldPhoneCountDown();
                } else {
                    ToastUtil.show(BindPhoneActivity.this, data.getMessage());
                }
            }
        });
    }

    public void sendNewPhoneCode() {
        String phone = etPhone2.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, "");
            return;
        }
        if (phone.length() < 10) {
            ToastUtil.show(this, "");
            return;
        }
        if (loadingDialog == null) { loadingDialog = new LoadingDialog(this); }
        loadingDialog.show();
        ApiRequests.requestNewPhoneCode(phone).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                ToastUtil.show(BindPhoneActivity.this, "");
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                loadingDialog.dismiss();
                if (data.getCode().equals("000000")) {
                    startNewPhoneCountDown();
                } else {
                    ToastUtil.show(BindPhoneActivity.this, data.getMessage());
                }
            }
        });
    }
}
