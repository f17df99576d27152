/*
 * Lists goods for a GoodsWords query, with a sort bar above the list and a filter page in a drawer
 * on the end side. The activity owns one goodsWords object: the sort bar writes its sort fields
 * and then asks the list fragment to refresh, and FilterListener callers reach the same object
 * through getGoodsWords(). As the FilterListener, it sends the filter page's own requests back to
 * GoodsScreenFragment and sends a confirmed filter to GoodsListFragment.
 */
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
import com.lornelio.xbase.sort.SortScreenMenu;

import java.util.ArrayList;
import java.util.List;

import bean.SortTab;

import app.filter.FilterListener;
import app.screen2.GoodsScreenFragment;
import fragment.GoodsListFragment;
import listener.SortMenuListener;

/**
 * 商品列表：按 GoodsWords 的条件列出商品；右侧抽屉是筛选页（GoodsScreenFragment）
 */
public class GoodListActivity extends BaseActivity implements FilterListener {

    private GoodsWords goodsWords;
    private DrawerLayout drawerLayout;
    private GoodsScreenFragment screenFragment;
    private GoodsListFragment listFragment;

    /**
     * Passes the query as a JSON string; a null words argument is sent as an empty GoodsWords, so
     * the receiving side always has something to parse.
     */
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
        // Missing or unparsable JSON falls back to an empty GoodsWords, so later setup never sees
        // a null query; an empty title extra likewise falls back to goodsWords.title.
        try {
            goodsWords = JSON.parseObject(getIntent().getStringExtra("words"), GoodsWords.class);
        } catch (Exception e) {
            goodsWords = null;
        }
        if (goodsWords == null) {
            goodsWords = new GoodsWords();
        }
        // the words the list opened with: what the filter's "reset" goes back to
        goodsWords.saveInitValue();
        ((TextView) findViewById(R.id.tv_title_center)).setText(TextUtils.isEmpty(title) ? goodsWords.title : title);
        findViewById(R.id.iv_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // On a fresh start both fragments are created and placed. After a restore the fragment
        // manager has already re-added them, so they are only looked up by container id, which
        // avoids adding second copies.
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
        // Each time the drawer finishes opening, the filter page reloads its list.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                screenFragment.refreshList();
            }
        });
        initSortMenu();
    }

    /** The sort bar over the list: the shop's order, sales, price (state 1 ascending, 2 descending), and the filter drawer. */
    private void initSortMenu() {
        List<SortTab> tabs = new ArrayList<>();
        tabs.add(SortTab.plain("综合", true));
        tabs.add(SortTab.sortable("销量", false, false));
        tabs.add(SortTab.sortable("价格", true, false));
        // The fourth tab (index 3) carries no sort state; selecting it opens the drawer instead of
        // sorting.
        tabs.add(new SortTab("筛选", 0, 0, 0, null, 0, 0));
        SortScreenMenu sortMenu = findViewById(R.id.sm_order);
        sortMenu.setTabMenuViewButtom(tabs);
        sortMenu.setMenuOnClickListener(new SortMenuListener() {
            @Override
            public void onSortChanged(TextView tab, int index, int state) {
                // The early return keeps the filter tab from touching the sort fields or
                // refreshing the list.
                if (index == 3) {
                    drawerLayout.openDrawer(GravityCompat.END);
                    return;
                }
                // sortType 1 sales, 3 price, 0 the shop's order; sortOrder 0 ascending, 1 descending
                goodsWords.sortType = index == 1 ? 1 : index == 2 ? 3 : 0;
                // Tab states 1 and 2 become sortOrder 0 and 1. For example, the price tab (index
                // 2) in state 2 sets sortType 3 and sortOrder 1, and the list then refreshes.
                goodsWords.sortOrder = state - 1;
                applyFilter();
            }

            @Override
            public void onTabClick(TextView tab, int index) {
            }
        });
    }

    /**
     * Returns the activity's own goodsWords instance, the same object the sort bar writes into.
     */
    @Override
    public GoodsWords getGoodsWords() {
        return goodsWords;
    }

    /**
     * Both switchPage overloads only forward to the filter page: this one to showCategory with
     * cate, the other to showGoods.
     */
    @Override
    public void switchPage(boolean visible, CateItem cate, boolean animated) {
        screenFragment.showCategory(visible, cate, animated);
    }

    @Override
    public void switchPage(boolean visible, boolean animated) {
        screenFragment.showGoods(visible, animated);
    }

    /**
     * resetState reloads the filter page's list and resetFilter calls its resetGoods; neither
     * refreshes the goods list.
     */
    @Override
    public void resetState() {
        screenFragment.refreshList();
    }

    @Override
    public void resetFilter() {
        screenFragment.resetGoods();
    }

    /**
     * Refreshes the goods list with the current goodsWords, then closes the drawer.
     */
    @Override
    public void confirmFilter() {
        applyFilter();
        drawerLayout.closeDrawer(GravityCompat.END);
    }

    /**
     * Every sort change and every confirmed filter ends here, and it only refreshes the list
     * fragment.
     */
    @Override
    public void applyFilter() {
        listFragment.refresh();
    }

    /**
     * Forwards to the filter page's popFragment.
     */
    @Override
    public void closeScreen() {
        screenFragment.popFragment();
    }
}
