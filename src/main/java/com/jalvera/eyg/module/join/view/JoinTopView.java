/*
 * Shows the join page's top sections as a vertical list and relays their taps to this view's own
 * listener. It passes itself to JoinTopAdapter as the OnViewChangeListener and then translates
 * events. Strip taps (101) are forwarded unchanged, banner taps (102) are re-sent as 104, and any
 * other event is dropped.
 */
package com.jalvera.eyg.module.join.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.JoinLiatAll;
import com.jalvera.eyg.module.join.adapter.JoinTopAdapter;
import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class JoinTopView extends BaseXViewGroup implements OnViewChangeListener {
    private JoinTopAdapter adapter;
    private List<JoinLiatAll> dataList;
    private RecyclerView recyclerView;

    public JoinTopView(Context context) {
        super(context);
    }

    @Override
    public void onInitContext(Context context) {
        super.onInitContext(context);
        dataList = new ArrayList<>();
        // The adapter is built here and attached in onInitViews, so onInitContext must run first.
        adapter = new JoinTopAdapter(this, dataList);
    }

    @Override
    public void onInitData() {
        super.onInitData();
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        recyclerView = (RecyclerView) findView(R.id.join_top_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void setData(List<JoinLiatAll> list) {
        // Replaces the field with the caller's list and hands that list to the adapter; the list
        // created in onInitContext is then no longer used.
        this.dataList = list;
        adapter.setNewData(dataList);
    }

    @Override
    public void onViewChange(int event, Object... object) {
        switch (event) {
            case 101:
                // Both calls in JoinTopAdapter pass exactly one object, the tapped HomeItem, so
                // object[0] is that item.
                getListener().onViewChange(101, object[0]);
                break;
            case 102:
                // Banner taps leave this view as event 104, a different code from the 102 that
                // JoinButView sends for card taps.
                getListener().onViewChange(104, object[0]);
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_join_top;
    }

    public JoinTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JoinTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
