/*
 * Shows a purchasable list that mixes top-up packages (Deposit) with coupon packs (CouponPack),
 * followed by one fixed information row, and starts payment when an entry is tapped. Loading
 * chains two requests. Packages are fetched first and appended to a shared list, and only then are
 * coupon packs fetched and appended, so packages come before coupons and onDataLoaded gets the
 * list once, after both steps succeed. A failure or a code other than "000000" in either step
 * hands null to onDataLoaded and shows a toast. ItemViewHolder renders either item type and, on
 * tap, places an order whose result goes to PayHelper.
 */
package com.jalvera.eyg.module.increment.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;
import app.request.JsonCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.CouponPack;
import com.jalvera.eyg.bean.common.Deposit;
import com.jalvera.eyg.tools.PayHelper;
import com.jalvera.eyg.tools.PriceFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import goodslist.BaseListFragment;

import app.util.ToastUtils;

public class DepositFragment extends BaseListFragment {

    public static DepositFragment newInstance() {
        Bundle args = new Bundle();
        DepositFragment fragment = new DepositFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Appends the packages to datas and then continues with loadCouponPacks on the same list, so
     * datas must be mutable. A response code of "000000" takes the success path; any other code,
     * or a transport failure, ends the load with null.
     */
    private void loadDeposits(int page, List<Object> datas) {
        ApiRequests.getRechargePackage().submit(new JsonCallback<ResponseData<List<Deposit>>>() {
            @Override
            public void onSuccess(ResponseData<List<Deposit>> data) {
                if (data.getCode().equals("000000")) {
                    datas.addAll(data.getContent());
                    loadCouponPacks(page, datas);
                } else {
                    onDataLoaded(page, null);
                    ToastUtils.showToast(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailure(ERR err) {
                onDataLoaded(page, null);
                ToastUtils.showToast(getContext(), "");
            }
        });
    }

    /**
     * Second step of the chain: appends coupon packs after the packages already in datas and
     * reports the combined list. If this step fails, the packages fetched in the first step are
     * dropped as well, because only null is passed on.
     */
    private void loadCouponPacks(int page, List<Object> datas) {
        ApiRequests.getCouponPurchaseList().submit(new JsonCallback<ResponseData<List<CouponPack>>>() {
            @Override
            public void onSuccess(ResponseData<List<CouponPack>> data) {
                if (data.getCode().equals("000000")) {
                    datas.addAll(data.getContent());
                    onDataLoaded(page, datas);
                } else {
                    onDataLoaded(page, null);
                    ToastUtils.showToast(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailure(ERR err) {
                onDataLoaded(page, null);
                ToastUtils.showToast(getContext(), "");
            }
        });
    }

    /**
     * View types for the two row kinds; VIEW_TYPE_INFO marks the single extra row at the end.
     */
    private static final int VIEW_TYPE_INFO = 1;
    private static final int VIEW_TYPE_ITEM = 2;


    @Override
    protected View createEmptyView(ViewGroup parent) {
        View emptyView  =  LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty,parent,false);
        TextView tvHint = emptyView.findViewById(R.id.tv_hint);
        tvHint.setText("");
        return emptyView;
    }

    @Override
    protected int getItemCount2() {
        // One more than the number of loaded items, to make room for the info row; with no items
        // the count is still 1.
        return getItems().size()+1;
    }

    @Override
    protected int getItemViewType2(int position) {
        // The last position is the info row. For example, 3 items give a count of 4, so position 3
        // gets VIEW_TYPE_INFO and positions 0 to 2 get VIEW_TYPE_ITEM.
        if(position == getItemCount2() - 1)return VIEW_TYPE_INFO;
        return VIEW_TYPE_ITEM;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // Only item rows look up data, so the extra trailing position is never passed to getItem.
        if(holder instanceof DepositFragment.ItemViewHolder){
            Object data = getItem(position);
            ((ItemViewHolder) holder).bind(data);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_ITEM falls through to the info layout.
        if(viewType == VIEW_TYPE_ITEM)return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_activit_deposit,parent,false));
        return new InfoViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_activit_deposit_info,parent,false));
    }

    @Override
    protected void loadPage(int page) {
        // Each load starts with a fresh list, and the page number is only forwarded to
        // onDataLoaded.
        loadDeposits(page,new ArrayList<>());
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ll_right)
        LinearLayout llRight;
        @BindView(R.id.iv_left)
        ImageView ivLeft;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_buy_status)
        TextView tvBuyStatus;
        @BindView(R.id.tv_buy_time)
        TextView tvBuyTime;


        /**
         * The item last passed to bind. onViewClicked reads it to decide which order to place, so
         * it must always match what the row shows.
         */
        Object data;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the row from whichever of the two types was passed; any other type leaves the
         * views as an earlier binding set them. tvBuyTime is hidden for packages and shown for
         * coupons, so both branches set its visibility, because holders are reused across rows.
         */
        public void bind(Object data){
            this.data = data;
            if(data instanceof Deposit){
                Deposit deposit = (Deposit) data;
                tvPrice.setText(PriceFormatter.format(deposit.getSellingPrice())+"");
                tvNum.setText(""+deposit.getDenomination());
                tvInfo.setText(""+deposit.getDenomination()+"");
                llRight.setBackgroundResource(R.drawable.bg_buy_deposit_right);
                ivLeft.setImageResource(R.drawable.icon_item_buy_deposit_left);
                tvName.setText("");
                tvBuyStatus.setText("");
                tvBuyTime.setVisibility(View.GONE);
            }else if(data instanceof CouponPack){
                CouponPack couponPack = (CouponPack)data;
                tvPrice.setText(PriceFormatter.format(couponPack.getSellingPrice())+"");
                tvNum.setText(""+couponPack.getDenomination());
                tvInfo.setText(""+couponPack.getTitle());
                ivLeft.setImageResource(R.drawable.icon_item_buy_conpon_left);
                tvName.setText("");
                // A receive value of 1 picks the alternate right-hand background. onViewClicked
                // refuses to order in that same case, so the look and the behaviour match.
                if(couponPack.getReceive() == 1){
                    //已经购买
                    llRight.setBackgroundResource(R.drawable.bg_buy_coupon_right_un);
                    tvBuyStatus.setText("");
                }else{
                    llRight.setBackgroundResource(R.drawable.bg_buy_coupon_right);
                    tvBuyStatus.setText("");
                }
                tvBuyTime.setVisibility(View.VISIBLE);
                tvBuyTime.setText(""+couponPack.getReceiveEndDate());
            }
        }

        /**
         * Places a top-up order for the package id. On code "000000" the returned content string
         * goes to PayHelper in both identifier positions, together with the package's selling
         * price.
         */
        private void onBuyDeposit(Deposit deposit) {
            ApiRequests.submitPrepaidOrder(deposit.getId()).submit(new JsonCallback<ResponseData<String>>() {
                @Override
                public void onFailure(ERR err) {
                    ToastUtils.showToast(getContext(),"");
                }

                @Override
                public void onSuccess(ResponseData<String> data) {
                    if(data.getCode().equals("000000")){
                        PayHelper.startPay(getActivity(),3, data.getContent(), data.getContent(), deposit.getSellingPrice(),
                                Arrays.asList(1, 2));

                    }else{
                        ToastUtils.showToast(getContext(),data.getMessage());
                    }
                }
            });
        }

        /**
         * Same flow as onBuyDeposit, but it orders a coupon pack by its id.
         */
        private void onBuyCoupon(CouponPack couponPack) {
            ApiRequests.buyCouponsPlaceOrder(couponPack.getId()).submit(new JsonCallback<ResponseData<String>>() {
                @Override
                public void onFailure(ERR err) {
                    ToastUtils.showToast(getContext(),"");
                }

                @Override
                public void onSuccess(ResponseData<String> data) {
                    if(data.getCode().equals("000000")){
                        PayHelper.startPay(getActivity(),3, data.getContent(), data.getContent(), couponPack.getSellingPrice(), Arrays.asList(1, 2));
                    }else{
                        ToastUtils.showToast(getContext(),data.getMessage());
                    }
                }
            });
        }

        @OnClick
        public void onViewClicked() {
            // Packages can always be ordered. Coupon packs are ordered only when receive is not 1;
            // otherwise the tap does nothing.
            if(data instanceof Deposit){
                onBuyDeposit((Deposit)data);
            }else if(data instanceof CouponPack){
                if(((CouponPack)data).getReceive() != 1){
                    //没有购买，才可以继续
                    onBuyCoupon((CouponPack)data);
                }
            }
        }
    }

    /**
     * Holder for the trailing information row. It sets its text once at construction and has no
     * bind step, which is why onBindItem skips it.
     */
    class InfoViewHolder extends RecyclerView.ViewHolder{

        String text = "";
        String keyword = "";
        TextView tvInfo;

        public InfoViewHolder(View itemView) {
            super(itemView);
            tvInfo = itemView.findViewById(R.id.tv_info);
            SpannableString spannableString = new SpannableString(text);
            int start = text.indexOf(keyword);
            // Colors the first occurrence of keyword within text. keyword must occur in text:
            // otherwise indexOf returns -1 and setSpan receives an invalid range.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),start,start+keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvInfo.setText(spannableString);
        }
    }
}
