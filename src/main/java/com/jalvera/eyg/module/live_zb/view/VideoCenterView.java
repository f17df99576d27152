/*
 * Shows a two-column grid of VideoListBean items and keeps it hidden until setData receives a
 * non-empty list. Its adapter and backing list are created in onInitContext and attached in
 * onInitViews. Unlike the sibling grids, a tap sends nothing to the listener and only shows a
 * fixed toast.
 */
package com.jalvera.eyg.module.live_zb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.live_bean.VideoListBean;
import com.jalvera.eyg.module.live_zb.adapter.VCenterAdapter;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoCenterView extends BaseXViewGroup {

    private List<VideoListBean> data;
    private VCenterAdapter adapter;

    private RecyclerView recycler;

    public VideoCenterView(Context context) {
        super(context);
    }


    public VideoCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_video_list_center;
    }

    @Override
    public void onInitContext(Context context) {
        super.onInitContext(context);
        // Starts with an empty list so the adapter exists before onInitViews attaches it to the
        // RecyclerView.
        data=new ArrayList<>();
        adapter=new VCenterAdapter(data);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        recycler=findViewById(R.id.view_vdl_center_re);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new GridLayoutManager(getContext(),2));
        // With nested scrolling off, the grid moves with its scrolling parent instead of scrolling
        // on its own.
        recycler.setNestedScrollingEnabled(false);
        setVisibility(GONE);
    }

    @Override
    public void onInitListeners() {
        super.onInitListeners();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every item gives the same toast whatever its position, and no item data is read.
                ToastUtils.showToast(getContext(), "直播暂未开始");
            }
        });
    }

    public void setData(List<VideoListBean> data) {
        // This only ever shows the view; a later empty list leaves it visible.
        if (!ListUtils.isEmpty(data))setVisibility(VISIBLE);
        this.data = data;
        adapter.setNewData(data);
    }

}
