/*
 * Shows a full-screen menu of image tiles, hiding the base title bar and top area and setting the
 * status bar color. Each tile opens another screen: coupons, seckill, or a goods list built from a
 * preset GoodsWords value. The base class must call initViews before initListeners, because the
 * listeners are attached to the views found there.
 */
package com.jalvera.eyg.module.fix_act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.GoodsWords;
import com.jalvera.eyg.module.activits.SeckillActivity;
import com.jalvera.eyg.module.coupon.CouponActivity;
import com.jalvera.eyg.module.product.GoodListActivity;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXActivity;

public class FixActivity extends BaseXActivity {
    private ImageView couponView;
    private ImageView seckillView;
    private ImageView newGoodsView;
    private ImageView recommendView;
    private ImageView hotView;
    private ImageView bestSellerView;
    private LinearLayout backView;

    /**
     * Starts the screen with no extras, so what every tile does is fixed inside this class.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FixActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_fix;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        setTitleBarVisible(false);
        setTopVisible(false);
        // Sets the status bar to color C7 with light icons, before any views are looked up.
        ImmersionBar.with(this).statusBarColor(R.color.C7).statusBarDarkFont(false).init();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Each of these ids must exist in activity_fix. A missing one leaves a null field, and
        // initListeners then fails when it calls setOnClickListener.
        backView=findViewById(R.id.fix_back);
        couponView = findViewById(R.id.h119_yhj);
        seckillView = findViewById(R.id.h119_ms);
        newGoodsView = findViewById(R.id.h119_xr);
        recommendView = findViewById(R.id.h119_tj);
        hotView = findViewById(R.id.h119_cz);
        bestSellerView = findViewById(R.id.h119_zs);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Every tile handles taps in onSafeClick from SafeClickListener rather than in a plain
        // onClick.
        couponView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                CouponActivity.start(FixActivity.this);
            }
        });
        seckillView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                SeckillActivity.start(FixActivity.this);
            }
        });
        newGoodsView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Each goods-list tile builds a fresh GoodsWords with one field set and passes an
                // empty title. This tile sets columnType to 7, and the next three set
                // customizedLabel to 76, 74 and 75, so those fields are the only difference
                // between the four launches.
                GoodsWords goodsWords = new GoodsWords();
                goodsWords.columnType = 7;
                GoodListActivity.launch(FixActivity.this, "", goodsWords);
            }
        });
        recommendView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                GoodsWords goodsWords = new GoodsWords();
                goodsWords.customizedLabel = 76;
                GoodListActivity.launch(FixActivity.this, "", goodsWords);
            }
        });
        hotView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                GoodsWords goodsWords = new GoodsWords();
                goodsWords.customizedLabel = 74;
                GoodListActivity.launch(FixActivity.this, "", goodsWords);
            }
        });
        bestSellerView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                GoodsWords goodsWords = new GoodsWords();
                goodsWords.customizedLabel = 75;
                GoodListActivity.launch(FixActivity.this, "", goodsWords);
            }
        });
        backView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Back closes only this activity, which returns to the screen that started it.
                finish();
            }
        });
    }
}
