/*
 * A three-column list that shows at most three RelationGoodList entries, each with image, name,
 * specification and two prices. It never fetches data itself, because loading on start is off and
 * loadPage is empty. RelationAreaActivity fills it with setPageData and listens through its
 * adapter for clicks on item_list_go_xq.
 */
package com.jalvera.eyg.module.relation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.api.ImageLoader;

import com.jalvera.eyg.R;
import com.jalvera.eyg.base.load.RefreshLoadMutual;
import com.jalvera.eyg.base.new_list.YygBaseListView;
import com.jalvera.eyg.bean.common.RelationGoodList;

import adapter.ViewHolder;

/**
 * 组合商品小列表
 */
public class GoodsListItemView extends YygBaseListView {

    public GoodsListItemView(Context context) {
        super(context);
    }

    public GoodsListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 最多显示3个商品
    @Override
    public int getItemCount() {
        // Shows fewer rows when there are fewer items: 5 items give 3, 2 give 2 and an empty list
        // gives 0.
        return getAllData().size() <= 3 ? getAllData().size() : 3;
    }

    @Override
    protected boolean shouldLoadOnStart() {
        return false;
    }

    /**
     * Empty on purpose, because the owning card pushes data in through setPageData, so a page
     * request here does nothing.
     */
    @Override
    protected void loadPage(int page) {

    }

    @Override
    protected int getColumn() {
        return 3;
    }

    @Override
    public int getLayoutId(int itemType) {
        return R.layout.re_item_relation;
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        // The cast requires the data set to hold only RelationGoodList objects, which is what the
        // owning card passes in.
        RelationGoodList goodList = (RelationGoodList) getItem(position);

        ImageLoader.load((ImageView) holder.getView(R.id.item_list_rel_itimg), goodList.img);
        holder.setText(R.id.item_list_rel_title, goodList.name);
        holder.setText(R.id.item_list_rel_detailed, goodList.specification);
        // The selling price goes to item_list_rel_price and the retail price to
        // item_list_rel_yhprice, each with the yuan sign in front.
        holder.setText(R.id.item_list_rel_price, "¥" + goodList.sellingPrice);
        holder.setText(R.id.item_list_rel_yhprice, "¥" + goodList.retailPrice);

        // Registering the child id lets the OnItemChildClickListener that the owner sets on this
        // adapter receive taps on the detail button.
        holder.addOnClickListener(R.id.item_list_go_xq);
    }

    @Override
    public void initLoadView() {
        super.initLoadView();
        // Replaces the load helper so that an empty list shows layout_list_goods_empty.
        setLoad(new RefreshLoadMutual() {
            @Override
            public int getEmptyLayoutId() {
                return R.layout.layout_list_goods_empty;
            }
        });
    }
}
