/*
 * Reusable list view for shipment traces built on BaseLitsViewGroup. It supplies an
 * ExpDelListAdapter and takes all its data at once through setList rather than by paging.
 */
package com.jalvera.eyg.module.order;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvera.eyg.module.order.adapter.ExpDelListAdapter;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.jalvera.eyg.bean.common.ExpressTrace;

public class ExpressDelListView extends BaseLitsViewGroup {
    public ExpressDelListView(Context context) {
        super(context);
    }

    public ExpressDelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpressDelListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new ExpDelListAdapter(new ArrayList<>());
    }

    @Override
    protected void loadPage(int page) {

    }

    public void setList(List<ExpressTrace> traces) {
        // The whole list is delivered in a single onDataLoaded call.
        onDataLoaded(traces, 0, 0);
    }

}
