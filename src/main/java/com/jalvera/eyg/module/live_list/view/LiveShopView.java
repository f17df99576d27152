/*
 * A goods panel shown over a live video. setData rebuilds the container with one inflated
 * view_live_shop_item row per Goods, filling in name, manufacturer, specification, image and
 * prices. Tapping a row opens NewBuyGoodsDialog only when the item has stock. setVisible and
 * toggleVisible switch the panel between VISIBLE and GONE. onInitViews must run before setData,
 * because setData uses goodsContainer.
 */
package com.jalvera.eyg.module.live_list.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.dialog.NewBuyGoodsDialog;
import com.jalvera.eyg.tools.item.GoodsPriceBinder;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.List;

import log.Logger;

import app.api.ImageLoader;

public class LiveShopView extends BaseXViewGroup {

    private LinearLayout goodsContainer;
    private List<Goods> goods;

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_shop;
    }

    public LiveShopView(Context context) {
        super(context);
    }

    public LiveShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveShopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();

        goodsContainer = findViewById(R.id.live_shop_lyout);
    }

    private View createGoodsView(Goods item){
        // The row is inflated with a null parent, so the layout attributes on its root are not
        // applied as layout params when it is added.
        View view = FrameLayout.inflate(getContext(),R.layout.view_live_shop_item,null);

        ImageView img = view.findViewById(R.id.view_lvs_img);
        ImageView add = view.findViewById(R.id.view_lvs_add);
        TextView name = view.findViewById(R.id.view_lvs_name);
        TextView cj = view.findViewById(R.id.view_lvs_cj);
        TextView ggty = view.findViewById(R.id.view_lvs_gg);
        TextView price = view.findViewById(R.id.view_lvs_price);
        TextView yprice = view.findViewById(R.id.view_lvs_yprice);
        LinearLayout lyout = view.findViewById(R.id.view_lvs_lyout);

        // If binding any field fails, the error is logged and the row is still returned, partly
        // filled in.
        try{
            name.setText(item.getName());
            cj.setText(item.getManufacturerName());
            ggty.setText(item.getSpecification());
            ImageLoader.load(img,item.getImg());

            GoodsPriceBinder.bindGoodsPriceStrike(item,price,yprice);

            lyout.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    // Rows whose stock is zero or negative ignore taps.
                    if(item.getStockNum() > 0){
                        // The view's Context is cast to Activity, so the dialog opens only when
                        // the view was inflated with an Activity context.
                        new NewBuyGoodsDialog((Activity) getContext(),item).showPopupWindow();
                    }
                }
            });
        }catch (Exception e){
            Logger.log(e);
        }

        return view;
    }

    public void setVisible(boolean show){
        try{
            if(show){
                this.setVisibility(VISIBLE);
            }else{
                this.setVisibility(GONE);
            }
        }catch (Exception e){
            // If changing visibility throws, the panel falls back to hidden.
            this.setVisibility(GONE);
        }
    }

    public void toggleVisible(){
        try{
            if(this.getVisibility() == VISIBLE){
                this.setVisibility(GONE);
            }else{
                this.setVisibility(VISIBLE);
            }
        }catch (Exception e){
            // As in setVisible, the panel falls back to hidden if toggling throws.
            this.setVisibility(GONE);
        }
    }

    public void setData(List<Goods> list){
        this.goods = list;

        // The container is cleared first, so repeated calls, such as a row being bound again,
        // replace the rows instead of adding to them; a null list throws after the clear.
        goodsContainer.removeAllViews();

        for (int i = 0 ;i < list.size() ; i++){
            View e = createGoodsView(list.get(i));
            goodsContainer.addView(e);
        }
    }


}
