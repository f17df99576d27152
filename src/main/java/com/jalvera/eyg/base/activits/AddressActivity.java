/*
 * Screen that fetches the user's delivery address when it opens and shows the consignee, phone and
 * a combined address line. initContent binds the views, sets up the load view's retry and then
 * shows loading and sends the request. The response moves the load view to the content or error
 * state, and a non-success code also closes the screen.
 */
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

import app.util.ToastUtils;

import com.lornelio.xbase.ui.load.RefreshListener;

public class AddressActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;

    @BindView(R.id.v_laod)
    LoadView loadingView;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Loading is shown before the request so that the error or content state set by the callback
     * replaces it.
     */
    private void refreshData() {
        loadingView.showLoading();
        requestAddress();
    }

    private void initLoadView() {
        loadingView.setLoad(new RefreshLoadMutual());
        // Retrying from the error state repeats the same loading-then-request steps as
        // refreshData.
        loadingView.setLoadRefresh(new RefreshListener() {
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
        ApiRequests.getDeliveryAddress().submit(new JsonCallback<ResponseData<PlaceAddress>>() {
            @Override
            public void onFailure(ERR err) {
                loadingView.showError();
                ToastUtils.showToast(AddressActivity.this, "");
            }

            @Override
            public void onSuccess(ResponseData<PlaceAddress> data) {
                // Only the code "000000" counts as success. Any other code finishes the activity,
                // still switches the load view to error and toasts the server's message.
                if (data.getCode().equals("000000")) {
                    loadingView.showContent();
                    showAddress(data.getContent());
                } else {
                    finish();
                    loadingView.showError();
                    ToastUtils.showToast(AddressActivity.this, data.getMessage());
                }
            }
        });
    }

    private void showAddress(PlaceAddress address) {
        tvName.setText(address.getConsignee());
        tvPhone.setText(address.getMobile());
        // District and street are joined with one space, for example district "A" and address "B
        // 1" give "A B 1".
        tvAddress.setText(address.getDistrict() + " "+address.getAddress());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AddressActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);

        initTitle();
        initLoadView();
        refreshData();
    }

    /**
     * The binding class attaches this handler to both iv_btn_more and iv_btn_back, but only the
     * back button acts, by closing the screen.
     */
    @OnClick
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_btn_back) {
            finish();
        }
    }
}
