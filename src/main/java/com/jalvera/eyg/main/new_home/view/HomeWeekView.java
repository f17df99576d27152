/*
 * Shows a horizontally scrolling goods strip with two tabs, one backed by westItems and one by
 * chineseItems. setData refills both lists, rebuilds the tabs, picks the first tab that has goods,
 * and removes the tab whose list is empty. refreshList copies the chosen list into displayItems,
 * the list the adapter was built with, so both tab switches and data updates flow through it. The
 * code needs onInitContext to run before onInitViews, which attaches the adapter, and onInitViews
 * before onInitListeners, which uses the views it finds.
 */
package com.jalvera.eyg.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.bean.common.HomeItem;
import com.jalvera.eyg.bean.home_bean.SelectionBean;
import com.jalvera.eyg.main.new_home.adapter.HomeWeekAdapter;
import com.jalvera.eyg.module.columncx.PromotionActivity;
import com.jalvera.eyg.module.goods.GoodsDetailActivity;
import com.jalvera.eyg.module.login.XLoginActivity;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.TabItemHelper;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeWeekView extends BaseXViewGroup {

    private RecyclerView goodsList;

    /**
     * Shared with the adapter created in onInitContext and read by the item click handler, so it
     * is only cleared and refilled, never replaced.
     */
    private List<HomeItem> displayItems = new ArrayList<HomeItem>();
    private List<HomeItem> westItems = new ArrayList<>();
    private List<HomeItem> chineseItems = new ArrayList<>();
    private HomeWeekAdapter adapter;
    private TabLayout tabLayout;
    /**
     * Set to 1 for westItems and 2 for chineseItems. Any other value, including the initial 0,
     * falls through to chineseItems in refreshList.
     */
    private int selectedTab;        //1西药  2中成药
    private TextView moreButton;

    @Override
    protected int getLayoutId() {
        return R.layout.view_week_goods;
    }

    public HomeWeekView(Context context) {
        super(context);
    }

    public HomeWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initTabs() {
        // Tab tags are the Integer indices 0 and 1, which the selection listener maps to
        // selectedTab. A tag stays with its tab even after the other tab is removed.
        final List<String> fruitList = new ArrayList<String>();
        tabLayout.removeAllTabs();      //清空数据
        fruitList.add("促销专区");
        fruitList.add("中药精选");

        for (int i = 0; i < fruitList.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setTag(i).setText(fruitList.get(i));
            tab.setCustomView(R.layout.tab_item_text);
            tabLayout.addTab(tab);
        }

        // The second pass styles each tab's custom view through TabItemHelper: size 14 for normal
        // text, and size 15 plus the selected style for the first tab.
        for (int i = 0; i < fruitList.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_item_text);
            View layout = Objects.requireNonNull(tab.getCustomView());
            TabItemHelper helper = new TabItemHelper(layout);
            helper.setText(fruitList.get(i));
            helper.setTextSize(14);

            if (i == 0) {
                helper.setSelected(true, true);
                helper.setTextSize(15);
            }
        }
    }

    private void refreshList() {
        displayItems.clear();
        // Example: with selectedTab 2 and three Chinese items, displayItems becomes those three
        // items, whatever westItems holds.
        if (selectedTab == 1) {
            displayItems.addAll(westItems);
        } else {
            displayItems.addAll(chineseItems);
        }

        // adapter is null only before onInitContext has run; in that case the list is filled but
        // nothing is displayed.
        if (adapter != null) {
            // Visibility depends on both lists, not just the selected one, so the block stays
            // visible on an empty tab as long as the other tab has goods.
            if (westItems.size() == 0 && chineseItems.size() == 0) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
                adapter.setNewData(displayItems);
            }
        }
    }

    @Override
    public void onInitContext(Context context) {
        super.onInitContext(context);
        adapter = new HomeWeekAdapter(displayItems);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        moreButton = findViewById(R.id.tv_btn_more);
        goodsList = findViewById(R.id.rc_goods);
        tabLayout = findViewById(R.id.view_week_tab);

        goodsList.setAdapter(adapter);
        // One row that scrolls horizontally.
        goodsList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        goodsList.setNestedScrollingEnabled(false);

        setVisibility(GONE);
        initTabs();
    }

    @Override
    public void onInitListeners() {
        super.onInitListeners();
        moreButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (MyApp.getInstance().isLogin()) {
                    //查看更多
                    PromotionActivity.start(getContext());
                } else {
                    XLoginActivity.start(getContext());
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (MyApp.getInstance().isLogin()) {
                    // Looks up the product id in displayItems, so positions match whichever tab is
                    // currently shown.
                    GoodsDetailActivity.start(getContext(), displayItems.get(position).id);
                } else {
                    XLoginActivity.start(getContext());
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                //取消选中
                TabItemHelper helper = new TabItemHelper(tab.getCustomView());
                helper.setSelected(false, false);
                helper.setTextSize(14);
            }

            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                //加粗
                TabItemHelper helper = new TabItemHelper(tab.getCustomView());
                helper.setSelected(true, true);
                helper.setTextSize(15);
                // Tag 0 selects westItems and tag 1 selects chineseItems; the list is redrawn
                // right after.
                if (Objects.equals(tab.getTag(), 0)) {
                    selectedTab = 1;
                }
                if (Objects.equals(tab.getTag(), 1)) {
                    selectedTab = 2;
                }
                refreshList();
            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });

    }


    public void setData(SelectionBean selectionBean) {
        westItems.clear();
        chineseItems.clear();
        // With both lists empty, it returns before refreshing, so the tabs, visibility and shown
        // goods stay as they were.
        if (ListUtils.isEmpty(selectionBean.westSelection) && ListUtils.isEmpty(selectionBean.chineseSelection)) {
            return;
        }

        if (!ListUtils.isEmpty(selectionBean.chineseSelection)) {
            chineseItems.addAll(selectionBean.chineseSelection);
        }
        if (!ListUtils.isEmpty(selectionBean.westSelection)) {
            westItems.addAll(selectionBean.westSelection);
        }
        // Rebuilding the tabs first restores both of them, since an earlier call may have removed
        // one.
        initTabs();
        // Prefers the first tab unless it has no goods.
        selectedTab = ListUtils.isEmpty(westItems) ? 2 : 1;
        setVisibility(VISIBLE);
        refreshList();
        // At most one tab is removed, because the early return rules out both lists being empty.
        // Example: westItems is empty and chineseItems has 5 goods, so tab 0 is removed, the
        // remaining tab keeps tag 1, and selectedTab is 2, which shows the Chinese goods. If only
        // chineseItems is empty, tab 1 is removed instead.
        if (ListUtils.isEmpty(westItems) && tabLayout.getTabAt(0) != null) {
            tabLayout.removeTabAt(0);
        }
        if (ListUtils.isEmpty(chineseItems) && tabLayout.getTabAt(1) != null) {
            tabLayout.removeTabAt(1);
        }
    }

}
