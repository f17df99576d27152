/*
 * Binds each Brand into the item_view_home_brand row layout by loading the brand's img into the
 * iv_brand ImageView. The row shows only this one image, and nothing else is set, so any other
 * views in the layout keep their default state.
 */
package com.jalvera.eyg.main.new_home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.home_bean.Brand;

import java.util.List;

import app.api.ImageLoader;

public class HomeBrandAdapter extends BaseQuickAdapter<Brand, BaseViewHolder> {
    public HomeBrandAdapter( List<Brand> list) {
        super(R.layout.item_view_home_brand, list);
    }

    @Override
    protected void convert( BaseViewHolder holder,Brand brand) {

        ImageLoader.load((ImageView)holder.getView(R.id.iv_brand),brand.img);

    }
}
