/*
 * Shows the user's orders under five status tabs, each backed by its own list fragment, with a
 * payment-term filter and a keyword search. start puts the wanted tab index in the launch intent.
 * initContent builds the views, then the tabs, then the listeners, and only then selects that tab,
 * so the tab listener swaps in the matching fragment; it closes the screen if the index is missing
 * or out of range. The filter popup, the search button and the keyboard's search key all end in
 * refreshList, which reloads only the current tab's fragment. getZqType and getKeyword expose the
 * current filter and search text.
 */
package com.jalvera.eyg.module.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.base.activits.pop.XXListPopup;
import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.TabItemHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import orderlist.OrderListFragment;

import popup.AnchorPopup;

import app.dialog.ShortcutMenu;

import util.RefreshHelper;

/**
 * 订单管理
 **/
public class OrderMangerActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    /**
     * Created on the first tap of the more icon and reused on later taps.
     */
    private ShortcutMenu shortcutMenu;
    /**
     * Anchored to the more icon and released in onDestroy.
     */
    private AnchorPopup anchorPopup;
    @BindView(R.id.order_zq)
    TextView order_zq;
    @BindView(R.id.order_txt_edt)
    TextView order_txt_edt;
    @BindView(R.id.order_txt_ok)
    TextView order_txt_ok;

    @BindView(R.id.order_list_tab)
    TabLayout order_list_tab;
    // 账期类型
    private int zqType = 0;
    /**
     * Position of the tab whose fragment is on screen; refreshList uses it to pick which fragment
     * to reload.
     */
    private int tabIndex = 0;
    /**
     * One fragment per title, in the same order, so a tab position is also an index into this
     * list.
     */
    private List<OrderListFragment> fragments = new ArrayList<>();
    /**
     * Five fixed titles; their count sets the valid tab index range for start, 0 to 4.
     */
    private List<String> tabTitles = Arrays.asList("全部", "待付款", "待完成", "已完成", "已取消");

    /**
     * icount is the index of the tab to open on; for example, 1 opens the second tab. Values
     * outside 0 to 4 make the screen finish at once.
     */
    public static void start(Context context, int icount) {
        Intent intent = new Intent(context, OrderMangerActivity.class);
        intent.putExtra("icount", icount);
        context.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_manger);
        ButterKnife.bind(this);
        // Stays -1 when there is no intent or no extra, which later sends the screen to finish.
        int action = -1;
        Intent intent = getIntent();
        if (intent != null) {
            action = intent.getIntExtra("icount", -1);
        }

        initViews();
        initListeners();
        // Listeners are attached before this select so that it fires onTabSelected. With icount 2,
        // for example, the third tab is selected, tabIndex becomes 2 and fragments.get(2) is
        // shown. Selecting tab 0 only counts as a reselect, which does nothing, so initTabs has
        // already shown that tab's fragment.
        if (action > -1 && action < tabTitles.size()) {
            order_list_tab.getTabAt(action).select();
        } else {
            finish();
        }
    }

    private void initViews() {
        tvTitleCenter.setText("我的订单");
        ivBtnMore.setVisibility(View.VISIBLE);
        for (int i = 0; i < tabTitles.size(); i++) {
            fragments.add(OrderListFragment.newInstance(i));
        }
        anchorPopup = new AnchorPopup(this, ivBtnMore);
        initTabs();
    }

    private void initTabs() {
        // Clears any existing tabs first, so calling this again rebuilds the five tabs rather than
        // appending to them.
        order_list_tab.removeAllTabs();
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab mTab = order_list_tab.newTab();
            mTab.setId(i);
            mTab.setText(tabTitles.get(i));
            order_list_tab.addTab(mTab);
        }

        // Runs once every tab exists and gives each tab the custom text layout at size 14.
        // TabLayout selects tab 0 as the first tab added, while no listener is attached yet. So
        // tab 0 is styled as selected at size 15 by hand here, and its fragment is shown (tabIndex
        // is still 0).
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = order_list_tab.getTabAt(i);
            tab.setCustomView(R.layout.tab_item_text);
            // requireNonNull throws if the custom layout produced no view, rather than failing
            // later inside TabItemHelper.
            View tabView = (View) Objects.requireNonNull(tab.getCustomView());
            TabItemHelper helper = new TabItemHelper(tabView);
            helper.setText(tabTitles.get(i));
            helper.setTextSize(14);
            if (i == 0) {
                helper.setSelected(true, true);
                helper.setTextSize(15);
                switchFragment(fragments.get(tabIndex));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the popup created in initViews after the base teardown.
        super.onDestroy();
        if (this.anchorPopup != null) {
            this.anchorPopup.release();
        }
    }

    private void initListeners() {
        order_zq.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                XXListPopup xxListPopup = new XXListPopup(OrderMangerActivity.this);
                xxListPopup.addItems("全部", "账期", "非账期");
                xxListPopup.setOnViewChangeListener(new OnViewChangeListener() {
                    @Override
                    public void onViewChange(int position, Object... values) {
                        // values[1] is cast to int, so it must be an Integer. 0, 1 and 2 set the
                        // label to the first, second and third popup item. Any other number is
                        // still stored in zqType but leaves the label unchanged.
                        zqType = (int) values[1];
                        switch (zqType) {
                            case 0:
                                order_zq.setText("全部");
                                break;
                            case 1:
                                order_zq.setText("账期");
                                break;
                            case 2:
                                order_zq.setText("非账期");
                                break;
                        }
                        // A filter change also hides the keyboard and reloads the current tab
                        // under the new type.
                        hideKeyboard(OrderMangerActivity.this);
                        refreshList();
                    }
                });
                xxListPopup.showPopup();
            }
        });

        order_list_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab grows to size 15 and its fragment replaces the one on screen;
                // tabIndex is updated first so a later refresh reaches this fragment.
                TabItemHelper helper = new TabItemHelper(tab.getCustomView());
                helper.setSelected(true, true);
                helper.setTextSize(15);
                tabIndex = tab.getPosition();
                switchFragment(fragments.get(tabIndex));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabItemHelper helper = new TabItemHelper(tab.getCustomView());
                helper.setSelected(false, false);
                helper.setTextSize(14);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The keyboard's search key does the same as tapping order_txt_ok; returning false leaves
        // the event unconsumed for default handling.
        order_txt_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    order_txt_ok.performClick();
                }
                return false;
            }
        });
    }

    @OnClick(
            {R.id.iv_btn_back, R.id.iv_btn_more, R.id.order_txt_ok})
    public void onViewClicked(View view) {
        // Back finishes the screen, the more icon shows the shortcut menu, and the ok button hides
        // the keyboard and reloads the current tab; these are the ids listed in @OnClick.
        int id = view.getId();
        if (id != R.id.iv_btn_back) {
            if (id != R.id.iv_btn_more) {
                if (id == R.id.order_txt_ok) {
                    hideKeyboard(this);
                    refreshList();
                }
            } else if (shortcutMenu == null) {
                shortcutMenu = new ShortcutMenu(this);
                shortcutMenu.show();
            } else {
                shortcutMenu.show();
            }
        } else finish();
    }

    public int getZqType() {
        return zqType;
    }

    /**
     * Returns the trimmed search text, or "" when the field is empty or holds only whitespace.
     */
    public String getKeyword() {
        if (TextUtils.isEmpty(order_txt_edt.getText().toString().trim())) return "";
        return order_txt_edt.getText().toString().trim();
    }

    private void refreshList() {
        // Runs before the fragment's refresh on every refresh path; tabs other than the current
        // one keep their old data.
        RefreshHelper.prepare(this);
        fragments.get(tabIndex).refresh();
    }

    public void switchFragment(Fragment fragment) {
        // commit is asynchronous, so the new fragment is attached after this method returns, not
        // during it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, fragment).commit();
    }
}
