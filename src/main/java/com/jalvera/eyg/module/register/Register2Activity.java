/*
 * Second registration step. It reads phone, password and wxCode from the launch intent, collects
 * user name, real name, company, a region from the address picker and a detailed address. It then
 * submits everything with registerUser. The picker stores selected province, city and district
 * indices in fields that start at -1. submitRegister treats a negative district as nothing chosen.
 * On a success code the returned content is stored as the app token, ActivityStack.finishAll is
 * called, and Register3Activity opens with the user name.
 */
package com.jalvera.eyg.module.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.module.login.XLoginActivity;
import com.jalvera.eyg.tools.xx_tool.InputHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.dialog2.LoadingDialog;

import app.api.ApiRequests;
import app.core.ActivityStack;
import app.dialog.AddressPickerDialog;
import app.request.JsonCallback;

import app.util.ToastUtils;

/**
 * 注册第二步
 */

public class Register2Activity extends BaseActivity {

    @BindView(R.id.tv_username)
    EditText tvUsername;
    @BindView(R.id.tv_unit)
    EditText tvUnit;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_district)
    EditText tvDistrict;

    /**
     * Filled from the intent extras written by launch; each stays null if its extra is absent.
     */
    private String phone;
    private String password;
    private String wxCode;

    /**
     * -1 means no region has been picked. The picker callback overwrites all three together.
     */
    private int provinceId = -1;
    private int cityId = -1;
    private int districtId = -1;

    private LoadingDialog progressDialog;

    /**
     * Starts empty and is handed to the picker builder on each open.
     */
    private List<AddressPickerDialog.Region> regionList = new ArrayList<>();

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // The intent extras are read before anything else in the screen uses phone, password or
        // wxCode.
        setContentView(R.layout.activity_register_2);
        ButterKnife.bind(this);
        readIntentExtras();
        initHelpers();
        initListeners();
        InputHelper.attach(tvUsername);
        InputHelper.attach(tvName);
        InputHelper.attach(tvUnit);
        InputHelper.attach(tvDistrict);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            phone = intent.getStringExtra("phone");
            password = intent.getStringExtra("psd");
            wxCode = intent.getStringExtra("wxCode");
        }
    }

    private void initListeners() { }

    private void initHelpers() {
        progressDialog = new LoadingDialog(this);
    }

    /**
     * Extras are stored under phone, psd and wxCode, the keys readIntentExtras reads back.
     */
    public static void launch(Context context, String phone, String psd, String wxCode) {
        Intent intent = new Intent(context, Register2Activity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("psd", psd);
        intent.putExtra("wxCode", wxCode);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_address, R.id.tv_btn_next, R.id.tv_to_login, R.id.iv_btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Step one finished itself after launching this screen, so going back means finishing
            // here and starting step one again with the same wxCode.
            case R.id.iv_btn_close://返回注册第一步
                finish();
                Register1Activity.launch(this, wxCode);
                break;
            case R.id.tv_to_login://登录
                XLoginActivity.start(this);
                break;
            case R.id.tv_address://选择城市
                showAddressPicker();
                break;
            case R.id.tv_btn_next://完成注册
                submitRegister();
                break;
        }
    }

    /**
     * 选择城市
     */
    public void showAddressPicker() {
        // The previous selection is passed back in, so the picker reopens at the last choice; all
        // three are -1 before the first pick.
        new AddressPickerDialog.Builder(regionList)
                .setSelection(provinceId, cityId, districtId)
                .show(getSupportFragmentManager(), new AddressPickerDialog.OnRegionSelectedListener() {
                    @Override
                    public void onSelected(String provinceName, String cityName, String districtName, int provinceIndex, int cityIndex, int districtIndex) {
                        tvAddress.setText(provinceName + " " + cityName + " " + districtName);
                        // The picker's indices are stored as given and later sent as the region
                        // arguments of registerUser.
                        provinceId = provinceIndex;
                        cityId = cityIndex;
                        districtId = districtIndex;
                    }
                });
    }

    /**
     * 完成注册
     */
    private void submitRegister() {
        String username = tvUsername.getText().toString().trim();
        // A non-empty name must be 2 to 30 characters after trimming, so a 1-character name is
        // rejected as invalid.
        if (username.length() <= 0) {
            ToastUtils.showToast(this, "请输入用户名");
            return;
        }
        if (username.length() <= 1 || username.length() > 30) {
            ToastUtils.showToast(this, "请输入正确的用户名");
            return;
        }
        String name = tvName.getText().toString().trim();
        if (name.length() <= 0) {
            ToastUtils.showToast(this, "请输入用户名");
            return;
        }
        // Real names must be 2 to 20 characters after trimming.
        if (name.length() <= 1 || name.length() > 20) {
            ToastUtils.showToast(this, "请输入正确的姓名");
            return;
        }
        String unit = tvUnit.getText().toString().trim();
        if (unit.length() <= 0) {
            ToastUtils.showToast(this, "请输入企业名");
            return;
        }
        // Company names must be 3 to 30 characters after trimming, so a 2-character name is
        // rejected.
        if (unit.length() <= 2 || unit.length() > 30) {
            ToastUtils.showToast(this, "请输入正确的企业名称");
            return;
        }
        // Only the district index is checked. It becomes non-negative only through the picker
        // callback, which sets all three indices at once.
        if (districtId < 0) {
            ToastUtils.showToast(this, "请选择收货地址");
            return;
        }
        String address = tvDistrict.getText().toString().trim();
        if (address.length() <= 0) {
            ToastUtils.showToast(this, "请输入收货地址详情");
            return;
        }
        // wxCode is parsed as a JSON object only when non-empty. Any parse or cast failure is
        // ignored and leaves wechat null, so registration still proceeds without it.
        Map<String, String> wechat = null;
        try {
            if (!TextUtils.isEmpty(wxCode)) {
                wechat = (Map<String, String>) JSON.parse(wxCode);
            }
        } catch (Exception ignored) { }
        progressDialog.show();
        ApiRequests.registerUser(phone, username, password, unit, name, provinceId, cityId, districtId, address, wechat).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                ToastUtils.showToast(Register2Activity.this, "注册失败,请检查网络是否通畅");
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(ResponseData<String> result) {
                progressDialog.dismiss();
                if (result.getCode().equals("000000")) {
                    // On success the response content is saved as the app token, and only then
                    // does the next screen open.
                    MyApp.getInstance().setToken(result.getContent());
                    ActivityStack.finishAll();
                    Register3Activity.start(Register2Activity.this, username);
                } else {
                    ToastUtils.showToast(Register2Activity.this, result.getMessage());
                }
            }
        });
    }

}
