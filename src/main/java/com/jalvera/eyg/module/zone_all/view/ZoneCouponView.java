/*
 * Shows a horizontal strip of coupons and lets the user claim them, either one at a time by
 * tapping an item or all unclaimed ones with a single button. The view starts hidden and appears
 * only when getCoupenList passes a non-empty list to setData. Claims go through receiveCoupons. On
 * an accepted response it calls getCoupenList again, so the refreshed receive flags replace the
 * shown list. couponItems and the adapter's data are the same list, so click positions index the
 * items on screen.
 */
package com.jalvera.eyg.module.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.PageResult;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.CouponItem;
import com.jalvera.eyg.module.zone_all.adapter.ZoneCouponListAdapter;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

import app.request.JsonCallback;


import java.util.ArrayList;
import java.util.List;

import app.util.ToastUtils;
import app.api.ApiRequests;

/**
 * 专区优惠券列表
 */
public class ZoneCouponView extends BaseXViewGroup {

    private ImageView receiveButton;
    private RecyclerView recyclerView;

    private ZoneCouponListAdapter adapter;

    /**
     * Backing list shared with the adapter. setData replaces it as a whole, and both click
     * handlers read ids and receive flags from it.
     */
    private List<CouponItem> couponItems;

    public ZoneCouponView(Context context) {
        super(context);
    }

    public ZoneCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zone_coupon;
    }
    @Override
    public void onInitContext(Context context) {
        super.onInitContext(context);

        // Built here because onInitViews attaches this adapter to the RecyclerView.
        couponItems = new ArrayList<>();
        adapter = new ZoneCouponListAdapter(couponItems);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();

        receiveButton = (ImageView) findViewById(R.id.zone_coup_lq);
        recyclerView = (RecyclerView) findViewById(R.id.zone_coup_re);
       
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setNestedScrollingEnabled(false);

        // Stays hidden until setData receives at least one coupon.
        setVisibility(GONE);
    }

    @Override
    public void onInitListeners() {
        super.onInitListeners();

        receiveButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Collects the id of each coupon whose receive value is not 1. For items with
                // receive values 1, 0 and 2, this yields the ids of the second and third.
                List<Integer> couponIds = new ArrayList<>();
                for (int i = 0; i < couponItems.size(); i++) {
                    if (couponItems.get(i).getReceive() != 1){
                        couponIds.add(couponItems.get(i).getId());
                    }

                }
                if (!ListUtils.isEmpty(couponIds)){
                    receiveCoupons(couponIds);
                }else {
                    // When nothing is left to claim, no request is sent and only a toast appears.
                    ToastUtils.showToast(getContext(), "");
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Coupons already marked received (receive == 1) ignore taps, so no request is
                // sent for them.
                if (couponItems.get(position).getReceive() == 1){
                    return;
                }

                List<Integer> couponIds = new ArrayList<>();

                couponIds.add(couponItems.get(position).getId());
                if (!ListUtils.isEmpty(couponIds)){
                    receiveCoupons(couponIds);
                }

            }
        });
    }

    private void receiveCoupons(List<Integer> couponIds) {
        ApiRequests.getCouponsByIds(couponIds).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> response) {

                // Only this exact response code counts as accepted. Reloading the list then pulls
                // fresh receive flags, so claimed coupons stop being offered.
                if (response.getCode().equals("000000")){
                    getCoupenList();
                    ToastUtils.showToast(getContext(),"");
                }else {
                    ToastUtils.showToast(getContext(),response.getMessage());
                }


            }

            @Override
            public void onFailure(ERR e) {
                ToastUtils.showToast(getContext(),"");
            }
        });
    }


    /**
     * Public entry point that fills the view. A failed request, or a response with another code,
     * leaves the current list and visibility unchanged.
     */
    public void getCoupenList() {
        ApiRequests.getCouponHomePage().submit(new JsonCallback<ResponseData<PageResult<CouponItem>>>() {
            @Override
            public void onSuccess(ResponseData<PageResult<CouponItem>> response) {
                if (response.getCode().equals("000000")){
                    setData(response.getContent().getData());

                }
            }

            @Override
            public void onFailure(ERR e) {

            }
        });
    }

    /**
     * A list that ListUtils reports as empty hides the whole view and keeps the old items.
     * Otherwise the view is shown, and the new list becomes both couponItems and the adapter data.
     */
    private void setData(List<CouponItem> couponItems){
        if (ListUtils.isEmpty(couponItems)){
            setVisibility(View.GONE);
        }else {
            setVisibility(View.VISIBLE);
            this.couponItems = couponItems;
            adapter.setNewData(this.couponItems);
        }
    }

    
}
