/*
 * Shows the user's awards as a paged list with pull-to-refresh and load-more, on top of
 * BaseLitsViewGroup. For each page number it requests getMyAwards. A success reply hands that
 * page's items, current page and last page to onDataLoaded. Any other reply, or a failed request,
 * only calls finishLoading. When empty, the list shows a tappable layout that calls retryLoad.
 */
package com.jalvera.eyg.module.wheel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.base.XPageData;
import com.jalvera.eyg.bean.wheel_bean.WheMy;
import com.jalvera.eyg.module.wheel.adapter.WheePopAdapter;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseLitsViewGroup;

import app.request.JsonCallback;

import java.util.ArrayList;

import app.api.ApiRequests;

/**
 * 我的奖品弹窗列表列表视图
 */
public class WheelPopListView extends BaseLitsViewGroup {

    public WheelPopListView(Context context) {
        super(context);
    }

    public WheelPopListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelPopListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter is created with an empty list, so it holds no rows until data is loaded.
        return new WheePopAdapter(new ArrayList<>());
    }

    @Override
    protected void loadPage(final int pageNo) {
        // pageNo is passed unchanged to the request, so refresh and load-more both go through this
        // single call.
        ApiRequests.getMyAwards(pageNo).submit(new JsonCallback<ResponseData<XPageData<WheMy>>>() {
            @Override
            public void onSuccess(ResponseData<XPageData<WheMy>> baseResponseData) {
                // Only the exact code "000000" counts as success; any other code ends loading
                // without passing on any items.
                if (baseResponseData.getCode().equals("000000")) {
                    XPageData<WheMy> data = baseResponseData.getContent();
                    // Passing both current_page and last_page lets the base class compare the
                    // loaded page with the last one.
                    onDataLoaded(data.data, data.current_page, data.last_page);
                } else {
                    finishLoading();
                }
            }

            @Override
            public void onFailure(ERR err_tip) {
                // A request failure is handled the same way as a non-success code: loading ends
                // and no data is passed on.
                finishLoading();
            }
        });
    }

    @Override
    protected View provideEmptyView() {
        // The empty state reuses the error layout, so an empty list and a failed load look the
        // same to the user.
        return getErrorView();
    }

    private View getErrorView() {
        View view = FrameLayout.inflate(getContext(), R.layout.re_pop_wheel_error, null);
        // Tapping anywhere on the inflated view triggers retryLoad.
        view.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                retryLoad();
            }
        });
        return view;
    }
}
