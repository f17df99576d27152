/*
 * Paged list of credit orders due for payment, built on BaseListFragment with pull-to-refresh and
 * load-more both enabled. loadPage fetches one page from ApiRequests.getCreditOrders and hands the
 * result to onDataLoaded. It also stamps lastLoadTime, which onResume uses to refresh the list
 * when the data is more than three seconds old. Each row shows an order's number, formatted price
 * and creation time, and its pay button starts PayHelper for that order.
 */
package com.jalvera.eyg.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.PageResult;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.OrderPeriod;
import com.jalvera.eyg.tools.PayHelper;
import com.jalvera.eyg.tools.PriceFormatter;

import app.api.ApiRequests;
import app.request.JsonCallback;

import java.util.Arrays;

import goodslist.BaseListFragment;

import app.util.ToastUtils;

public class PeriodFragment extends BaseListFragment {

    /**
     * Epoch milliseconds at which the latest loadPage started; the initial 0 makes the first
     * onResume always refresh.
     */
    private long lastLoadTime = 0;

    public static PeriodFragment newInstance() {
        Bundle args = new Bundle();

        PeriodFragment fragment = new PeriodFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_order_period, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder holder1 = (ItemViewHolder) holder;
        OrderPeriod bean = (OrderPeriod) getItem(position);
        holder1.bind(bean);
    }

    @Override
    protected View createEmptyView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setText("暂无应还账期订单~");
        return view;
    }

    @Override
    protected void loadPage(final int page) {

        // The stamp is taken when the request starts, not when it returns, so onResume's
        // three-second window counts from the request.
        lastLoadTime = System.currentTimeMillis();

        ApiRequests.getCreditOrders(page).submit(new JsonCallback<ResponseData<PageResult<OrderPeriod>>>() {
            @Override
            public void onSuccess(ResponseData<PageResult<OrderPeriod>> responseData) {

                // Only code 000000 counts as success; any other code reports the requested page
                // with null data and toasts the server message.
                if (responseData.getCode().equals("000000")) {

                    PeriodFragment.this.onDataLoaded(page, responseData.getContent().getData());
                } else {
                    PeriodFragment.this.onDataLoaded(page, null);
                    ToastUtils.showToast(getContext(), responseData.getMessage());
                }
            }

            @Override
            public void onFailure(ERR err) {
                // A failed request reports page 0, not the requested page, with null data, then
                // shows a toast.
                PeriodFragment.this.onDataLoaded(0, null);
                ToastUtils.showToast(getContext(), "");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 距上次加载超过3秒则重新刷新
        if (System.currentTimeMillis() - lastLoadTime > 3000) {
            refreshList();
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * The order bound to this row, read when the pay button is clicked.
         */
        private OrderPeriod order;
        @BindView(R.id.tv_order)
        TextView tvOrder;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_btn_pay)
        TextView tvBtnPay;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(OrderPeriod order) {

            this.order = order;
            // Concatenating with a string turns the order number into text; PriceFormatter formats
            // the payable amount below.
            tvOrder.setText("" + order.getOrderNumber());
            tvPrice.setText(PriceFormatter.format(order.getPayableAmount()));
            tvTime.setText(order.getCreateTime());

        }

        @OnClick(R.id.tv_btn_pay)
        public void onViewClicked() {

            // Passes the bound order's id, number and payable amount to PayHelper together with
            // the fixed values shown. If the payment flow leaves this fragment, returning to it
            // more than three seconds after the last load refreshes the list.
            PayHelper.startPay(
                    getActivity(),
                    2, order.getOrderId(), order.getOrderNumber(), order.getPayableAmount(),
                    Arrays.asList(1, 2, 3)
            );
        }
    }
}
