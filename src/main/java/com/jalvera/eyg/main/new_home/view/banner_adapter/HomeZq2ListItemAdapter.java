/*
 * Binds one goods cell in a two-column grid: the image, the name, the current and original price,
 * and a promotion badge that depends on login state and a parsed promotion price.
 */
package com.jalvera.eyg.main.new_home.view.banner_adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.bean.common.HomeItemGoods;
import com.jalvera.eyg.tools.item.GoodsPriceBinder;

import java.util.List;

import app.api.ImageLoader;

public class HomeZq2ListItemAdapter extends BaseQuickAdapter<HomeItemGoods,BaseViewHolder> {

    public HomeZq2ListItemAdapter(List<HomeItemGoods> data) {
        super(R.layout.item_re_zq2,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItemGoods item) {

        // Entries without an img object skip image loading; the name and prices are still bound.
        if(item.img != null){
            ImageView zqImgView = helper.getView(R.id.zq2_re_img);
            ImageLoader.load(zqImgView, item.img.original);
        }
        helper.setText(R.id.zq2_re_name, item.name);
        // 价格绑定
        GoodsPriceBinder.bindHomeItemGoodsPrice(item, helper.getView(R.id.zq2_re_price), helper.getView(R.id.zq2_re_yprice));

        // Any parse failure is swallowed and leaves 0, which keeps the badge hidden. This covers a
        // null promotionPrice object, a null string and non-numeric text.
        double promotionPrice = 0;
        try{
            promotionPrice = Double.parseDouble(item.promotionPrice.promotionPrice);
        }catch (Exception  e){
        }

        // The badge shows only for a logged-in user with a positive price. For example, "12.5"
        // parses to 12.5 and shows it, while "0" or a failed parse keeps it gone.
        if(MyApp.getInstance().isLogin() &&  promotionPrice > 0){
            helper.setGone(R.id.zq2_re_cu, false);
        }else{
            helper.setGone(R.id.zq2_re_cu, true);
        }

    }
}
