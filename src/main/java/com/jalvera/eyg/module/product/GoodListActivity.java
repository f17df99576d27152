package com.jalvera.eyg.module.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.fastjson.JSON;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.common.CateItem;
import com.jalvera.eyg.bean.common.GoodsWords;

import app.filter.FilterListener;
import app.screen2.GoodsScreenFragment;
import fragment.GoodsListFragment;

/**
 * 商品列表：按 GoodsWords 的条件列出商品；右侧抽屉是筛选页（GoodsScreenFragment）
 */
public class GoodListActivity extends BaseActivity implements FilterListener {

    private GoodsWords goodsWords;
    private DrawerLayout drawerLayout;
    private GoodsScreenFragment screenFragment;
    private GoodsListFragment listFragment;

    public static void launch(Context context, String title, GoodsWords words) {
        Intent intent = new Intent(context, GoodListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("words", JSON.toJSONString(words == null ? new GoodsWords() : words));
        context.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_good_list);
        String title = getIntent().getStringExtra("title");
        try {
            goodsWords = JSON.parseObject(getIntent().getStringExtra("words"), GoodsWords.class);
        } catch (Exception e) {
            goodsWords = null;
        }
        if (goodsWords == null) {
            goodsWords = new GoodsWords();
        }
        ((TextView) findViewById(R.id.tv_title_center)).setText(TextUtils.isEmpty(title) ? goodsWords.title : title);
        findViewById(R.id.iv_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            listFragment = GoodsListFragment.newInstance(title, goodsWords);
            screenFragment = GoodsScreenFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_content, listFragment)
                    .replace(R.id.fragment_screen, screenFragment)
                    .commit();
        } else {
            listFragment = (GoodsListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_content);
            screenFragment = (GoodsScreenFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_screen);
        }
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                // the words as they were when the filter opened: what "reset" goes back to
                goodsWords.saveInitValue();
                screenFragment.refreshList();
            }
        });
    }

    @Override
    public GoodsWords getGoodsWords() {
        return goodsWords;
    }

    @Override
    public void switchPage(boolean visible, CateItem cate, boolean animated) {
        screenFragment.showCategory(visible, cate, animated);
    }

    @Override
    public void switchPage(boolean visible, boolean animated) {
        screenFragment.showGoods(visible, animated);
    }

    @Override
    public void resetState() {
        screenFragment.refreshList();
    }

    @Override
    public void resetFilter() {
        screenFragment.resetGoods();
    }

    @Override
    public void confirmFilter() {
        applyFilter();
        drawerLayout.closeDrawer(GravityCompat.END);
    }

    @Override
    public void applyFilter() {
        listFragment.refresh();
    }

    @Override
    public void closeScreen() {
        screenFragment.popFragment();
    }
}
