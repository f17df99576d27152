/*
 * Shows a tabbed assets screen whose tab list depends on a server lookup and whose starting tab
 * comes from the int extra "icount". initContent reads that extra, creates one fragment per asset
 * kind, and then asks the server which optional account types apply. When the reply arrives,
 * setupTabs rebuilds the tabs and selects the tab the extra asked for. If the extra is out of
 * range or its tab is not in the list, the screen closes instead. switchFragment adds a fragment
 * on first use and then hides all nine fragments except the chosen one, so each fragment keeps its
 * state across tab changes.
 */
package com.jalvera.eyg.module.means;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.google.android.material.tabs.TabLayout;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.tools.xx_tool.TabItemHelper;

import app.api.ApiRequests;
import app.request.JsonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.util.ToastUtils;

import means.CreditFragment;
import means.MeansBalanceFragment;
import means.MeansCouponFragment;
import means.MeansGoldCoinFragment;
import means.MeansRechargeFragment;
import means.MeansWebFragment;
import means.PointsLogFragment;
import means.RechargeListFragment;
import means.MeansRecordFragment;

import app.dialog.ShortcutMenu;

public class MeansActivity extends BaseActivity {

    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.means_tab)
    TabLayout means_tab;

    private Fragment balanceFragment, termFragment, pointsFragment, premiumPointsFragment;
    private Fragment explosiveFragment, redPacketFragment, rechargeFragment, pointsCoinFragment, couponFragment;
    /**
     * Index of the tab requested by the launching intent. It stays -1 when there is no intent. The
     * switch in setupTabs maps 0 to 8 onto tab labels.
     */
    private int initialTab = -1;
    private ShortcutMenu moreMenu;

    // 查询需要显示哪些标签页
    private void fetchAccountTypes() {
        // Tabs are built only after this request returns. Until then the TabLayout stays empty.
        ApiRequests.getCreditType().submit(new JsonCallback<ResponseData<HashMap<String, String>>>() {
            @Override
            public void onSuccess(ResponseData<HashMap<String, String>> bean) {
                // Tabs are built only when the response code equals "000000". Any other code shows
                // the server message as a toast and leaves the tabs empty.
                if (bean.getCode().equals("000000")) {
                    boolean showCredit = false, showRecharge = false;

                    // A type counts as present when its value is non-empty and not "0". For
                    // example, creditType "2" with debitType "0" gives showCredit = true and
                    // showRecharge = false.
                    if (!TextUtils.isEmpty(bean.getContent().get("creditType")) &&
                            !"0".equals(bean.getContent().get("creditType"))) {
                        showCredit = true;
                    }

                    if (!TextUtils.isEmpty(bean.getContent().get("debitType")) &&
                            !"0".equals(bean.getContent().get("debitType"))) {
                        showRecharge = true;
                    }
                    
                    setupTabs(showCredit, showRecharge);
                } else {
                    ToastUtils.showToast(MeansActivity.this, bean.getMessage());
                }
            }

            @Override
            public void onFailure(ERR err) {
            }
        });
    }

    private void initFragments() {
        tvTitleCenter.setText("我的资产");
        balanceFragment = RechargeListFragment.newInstance();
        termFragment = CreditFragment.newInstance();
        pointsFragment = MeansWebFragment.newInstance();
        premiumPointsFragment = PointsLogFragment.newInstance();
        explosiveFragment = MeansRechargeFragment.newInstance();
        redPacketFragment = MeansRecordFragment.newInstance();
        rechargeFragment = MeansBalanceFragment.newInstance();
        pointsCoinFragment = MeansGoldCoinFragment.newInstance();
        couponFragment = MeansCouponFragment.newInstance();
    }

    /**
     * Tabs are always laid out in this order: "余额", then "充值余额" and "账期" if enabled, then "积分" and
     * "优惠券". The reply from the example above gives "余额", "账期", "积分", "优惠券" at positions 0 to 3.
     */
    private void setupTabs(boolean showCredit, boolean showRecharge) {
        // 目标为充值余额时始终显示该标签
        if (initialTab == 6) {
            showRecharge = true;
        }

        List<String> tabNames = new ArrayList<>();
        means_tab.removeAllTabs();
        tabNames.add("余额");
        if (showRecharge) {
            tabNames.add("充值余额");
        }
        if (showCredit) {
            tabNames.add("账期");
        }
        tabNames.add("积分");
        tabNames.add("优惠券");

        // Tab ids match their positions in tabNames.
        for (int i = 0; i < tabNames.size(); i++) {
            TabLayout.Tab tab = means_tab.newTab();
            tab.setId(i);
            tab.setText(tabNames.get(i));
            means_tab.addTab(tab);
        }

        // The first tab added is selected by TabLayout before the listener below is registered, so
        // onTabSelected never fires for it. Its highlight, larger text and fragment are therefore
        // applied here by hand.
        for (int i = 0; i < tabNames.size(); i++) {
            TabLayout.Tab tab = means_tab.getTabAt(i);
            tab.setCustomView(R.layout.tab_item_text);
            TabItemHelper helper = new TabItemHelper(Objects.requireNonNull(tab.getCustomView()));
            helper.setText(tabNames.get(i));
            helper.setTextSize(14);
            if (i == 0) {
                helper.setSelected(true, true);
                helper.setTextSize(15);
                switchFragment(balanceFragment);
            }
        }
        // Fragments are chosen by the visible tab text, not by position. Position shifts with the
        // optional tabs, but the text does not.
        means_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabItemHelper helper = new TabItemHelper(tab.getCustomView());
                helper.setSelected(true, true);
                helper.setTextSize(15);
                switch (tab.getText().toString()) {
                    case "积分":
                        switchFragment(pointsFragment);
                        break;
                    case "精品积分":
                        switchFragment(premiumPointsFragment);
                        break;
                    case "爆品金":
                        switchFragment(explosiveFragment);
                        break;
                    case "红包":
                        switchFragment(redPacketFragment);
                        break;
                    case "充值余额":
                        switchFragment(rechargeFragment);
                        break;
                    case "余额":
                        switchFragment(balanceFragment);
                        break;
                    case "优惠券":
                        switchFragment(couponFragment);
                        break;
                    case "账期":
                        switchFragment(termFragment);
                        break;
                    case "积分金币":
                        switchFragment(pointsCoinFragment);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // This reverts the highlight and size to match the unselected style set in the
                // loop above.
                TabItemHelper helper = new TabItemHelper(tab.getCustomView());
                helper.setSelected(false, false);
                helper.setTextSize(14);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Turns the requested index into a tab label and then finds where that label sits in the
        // current list. For example, with the list above, initialTab 1 maps to "账期" at position 1.
        // initialTab 6 maps to "充值余额", which the forced flag at the top guarantees is present.
        if (initialTab > -1 && initialTab < 9) {
            String user_type = "";

            switch (initialTab) {
                case 0:
                    user_type = "余额";
                    break;
                case 1:
                    user_type = "账期";
                    break;
                case 2:
                    user_type = "积分";
                    break;
                case 3:
                    user_type = "精品积分";
                    break;
                case 4:
                    user_type = "爆品金";
                    break;
                case 5:
                    user_type = "红包";
                    break;
                case 6:
                    user_type = "充值余额";
                    break;
                case 7:
                    user_type = "积分金币";
                    break;
                case 8:
                    user_type = "优惠券";
                    break;
            }

            int position = -1;
            for (int i = 0; i < tabNames.size(); i++) {
                if (user_type.equals(tabNames.get(i))) {
                    position = i;
                    break;
                }
            }

            // Finish activity if target tab not available
            if (position == -1) {
                finish();
                return;
            }

            // Selecting position 0 here hits the empty onTabReselected, because that tab is
            // already selected. The balance fragment is already shown by the loop above.
            means_tab.getTabAt(position).select();
        } else {
            finish();
        }
    }

    /**
     * The int passed here becomes initialTab and decides which tab opens. Only values 0 to 8 keep
     * the screen open.
     */
    public static void start(Context context, int icount) {
        Intent intent = new Intent(context, MeansActivity.class);
        intent.putExtra("icount", icount);
        context.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle state) {
        setContentView(R.layout.activity_means);
        // Views must be bound before initFragments sets the title, and before the network callback
        // touches means_tab.
        ButterKnife.bind(this);
        Intent msg = getIntent();
        if (msg != null) {
            initialTab = msg.getIntExtra("icount", -1);
        }
        initFragments();
        fetchAccountTypes();
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                // The menu is created on the first tap and reused on every later tap.
                if (moreMenu == null) {
                    moreMenu = new ShortcutMenu(MeansActivity.this);
                }
                moreMenu.show();
                break;
        }
    }

    /**
     * Adding and showing happen in two separate commits. The hide list names all nine fragments so
     * that only the requested one stays visible.
     */
    public void switchFragment(Fragment fragment) {
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_content, fragment)
                    .commit();
        }
        getSupportFragmentManager().beginTransaction()
                .hide(balanceFragment)
                .hide(termFragment)
                .hide(pointsFragment)
                .hide(premiumPointsFragment)
                .hide(explosiveFragment)
                .hide(redPacketFragment)
                .hide(rechargeFragment)
                .hide(pointsCoinFragment)
                .hide(couponFragment)
                .show(fragment)
                .commit();
    }
}
