/*
 * Shows a vertical list of HomeTitleBean sections, with each bean's row type set from its topic_id
 * before the list reaches the adapter. An empty list hides the block. Otherwise the beans are
 * typed, handed to the adapter, and the block is shown.
 */
package com.jalvera.eyg.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.HomeTitleBean;
import com.jalvera.eyg.main.new_home.view.banner_adapter.HomeZqRootAdapter;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeZqView extends BaseXViewGroup {
    private RecyclerView list;
    private HomeZqRootAdapter adapter;
    private List<HomeTitleBean> titles;

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_zq;
    }

    public HomeZqView(Context context) {
        super(context);
    }

    public HomeZqView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeZqView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitContext(Context context) {
        super.onInitContext(context);
        // Built here so the adapter exists before onInitViews attaches it.
        titles = new ArrayList<>();
        adapter = new HomeZqRootAdapter(titles);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        list = findViewById(R.id.zq_re);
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

        //指定类型
        for (int i = 0; i < title.size(); i++) {
            switch (title.get(i).topic_id){
                case 287:
                    title.get(i).itemType = 1;
                    break;
                case 288:
                    title.get(i).itemType = 2;
                    break;
                case 289:
                    title.get(i).itemType = 3;
                    break;
                default:
                    break;
            }
        }

        titles = title;
        adapter.setNewData(title);
        setVisibility(VISIBLE);
    }

}
