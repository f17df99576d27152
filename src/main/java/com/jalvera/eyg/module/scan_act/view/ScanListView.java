/*
 * Shows goods that are handed in from outside rather than fetched. setData swaps in the list and
 * calls refreshData. loadPage answers every page request with that stored list, which feeds the
 * adapter that createAdapter starts with an empty list.
 */
package com.jalvera.eyg.module.scan_act.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ScanListView extends BaseLitsViewGroup {

    private List<Goods> goodsList = new ArrayList<>();

    public ScanListView(Context context) {
        super(context);
    }

    @Override
    protected void loadPage(int page) {
        // The page number is ignored, so every request returns the whole list last passed to
        // setData.
        onDataLoaded(goodsList,0,0);
    }

    public void setData(List<Goods> goods) {
        this.goodsList = goods;
        refreshData();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new ScanListAdapter(new ArrayList<>());
    }

    public ScanListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
