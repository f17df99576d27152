/*
 * Binds each HomeItemGoods to a cell in a custom home section, showing a thumbnail, a name, a
 * current price and a struck-through original price. GoodsPriceBinder fills both price views.
 */
package com.jalvera.eyg.main.new_home.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.HomeItemGoods;
import com.jalvera.eyg.tools.item.GoodsPriceBinder;

import java.util.List;

import app.api.ImageLoader;

public class HomeZdyItemAdapter extends BaseQuickAdapter<HomeItemGoods, BaseViewHolder> {

    public HomeZdyItemAdapter( List<HomeItemGoods> list) {
        super(R.layout.item_view_home_zdy, list);
    }

    @Override
    protected void convert( BaseViewHolder baseViewHolder, HomeItemGoods  hg) {
        // Recycled cells keep their last image, so a goods item with no img clears the drawable.
        // Otherwise the cell would show a picture from a different product.
        if(hg.img!=null){
            ImageLoader.load((ImageView) baseViewHolder.getView(R.id.zdy_img),hg.img.thumbnail );
        }else{
            ((ImageView) baseViewHolder.getView(R.id.zdy_img)).setImageDrawable(null);
        }
        baseViewHolder.setText(R.id.zdy_name,hg.name);
        ((TextView)baseViewHolder.getView(R.id.zdy_yprice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线. 同时去锯齿
        // zdy_price gets the current price and zdy_yprice the original price, and the binder
        // decides their text.
        GoodsPriceBinder.bindHomeItemGoodsPrice(hg,  (TextView) baseViewHolder.getView(R.id.zdy_price),
                (TextView) baseViewHolder.getView(R.id.zdy_yprice));
    }
}
