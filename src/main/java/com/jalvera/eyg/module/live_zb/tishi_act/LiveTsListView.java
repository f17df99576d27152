/*
 * A paged list of the user's complaints built on BaseLitsViewGroup: the base class asks for a page
 * through loadPage, and this class fetches it with listComplaints and hands the rows and paging
 * numbers back through onDataLoaded. Rows are drawn by ListTsAdapter, and a dedicated layout is
 * shown when the list is empty.
 */
package com.jalvera.eyg.module.live_zb.tishi_act;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.base.XPageData;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseLitsViewGroup;

import app.api.ApiRequests;
import app.request.JsonCallback;

import app.util.ToastUtils;

import feedback.FeedbackBean2;

import java.util.ArrayList;

public class LiveTsListView extends BaseLitsViewGroup {
    public LiveTsListView(Context context) {
        super(context);
    }

    private View getEmpView(){
        View view = View.inflate(getContext(), R.layout.layout_list_empty_ts, null);
        return view;
    }

    @Override
    protected View provideEmptyView() {
        return getEmpView();
    }

    @Override
    protected void loadPage(int page) {
        // finishLoading is called first in both callbacks, so the loading state ends whether the
        // request fails, succeeds or returns an error code.
        ApiRequests.listComplaints(page).submit(new JsonCallback<ResponseData<XPageData<FeedbackBean2>>>() {
            @Override
            public void onFailure(ERR err) {
                finishLoading();
            }

            @Override
            public void onSuccess(ResponseData<XPageData<FeedbackBean2>> t) {
                finishLoading();
                // Only the code "000000" counts as success; for it, the rows plus current_page and
                // last_page go to onDataLoaded. Any other code shows the server's message as a
                // toast and leaves the list data untouched.
                if (t.getCode().equals("000000")){
                    onDataLoaded(t.getContent().data,t.getContent().current_page,t.getContent().last_page);
                }else {
                    ToastUtils.showToast(getContext(), t.getMessage());
                }
            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter starts with an empty, growable list that later pages fill.
        return new ListTsAdapter(new ArrayList<>());
    }

    public LiveTsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveTsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
