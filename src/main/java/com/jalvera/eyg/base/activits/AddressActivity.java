package com.jalvera.eyg.base.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiRequests;
import app.request.JsonCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.xui.load.LoadView;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.base.load.RefreshLoadMutual;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.PlaceAddress;

import toast.ToastUtil;

import refresh.LoadRefreshListener;

public class AddressActivity extends BaseActivity {

    @BindView
    TextView tvTitleCenter;

    @BindView
    ImageView ivBtnMore;

    @BindView
    LoadView loadingView;

    @BindView
    TextView tvName;

    @BindView
    TextView tvPhone;
    @BindView
    TextView tvAddress;

    private void refreshData() {
        loadingView.showLoading();
        requestAddress();
    }

    private void initLoadView() {
        loadingView.setLoad(new RefreshLoadMutual());
        loadingView.setLoadRefresh(new LoadRefreshListener() {
            @Override
            public void onRefresh() {
                loadingView.showLoading();
                requestAddress();
            }
        });
    }

    private void initTitle() {
        tvTitleCenter.setText("");
    }

    private void requestAddress() {
        ApiRequests.getPlaceAddress().submit(new JsonCallback<ResponseData<PlaceAddress>>() {
            @Override
            public void onFailure(ERR err) {
                loadingView.showError();
                ToastUtil.show(AddressActivity.this, "");
            }

            @Override
            public void onSuccess(ResponseData<PlaceAddress> data) {
                if (data.getCode().equals("000000")) {
                    loadingView.showContent();
                    showAddress(data.getContent());
                } else {
                    finish();
                    loadingView.showError();
                    ToastUtil.show(AddressActivity.this, data.getMessage());
                }
            }
        });
    }

    private void showAddress(PlaceAddress address) {
        tvName.setText(address.getConsignee());
        tvPhone.setText(address.getMobile());
        tvAddress.setText(address.getDistrict() + " "+address.getAddress());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AddressActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);

        initTitle();
        initLoadView();
        refreshData();
    }

    @OnClick
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_btn_back) {
            finish();
        }
    }
}
