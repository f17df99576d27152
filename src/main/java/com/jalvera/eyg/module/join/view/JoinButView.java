/*
 * Hosts the vertical promotion goods list and forwards its taps to this view's listener.
 * onInitContext creates the backing list and the JoinButAdapter, and onInitViews and
 * onInitListeners both use that adapter, so onInitContext must run before them. This view and the
 * adapter share one goodsList instance: addGoods appends to it and setData refills it in place. A
 * tap on the buy button is sent as event 103 and a tap on the card as event 102, each with the
 * Goods at that position.
 */
package com.jalvera.eyg.module.join.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.module.join.adapter.JoinButAdapter;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class JoinButView extends BaseXViewGroup {
    private RecyclerView recyclerView;
    private JoinButAdapter adapter;
    private List<Goods> goodsList;

    public JoinButView(Context context) {
        super(context);
    }

    @Override
    public void onInitContext(Context context) {
        super.onInitContext(context);
        goodsList = new ArrayList<>();
        adapter = new JoinButAdapter(goodsList);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        recyclerView = (RecyclerView) findView(R.id.join_but_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Turns off nested scrolling for this list, so it does not scroll together with a parent
        // scrolling container.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onInitListeners() {
        super.onInitListeners();
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {


            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the two ids registered in JoinButAdapter arrive here. position indexes
                // goodsList, which is the same list the adapter displays.
                switch (view.getId()) {
                    case R.id.iv_btn_buy:
                        getListener().onViewChange(103, goodsList.get(position));
                        break;
                    case R.id.cv_lyout:
                        Log.e("\u8428\u8fbe\u5341\u5927\u6240\u5927",
                                "\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565");
                        getListener().onViewChange(102, goodsList.get(position));
                        break;
                }

            }
        });
    }

    /**
     * Appends to the shared list and passes the same instance back to the adapter so it redraws.
     * No empty view is set here, even when the list is empty.
     */
    public void addGoods(List<Goods> list) {
        goodsList.addAll(list);
        adapter.setNewData(goodsList);
    }

    /**
     * Clears and refills the shared list instead of replacing it, so the adapter and the click
     * handler keep pointing at the same object. The empty layout is installed only when the
     * resulting list is empty.
     */
    public void setData(List<Goods> list) {
        goodsList.clear();
        goodsList.addAll(list);
        adapter.setNewData(goodsList);
        if (ListUtils.isEmpty(goodsList)) {
            adapter.setEmptyView(R.layout.layout_base_empty);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_join_but;
    }

    public JoinButView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JoinButView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
