/*
 * Draws the goods image and the badges laid over it. setData loads the image, then sets each
 * overlay visible or gone based on the label string, the promotion fields and the stock quantity.
 * Every call therefore resets all the overlays left by an earlier item.
 */
package com.jalvera.eyg.tools.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.tools.PriceFormatter;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

import app.api.ImageLoader;

public class GoodsStateImgView extends BaseXViewGroup {
    public GoodsStateImgView(Context context) {
        super(context);
    }

    public GoodsStateImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsStateImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_state_img;
    }

    //特价区域
    private RelativeLayout tj_lyout;
    private TextView tj_title;
    private TextView tj_msg;

    /**
     * The hg_ views form the badge filled with the gift price and the gift description.
     */
    private RelativeLayout hg_lyout;
    private TextView hg_price;
    private TextView hg_msg;

    /**
     * The mz_ views form the badge that shows the gift description alone.
     */
    private RelativeLayout mz_lyout;
    private TextView mz_msg;

    private ImageView img_error, img;

    @Override
    public void onInitViews() {
        super.onInitViews();
        tj_lyout = findViewById(R.id.regmn_tj_lyout);
        tj_title = findViewById(R.id.regmn_tj_title);
        tj_msg = findViewById(R.id.regmn_tj_msg);
        hg_lyout = findViewById(R.id.regmn_hg_lyout);
        hg_price = findViewById(R.id.regmn_hg_price);
        hg_msg = findViewById(R.id.regmn_hg_msg);
        mz_lyout = findViewById(R.id.regmn_mz_lyout);
        mz_msg = findViewById(R.id.regmn_mz_msg);
        img_error = findViewById(R.id.regmn_img_error);
        img = findViewById(R.id.regmn_img);
    }

    public void setData(Goods item) {
        //显示图片
        ImageLoader.load(img, item.getImg());
        // The hg_ badge needs "17" without "4", and the mz_ badge below needs "4" without "17", so
        // a label holding both, such as "4,17", shows neither.
        if (item.getLabel().contains("17") && !item.getLabel().contains("4")) {
            hg_lyout.setVisibility(View.VISIBLE);
            hg_price.setText(PriceFormatter.format(item.getGiftPrice()));
            hg_msg.setText(item.getGiftDesc());
        } else {
            hg_lyout.setVisibility(View.GONE);
        }
        if (item.getLabel().contains("4") && !item.getLabel().contains("17")) {
            mz_lyout.setVisibility(View.VISIBLE);
            mz_msg.setText(item.getGiftDesc());
        } else {
            mz_lyout.setVisibility(View.GONE);
        }
        //特价
        if (!TextUtils.isEmpty(item.getPromotionPreTime()) && item.getPromotionPrice() > 0) {
            // This uses the same test as the 活动价 caption in GoodsPriceView; the promotion time
            // string itself becomes the badge text.
            tj_lyout.setVisibility(View.VISIBLE);
            tj_title.setText("特价");
            tj_msg.setText(item.getPromotionPreTime());

        } else {
            tj_lyout.setVisibility(View.GONE);
        }
        // A quantity of 0 or below shows the error overlay on the image: 0 shows it, and 1 hides
        // it.
        if (item.getQuantity() <= 0) {
            img_error.setVisibility(View.VISIBLE);
        } else {
            img_error.setVisibility(View.GONE);
        }
    }

}
