/*
 * Shows a list of coupons with a claim-all button whose text holds the number of coupons not yet
 * received. bindViews sets up that button, the close button and a RecyclerView whose adapter reads
 * the shared coupons list directly. Claim-all sends every unreceived id in one request, and on
 * success marks them received and redraws the list and button. Each row's own button claims a
 * single coupon through claimCoupon. Both paths change CouponItem objects in place and then call
 * updateBadge.
 */
package com.jalvera.eyg.dialog;

import app.base.BaseDialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;
import app.request.JsonCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.CouponItem;

import app.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 领取优惠券
 */
public class CouponReceiveDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Used to inflate rows and to show toasts from the request callbacks.
     */
    private Activity activity;

    /**
     * The claim-all button. updateBadge sets its visibility and count text.
     */
    private TextView tvBtnReceive;

    private RecyclerView rvCoupon;
    private CouponAdapter couponAdapter;

    /**
     * Shared by the adapter, updateBadge and both claim handlers. The constructor stores the
     * caller's reference, and claimed entries are changed in place.
     */
    private List<CouponItem> coupons;

    public CouponReceiveDialog(Activity activity, List<CouponItem> coupons) {
        super(activity, R.style.dialog_common_down);
        this.activity = activity;
        this.coupons = coupons;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_coupon_receive;
    }

    @Override
    protected void fillData() {
        // updateBadge dereferences tvBtnReceive, so it works only once bindViews has set that
        // field.
        updateBadge();
    }

    @Override
    protected void bindViews() {
        tvBtnReceive = (TextView) findViewById(R.id.tv_btn_receive);
        tvBtnReceive.setOnClickListener(this);
        findViewById(R.id.iv_btn_close).setOnClickListener(this);

        rvCoupon = (RecyclerView) findViewById(R.id.rv_coupon);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCoupon.setLayoutManager(layoutManager);
        // The adapter keeps no copy of its own and reads the dialog's coupons list on every call.
        couponAdapter = new CouponAdapter();
        rvCoupon.setAdapter(couponAdapter);
    }

    /**
     * 更新领取按钮
     */
    public void updateBadge() {
        // A null or empty list hides the button.
        if (coupons == null || coupons.size() <= 0) {
            tvBtnReceive.setVisibility(View.GONE);
            return;
        }
        // Counts coupons whose receive flag is 0. For example, flags 0, 1, 0 give 2, and the
        // button shows that number. A count of 0 hides the button.
        int size = 0;
        for (CouponItem c : coupons) {
            if (c.getReceive() == 0)
                size++;
        }
        if (size > 0) {
            tvBtnReceive.setVisibility(View.VISIBLE);
            tvBtnReceive.setText("" + size + "");
        } else {
            tvBtnReceive.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_btn_close:
                dismiss();
                break;

            //领取
            case R.id.tv_btn_receive:
                // Collects the id of every coupon with receive 0 and claims them all in one
                // request. If none remain, the empty list is still sent.
                List<Integer> ids = new ArrayList<>();
                for (CouponItem ci : coupons)
                    if (ci.getReceive() == 0)
                        ids.add(ci.getId());
                ApiRequests.getCouponsByIds(ids).submit(new JsonCallback<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        // On a response code equal to the fixed string, each coupon still at
                        // receive 0 gets status 0 and receive 1. The list then redraws, and
                        // updateBadge hides the button because none remain unreceived. Any other
                        // code shows the server message.
                        if (data.getCode().equals("000000")) {
                            ToastUtils.showToast(activity, "");
                            for (CouponItem ci : coupons)
                                if (ci.getReceive() == 0) {
                                    ci.setStatus(0);
                                    ci.setReceive(1);
                                }
                            couponAdapter.notifyDataSetChanged();
                            updateBadge();
                        } else {
                            ToastUtils.showToast(activity, data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ERR e) {
                        ToastUtils.showToast(activity, "");
                    }
                });
                break;

        }
    }

    /**
     * 列表
     */
    class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {

        @Override
        public void onBindViewHolder(CouponViewHolder holder, int position) {
            // Binds the coupon at the same position in the shared list.
            holder.bind(coupons.get(position));
        }

        @Override
        public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attach false so the RecyclerView attaches the row itself.
            return new CouponViewHolder(
                    LayoutInflater.from(activity).inflate(R.layout.item_dialog_coupon, parent, false)
            );
        }

        @Override
        public int getItemCount() {
            return coupons.size();
        }


        /**
         * Holds one row's views and the coupon last bound to it. The row's own claim button is its
         * click source.
         */
        class CouponViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.iv_left)
            ImageView ivLeft;

            @BindView(R.id.tv_money)
            TextView tvMoney;

            @BindView(R.id.tv_cill)
            TextView tvCill;

            @BindView(R.id.tv_name)
            TextView tvName;

            @BindView(R.id.tv_date)
            TextView tvDate;

            @BindView(R.id.tv_info)
            TextView tvInfo;

            @BindView(R.id.iv_status)
            ImageView ivStatus;

            @BindView(R.id.tv_btn_receive)
            TextView tvBtnReceive;

            /**
             * Replaced on every bind, so clicks act on the coupon the row currently shows.
             */
            CouponItem coupon;

            public CouponViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
                // Only the row's claim button is wired to this holder.
                tvBtnReceive.setOnClickListener(this);
            }

            public void bind(CouponItem coupon) {
                this.coupon = coupon;

                if (coupon.getReceive() == 1) {
                    ivLeft.setBackgroundResource(R.drawable.icon_menu_coupon_bg_left);
                    tvBtnReceive.setVisibility(View.GONE);
                    ivStatus.setVisibility(View.VISIBLE);
                } else {
                    ivLeft.setBackgroundResource(R.drawable.icon_menu_coupon_bg_left_un);
                    tvBtnReceive.setVisibility(View.VISIBLE);
                    ivStatus.setVisibility(View.GONE);
                }

                tvBtnReceive.setVisibility(View.GONE);
                ivLeft.setBackgroundResource(R.drawable.icon_menu_coupon_bg_left);

                tvMoney.setText("" + coupon.getDenomination());

                // A use condition below 0.01, such as 0, gets the no-threshold text. A condition
                // of 0.01 or more is printed with its value.
                if (coupon.getUseCondition() < 0.01)
                    tvCill.setText("");
                else
                    tvCill.setText("" + coupon.getUseCondition() + "");

                tvName.setText(coupon.getName());

                String date;
                // Equal start and end dates show the start date alone. Otherwise both dates are
                // parsed and reformatted, and a parse failure falls back to the raw strings.
                if (coupon.getUseEndDate().equals(coupon.getUseStartDate())) {
                    tvDate.setText("" + coupon.getUseStartDate());
                } else {
                    try {
                        SimpleDateFormat formatter = new SimpleDateFormat("");
                        SimpleDateFormat formatter1 = new SimpleDateFormat("");
                        Date d0 = formatter.parse(coupon.getUseStartDate());
                        Date d1 = formatter.parse(coupon.getUseEndDate());
                        date = "" + formatter1.format(d0) + "" + formatter1.format(d1);
                        tvDate.setText(date);
                    } catch (Exception e) {
                        date = "" + coupon.getUseStartDate() + "" + coupon.getUseEndDate();
                        tvDate.setText(date);
                    }
                }

                tvInfo.setText("" + coupon.getDescription());
            }

            @Override
            public void onClick(View v) {
                // A coupon with status 1 ignores the click, so no request is sent for it.
                if (coupon.getStatus() == 1) return;
                // Captures the bound coupon in a final local, so the callback updates the coupon
                // that was clicked even if the holder is rebound before the reply arrives.
                final CouponItem clicked = coupon;

                ApiRequests.claimCoupon("" + clicked.getId()).submit(new JsonCallback<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        if (data.getCode().equals("000000")) {
                            // Success marks the coupon received. Any other code, or a failure,
                            // resets status to 0 and shows a toast.
                            applyReceived(clicked);
                        } else {
                            clicked.setStatus(0);
                            ToastUtils.showToast(activity, data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ERR e) {
                        clicked.setStatus(0);
                        ToastUtils.showToast(activity, "");
                    }
                });
            }

            private void applyReceived(CouponItem item) {

                // Compares the claimed coupon's id with the holder's current coupon. If the row
                // still shows that coupon, its views are updated in place. If the holder was
                // rebound to another coupon, the item is only marked and the whole list redraws.
                if (item.getId() == coupon.getId()) {
                    ivLeft.setImageResource(R.drawable.icon_dialog_coupon_item_left_1);
                    tvBtnReceive.setVisibility(View.GONE);
                    ivStatus.setVisibility(View.VISIBLE);
                    item.setStatus(0);
                    item.setReceive(1);
                } else {
                    item.setStatus(0);
                    item.setReceive(1);
                    couponAdapter.notifyDataSetChanged();
                }
                // Refreshes the claim-all count, since one fewer coupon now has receive 0.
                updateBadge();
            }
        }
    }
}
