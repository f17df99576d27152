/*
 * Lists recharge-package orders of one type, page by page, with pull-to-refresh and load-more
 * enabled. The type comes from the fragment arguments: newInstance stores it under "type", and
 * onCreate copies it into orderType. orderType then selects the server query, the empty-state hint
 * and the row icon. Each row shows the order's time, number, name and price with a
 * status-dependent style, and open unpaid orders get a pay button that hands the order number and
 * price to PayHelper.
 */
package com.jalvera.eyg.module.increment.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;
import app.request.JsonCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.PageResult;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.OrderRecharge;
import com.jalvera.eyg.tools.PayHelper;
import com.jalvera.eyg.tools.PriceFormatter;

import java.util.Arrays;

import goodslist.BaseListFragment;

import app.util.ToastUtils;

public class IncrementOrderFragment extends BaseListFragment {

    /**
     * Stays 0 until onCreate reads the arguments. The values 1000 and 1001 get their own hint and
     * icon; any other value falls back to the third hint and leaves the icon unchanged.
     */
    private int orderType = 0;

    public static IncrementOrderFragment newInstance(int type) {
        Bundle args = new Bundle();
        IncrementOrderFragment fragment = new IncrementOrderFragment();
        args.putInt("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createEmptyView(ViewGroup parent) {
        View emptyView  =  LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty,parent,false);
        TextView tvHint = emptyView.findViewById(R.id.tv_hint);
        if(orderType == 1000){
            tvHint.setText("\u6682\u65e0\u5145\u503c\u5305\u8ba2\u5355~");
        }else if(orderType == 1001){
            tvHint.setText("\u6682\u65e0\u8d2d\u5238\u8ba2\u5355~");
        }else{
            tvHint.setText("\u6682\u65e0\u76f8\u5173\u8ba2\u5355~");
        }
        return emptyView;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // Every item is cast to OrderRecharge, so the list passed to onDataLoaded must hold only
        // that type.
        OrderRecharge orderRecharge = (OrderRecharge)getItem(position);
        ((ItemViewHolder)holder).bind(orderRecharge);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_increment_order_recharge,parent,false));
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected void loadPage(int page) {
        // Requests the given page for the current orderType. Success needs both code "000000" and
        // non-null content; otherwise null is reported and the server message is shown.
        ApiRequests.getRechargePackageOrders(orderType,page).submit(new JsonCallback<ResponseData<PageResult<OrderRecharge>>>() {
            @Override
            public void onFailure(ERR err) {
                onDataLoaded(0,null);
                ToastUtils.showToast(getContext(),"");
            }

            @Override
            public void onSuccess(ResponseData<PageResult<OrderRecharge>> data) {
                if(data.getCode().equals("000000") && data.getContent() != null){
                    onDataLoaded(page,data.getContent().getData());
                }else{
                    onDataLoaded(page,null);
                    ToastUtils.showToast(getContext(),data.getMessage());
                }
            }
        });
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_order)
        TextView tvOrder;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_title)
        TextView tvPriceTitle;
        @BindView(R.id.tv_btn_pay)
        TextView tvBtnPay;

        /**
         * The bound order, read by onViewClicked. It is set on each bind, so a reused holder pays
         * for the row it shows now.
         */
        private OrderRecharge order;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(OrderRecharge order){
            this.order = order;
            tvTime.setText(order.getCreateTime());
            tvOrder.setText(""+order.getOrderNumber());
            tvName.setText(order.getName());
            tvPrice.setText(PriceFormatter.format(order.getSellingPrice()));

            // Three styles are chosen here. A negative status hides the pay button and greys the
            // price. A status of 0 or above with payment 1 hides the button. Anything else shows
            // the button, with the price in red. Only the negative-status branch writes
            // tvPriceTitle's text.
            if(order.getStatus() < 0){
                //订单已关闭
                tvStatus.setText("");
                tvPriceTitle.setText("");
                tvStatus.setTextColor(getResources().getColor(R.color.C1));
                tvPrice.setTextColor(Color.parseColor("#999999"));
                tvPriceTitle.setTextColor(Color.parseColor("#999999"));
                tvBtnPay.setVisibility(View.GONE);
            }else{
                if(order.getPayment() == 1){
                    //已支付
                    tvStatus.setText("");
                    tvStatus.setTextColor(getResources().getColor(R.color.C1));
                    tvPrice.setTextColor(Color.parseColor("#333333"));
                    tvPriceTitle.setTextColor(Color.parseColor("#333333"));
                    tvBtnPay.setVisibility(View.GONE);


                }else{
                    //未支付
                    tvStatus.setText("");
                    tvStatus.setTextColor(getResources().getColor(R.color.C11));
                    tvPrice.setTextColor(Color.parseColor("#FF0000"));
                    tvPriceTitle.setTextColor(Color.parseColor("#FF0000"));
                    tvBtnPay.setVisibility(View.VISIBLE);
                }
            }

            // Other order types keep whatever image the layout or an earlier bind left in ivImg.
            if(orderType == 1001){
                ivImg.setImageResource(R.drawable.icon_increment_1);
            }else if(orderType == 1000){
                ivImg.setImageResource(R.drawable.icon_increment_2);
            }

        }


        @OnClick
        public void onViewClicked() {
            // The order number is passed in both identifier positions. This is reachable only
            // while tvBtnPay is visible, that is, for orders with a non-negative status and a
            // payment value other than 1.
            PayHelper.startPay(getActivity(),3, order.getOrderNumber(), order.getOrderNumber(), order.getSellingPrice(), Arrays.asList(1, 2));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            // Falls back to 0 when the key is absent; with no arguments at all, orderType keeps
            // its initial 0.
            orderType = bundle.getInt("type",0);
        }
    }
}
