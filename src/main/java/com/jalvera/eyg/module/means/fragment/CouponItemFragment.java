/*
 * Lists coupons for the status given to newInstance. It loads pages through
 * ApiRequests.getCouponList and hands each result to BaseListFragment.onDataLoaded with the page
 * number that was asked for. The base class calls loadPage, onCreateItem and onBindItem.
 * CouponHolder binds one coupon and reads the fragment's status to enable or disable its row.
 */
package com.jalvera.eyg.module.means.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.JpfPageResult;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.CouponItem;
import com.jalvera.eyg.tools.PriceFormatter;

import app.api.ApiRequests;
import app.request.JsonCallback;
import app.util.ToastUtils;
import goodslist.BaseListFragment;

/**
 * The user's coupons of one status (0 unused, 1 used, -1 expired), a page at a time.
 */
public class CouponItemFragment extends BaseListFragment {

    /**
     * Read from the arguments in onCreate; 0 when no arguments were set.
     */
    private int status;

    /**
     * Keeping status in the arguments Bundle lets Android restore it when it recreates the
     * fragment through its empty constructor.
     */
    public static CouponItemFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        CouponItemFragment fragment = new CouponItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getInt("status", 0);
        }
    }

    @Override
    protected void loadPage(final int page) {
        // page is final so both callbacks can pass the same page back. Every path calls
        // onDataLoaded exactly once, with null when nothing was loaded.
        ApiRequests.getCouponList(status, page).submit(new JsonCallback<ResponseData<JpfPageResult<CouponItem>>>() {
            @Override
            public void onFailure(ERR err) {
                onDataLoaded(page, null);
                ToastUtils.showToast(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<CouponItem>> data) {
                // Success needs both code 000000 and non-null content; any other reply loads null
                // and shows the server's message.
                if (data.getCode().equals("000000") && data.getContent() != null) {
                    onDataLoaded(page, data.getContent().getData());
                } else {
                    onDataLoaded(page, null);
                    ToastUtils.showToast(getContext(), data.getMessage());
                }
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        return new CouponHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_coupon, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        ((CouponHolder) holder).bind((CouponItem) getItem(position));
    }

    @Override
    protected View createEmptyView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView textView = view.findViewById(R.id.tv_hint);
        textView.setText("");
        return view;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    /**
     * An inner class rather than a static one, so bind can read the fragment's status.
     */
    class CouponHolder extends RecyclerView.ViewHolder {
        TextView priceView, conditionView, nameView, timeView;

        CouponHolder(View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R.id.tv_price);
            conditionView = itemView.findViewById(R.id.tv_condition);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
        }

        void bind(CouponItem coupon) {
            priceView.setText(PriceFormatter.format(coupon.getDenomination()));
            conditionView.setText(PriceFormatter.format(coupon.getUseCondition()));
            nameView.setText(coupon.getName());
            // Shows the validity range as the start and end dates joined by " - ".
            timeView.setText(coupon.getUseStartDate() + " - " + coupon.getUseEndDate());
            // Only unused coupons (status 0) get an enabled row, so used and expired rows are
            // shown disabled.
            itemView.setEnabled(status == 0);
        }
    }
}
