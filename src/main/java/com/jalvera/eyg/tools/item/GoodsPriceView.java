/*
 * Shows a goods item's current price, its struck-through original price and an optional "活动价"
 * caption. The strike-through flag and the hidden start state are set once in onInitViews. bind
 * decides whether the caption shows, then passes both price fields to
 * GoodsPriceBinder.bindGoodsPrice.
 */
package com.jalvera.eyg.tools.item;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

//价格view
public class GoodsPriceView extends BaseXViewGroup {
    public GoodsPriceView(Context context) {
        super(context);
    }

    public GoodsPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_price;
    }

    private TextView price;//现价
    private TextView yprice;//原价
    private TextView ptxt;//类型文字描述

    @Override
    public void onInitViews() {
        super.onInitViews();
        price = findViewById(R.id.regm_prcie);
        yprice = findViewById(R.id.regm_yprice);
        ptxt = findViewById(R.id.regm_price_txt);
        //删除线
        yprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        yprice.setVisibility(View.GONE);
    }

    public void bind(Goods goods) {
        //初始化
        ptxt.setVisibility(View.GONE);
        // The caption is reset each bind, then shown only when a promotion time string exists and
        // the promotion price is above zero, so a price of 0 keeps it hidden. GoodsStateImgView
        // uses the same test for its special-price badge.
        if (!TextUtils.isEmpty(goods.getPromotionPreTime()) && goods.getPromotionPrice() > 0) {
            ptxt.setVisibility(View.VISIBLE);
            ptxt.setText("活动价");
        }
        GoodsPriceBinder.bindGoodsPrice(goods, price, yprice);
    }
}
