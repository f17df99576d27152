/*
 * Lists the coupons the server offers and claims one when its row is tapped. The list loads once
 * at creation and reloads after each successful claim. Coupons already marked as received are
 * ignored on tap, and failures are reported by toast without changing the list.
 */
package com.jalvera.eyg.module.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.CouponItem;
import com.jalvera.eyg.module.zone_all.adapter.ZoneCouponListAdapter;
import com.lornelio.xbase.qk.bean.ERR;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import app.request.JsonCallback;
import app.util.ToastUtils;

/**
 * 领券中心：可领取的优惠券，点一张领取
 */
public class CouponActivity extends BaseActivity {

    /**
     * Cleared and refilled in place, never replaced, and the click handler reads tapped positions
     * from it.
     */
    private final List<CouponItem> coupons = new ArrayList<>();
    private ZoneCouponListAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CouponActivity.class));
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon_center);
        ((TextView) findViewById(R.id.tv_title_center)).setText("领券中心");
        findViewById(R.id.iv_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ZoneCouponListAdapter(coupons);
        // The tapped position indexes coupons directly, so it must match the list the adapter was
        // built with.
        adapter.setOnItemClickListener((a, view, position) -> receive(coupons.get(position)));
        recyclerView.setAdapter(adapter);
        // First load; receive() calls it again after every successful claim.
        loadCoupons();
    }

    private void loadCoupons() {
        ApiRequests.getCouponCenterList().submit(new JsonCallback<ResponseData<List<CouponItem>>>() {
            @Override
            public void onFailure(ERR err) {
                // A failed load leaves whatever is already in the list unchanged.
                ToastUtils.showToast(CouponActivity.this, "优惠券获取失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<List<CouponItem>> result) {
                // On the success code the list is emptied before refilling, so a null content
                // leaves an empty list rather than stale rows.
                if (result.getCode().equals("000000")) {
                    coupons.clear();
                    if (result.getContent() != null) {
                        coupons.addAll(result.getContent());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(CouponActivity.this, result.getMessage());
                }
            }
        });
    }

    private void receive(CouponItem item) {
        // A receive value of 1 returns at once, with no request and no toast.
        if (item.getReceive() == 1) {
            return;
        }
        // Concatenation turns the numeric id into the string parameter, e.g. id 42 becomes "42".
        ApiRequests.claimCoupon("" + item.getId()).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                ToastUtils.showToast(CouponActivity.this, "领取失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<String> result) {
                if (result.getCode().equals("000000")) {
                    ToastUtils.showToast(CouponActivity.this, "领取成功");
                    // Reloads from the server so the claimed coupon's state comes back fresh
                    // instead of the local item being edited.
                    loadCoupons();
                } else {
                    ToastUtils.showToast(CouponActivity.this, result.getMessage());
                }
            }
        });
    }
}
