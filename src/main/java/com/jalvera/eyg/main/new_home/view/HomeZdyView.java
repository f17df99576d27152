/*
 * Shows a vertical list of HomeTitleBean sections with nested scrolling turned off. setData
 * replaces the adapter's data and shows the block, or hides the block for an empty list.
 */
package com.jalvera.eyg.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.HomeTitleBean;
import com.jalvera.eyg.main.new_home.adapter.HomeZdyListAdapter;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeZdyView extends BaseXViewGroup {
    private RecyclerView list;
    private HomeZdyListAdapter adapter;
    private List<HomeTitleBean> titles;

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_zdy;
    }

    public HomeZdyView(Context context) {
        super(context);
    }

    public HomeZdyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeZdyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitContext(Context context) {
        super.onInitContext(context);
        // The adapter needs a list at construction, so it is built here, before onInitViews
        // attaches it to the RecyclerView.
        titles = new ArrayList<>();
        adapter = new HomeZdyListAdapter(titles);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        list = findViewById(R.id.zdy_re);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setNestedScrollingEnabled(false);
    }

    public void setData(List<HomeTitleBean> title) {
        // Returning early keeps the adapter's previous data; only visibility changes.
        if(ListUtils.isEmpty(title)){
            setVisibility(GONE);
            return;
        }
        titles = title;
        adapter.setNewData(title);
        setVisibility(VISIBLE);
    }

}
