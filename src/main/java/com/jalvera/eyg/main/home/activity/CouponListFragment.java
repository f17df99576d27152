/*
 * A home-page coupon section where each row shows a coupon's denomination and use condition.
 * Tapping a row claims that coupon, and the header receive button, wired in loadData, claims every
 * listed coupon in one request. Both requests go through ApiRequests with a JsonCallback. When the
 * response code equals the fixed code string, the claimed coupons leave the base list and
 * refreshGoods redraws it. Any other code shows the server message in a toast, and a failure shows
 * a toast.
 */
package com.jalvera.eyg.main.home.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;
import app.home.base.BaseHomeFragment;
import app.request.JsonCallback;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.HomeItem;
import com.jalvera.eyg.module.coupon.CouponActivity;

import app.util.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */
public class CouponListFragment extends BaseHomeFragment {
    @Override
    public void onAdvClick() {

    }

    @Override
    protected int getSpanCount() {
        return 0;
    }

    @Override
    public void onMoreAction() {
        CouponActivity.start(getContext());
    }

    /**
     * Handler for the header receive button, which loadData registers. It ignores the view and
     * claims all coupons.
     */
    private void onReceiveClick(View view) {
        requestCoupons();
    }


    /**
     * Gathers the id of every listed HomeItem in list order and sends them as one getCouponsByIds
     * request. An empty list still sends a request, with no ids.
     */
    public void requestCoupons() {

        List<Integer> ids = new ArrayList<>();
        for (HomeItem item : (List<HomeItem>) getGoodsItems()) {
            ids.add(item.getId());
        }

        ApiRequests.getCouponsByIds(ids).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {

                ToastUtils.showToast(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<String> responseData) {
                // On the matching code the whole list is cleared, not only accepted ids, so every
                // coupon row disappears after refreshGoods.
                if (responseData.getCode().equals("000000")) {
                    ToastUtils.showToast(getContext(), "");
                    getGoodsItems().clear();
                    refreshGoods();
                } else {
                    ToastUtils.showToast(getContext(), responseData.getMessage());
                }
            }
        });
    }


    @Override
    public void bindGoodsViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponHolder couponHolder = (CouponHolder) holder;
        couponHolder.bindItem(position);
    }

    @Override
    public RecyclerView.ViewHolder createGoodsViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_coupon, parent, false);
        return new CouponHolder(rootView);
    }

    @Override
    protected void loadData() {
        setHeader("", "");
        setBtnReceiveListener(this::onReceiveClick);
    }

    class CouponHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView numText, conditionsText;
        private HomeItem item;

        public CouponHolder(View itemView) {
            super(itemView);
            numText = itemView.findViewById(R.id.tv_num);
            conditionsText = itemView.findViewById(R.id.tv_conditions);
            itemView.setOnClickListener(this);
        }

        /**
         * Sends a claim request for this coupon's id as a string. On the matching code it removes
         * that coupon from the base list and refreshes. Otherwise it toasts the server message.
         */
        public void deleteCoupon(HomeItem item) {

            ApiRequests.claimCoupon(item.getId() + "").submit(new JsonCallback<ResponseData<String>>() {
                @Override
                public void onFailure(ERR err) {

                    ToastUtils.showToast(getContext(), "");
                }

                @Override
                public void onSuccess(ResponseData<String> responseData) {
                    if (responseData.getCode().equals("000000")) {
                        // List.remove(Object) drops the first element equal to the captured
                        // coupon. Because the parameter is used, rebinding the holder during the
                        // request does not change which coupon is removed.
                        getGoodsItems().remove(item);
                        refreshGoods();
                        ToastUtils.showToast(getContext(), "");
                    } else {
                        ToastUtils.showToast(getContext(), responseData.getMessage());
                    }
                }
            });
        }

        public void bindItem(int pos) {
            item = (HomeItem) getGoodsItem(pos);
            DecimalFormat format = new DecimalFormat("");
            numText.setText(format.format(item.getDenomination()) + "");
            conditionsText.setText(format.format(item.getUseCondition()) + "");
        }

        @Override
        public void onClick(View v) {
            // Each tap claims whichever coupon the row is bound to at that moment.
            deleteCoupon(item);
        }
    }
}
