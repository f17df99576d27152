/*
 * Four-column grid of brands with a "more" link, hidden until setData receives a non-empty list.
 * The adapter is created around an empty list in onInitContext, attached in onInitViews, and its
 * item clicks are wired in onInitData. A click opens the goods list filtered by that brand's id
 * and titled with its name, and the more button opens the brand area screen.
 */
package com.jalvera.eyg.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.GoodsWords;
import com.jalvera.eyg.bean.home_bean.Brand;
import com.jalvera.eyg.main.new_home.adapter.HomeBrandAdapter;
import com.jalvera.eyg.module.columnbrand.BrandAreaActivity;
import com.jalvera.eyg.module.product.GoodListActivity;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeBrandView extends BaseXViewGroup {

    /**
     * Replaced by the list given to setData, so the item click reads the same list the adapter
     * displays.
     */
    private List<Brand> brands;
    private HomeBrandAdapter brandAdapter;
    private RecyclerView brandRecycler;
    private TextView moreButton;

    public HomeBrandView(Context context) {
        super(context);
    }

    public HomeBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBrandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_brand;
    }

    @Override
    public void onInitContext(Context context) {
        super.onInitContext(context);
        brands = new ArrayList<>();
        brandAdapter = new HomeBrandAdapter(brands);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        brandRecycler = (RecyclerView) findView(R.id.brand_re);
        moreButton=(TextView) findView(R.id.tv_btn_more);
        brandRecycler.setAdapter(brandAdapter);
        brandRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // With nested scrolling off, the grid leaves scrolling to its enclosing scroll container.
        brandRecycler.setNestedScrollingEnabled(false);
        setVisibility(GONE);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        findViewById(R.id.tv_btn_more).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                BrandAreaActivity.start(HomeBrandView.this.getContext());
            }
        });
        brandAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsWords words = new GoodsWords();
                // The brand id becomes a String by concatenation: for example, id 12 becomes "12".
                words.brandId = brands.get(position).id+"";
                GoodListActivity.launch(getContext(),brands.get(position).name,words);
            }
        });
    }

    public void setData(List<Brand> data){
        // A null or empty list hides the view; the previous list stays in brands and in the
        // adapter.
        if(ListUtils.isEmpty(data)){
            setVisibility(GONE);
            return;
        }
        brands=data;
        brandAdapter.setNewData(data);
        setVisibility(VISIBLE);
    }
}
