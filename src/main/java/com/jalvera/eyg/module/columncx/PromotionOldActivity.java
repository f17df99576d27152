/*
 * Older promotion screen that loads a map of promotion units and shows a banner plus up to four
 * radio tabs (weekly, exchange, buy-free, tiered pricing). Each tab appears only when its unit has
 * items. initContent runs initViews to create the fragments and attach the banner, bindListeners
 * to link radio checks to fragment swaps and the load view's retry to loadData, then loadData.
 * showUnits checks the lowest-index visible tab, and that check triggers the listener that puts
 * its fragment in the content area.
 */
package com.jalvera.eyg.module.columncx;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.util.StatusBarUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.RefreshListener;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.HomeUnit;
import com.jalvera.eyg.module.columncx.item.ExchangeItemFragment;
import com.jalvera.eyg.module.columncx.item.LadderFragment;
import com.jalvera.eyg.module.hunt.HuntActivity;

import java.util.HashMap;

import app.api.ApiRequests;
import app.dialog.ShortcutMenu;
import app.promotion.BannerFragment;
import app.promotion.WeekPromotionFragment;
import app.request.JsonCallback;
import app.util.ToastUtils;
import popup.AnchorPopup;

/**
 * <p>优惠活动</p>
 *
 */

public class PromotionOldActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.v_load)
    DefaultLoadView vLoad;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rb_4)
    RadioButton rb4;
    @BindView(R.id.cl_adv)
    ConstraintLayout llAdv;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.scrollview_h)
    HorizontalScrollView horizontalScrollView;

    private BannerFragment advFragment;
    private WeekPromotionFragment weekFragment;
    /**
     * Exchange and buy-free use two separate instances of the same fragment class, each fed its
     * own items.
     */
    private ExchangeItemFragment exchangeFragment;
    private ExchangeItemFragment buyFreeFragment;
    private ShortcutMenu morePopup;
    private AnchorPopup menuHelper;
    private LadderFragment ladderFragment;

    /////////////////////////////////////////////////////////////////////
    //////////////////        事件绑定与初始化        ///////////////////
    /////////////////////////////////////////////////////////////////////

    /**
     * 绑定事件与数据监听
     */
    private void bindListeners() {

        // Each check swaps the content fragment and scrolls the strip to the button just before
        // the checked one (rb_1 to its own spot); e.g. checking rb_3 scrolls to child 1, rb_2's x.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_1:
                        switchFragment(weekFragment);
                        horizontalScrollView.scrollTo((int) radioGroup.getChildAt(0).getX(), 0);
                        break;
                    case R.id.rb_2:
                        switchFragment(exchangeFragment);
                        horizontalScrollView.scrollTo((int) radioGroup.getChildAt(0).getX(), 0);
                        break;
                    case R.id.rb_3:
                        switchFragment(buyFreeFragment);
                        horizontalScrollView.scrollTo((int) radioGroup.getChildAt(1).getX(), 0);
                        break;
                    case R.id.rb_4:
                        switchFragment(ladderFragment);
                        horizontalScrollView.scrollTo((int) radioGroup.getChildAt(2).getX(), 0);
                        break;
                }
            }
        });

        // Retry from the failure view reruns the whole load.
        vLoad.setLoadRefresh(new RefreshListener() {
            @Override
            public void onRefresh() {

                loadData();
            }
        });
    }

    /**
     * 初始化视图
     */
    private void initViews() {

        tvTitleCenter.setText("");

        // 广告位
        advFragment = BannerFragment.newInstance();

        // 周促销
        weekFragment = WeekPromotionFragment.newInstance();

        // 换购
        exchangeFragment = ExchangeItemFragment.newInstance();
        // 买赠
        buyFreeFragment = ExchangeItemFragment.newInstance();
        // 阶梯
        ladderFragment = LadderFragment.newInstance();

        // Only the banner is attached here; the content area gets its fragment when a radio button
        // is checked in showUnits.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_adv, advFragment)
                .show(advFragment)
                .commit();

        // 顶部留出状态栏高度
        if (clTitle != null) {
            clTitle.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        }

        // Released in onDestroy.
        menuHelper = new AnchorPopup(this, findViewById(R.id.iv_btn_more));
    }

    /**
     * 加载显示数据
     */
    private void loadData() {

        // The loading state is shown before every request, including retries.
        vLoad.showLoading();
        ApiRequests.getPromotionalAds().submit(new JsonCallback<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onFailure(ERR err) {
                ToastUtils.showToast(PromotionOldActivity.this, "");
                vLoad.showFail();
            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> rspObj) {
                if (rspObj.getCode().equals("000000")) {

                    showUnits(rspObj.getContent());
                } else {

                    ToastUtils.showToast(PromotionOldActivity.this, rspObj.getMessage());
                    vLoad.showFail();
                }
            }
        });
    }

    /**
     * 显示内容
     */
    private void showUnits(HashMap<String, HomeUnit> units) {

        // 显示广告区域
        HomeUnit unit;
        // Stays -1 if no tab has content, which leads to the empty state.
        int selectedIndex = -1;

        // The banner area is hidden and its items cleared when the unit is missing or empty.
        unit = units.get("promotionalBanner");
        if (unit != null && unit.getItems() != null && unit.getItems().size() > 0) {

            advFragment.setItems(unit.getItems());
            llAdv.setVisibility(View.VISIBLE);
        } else {

            advFragment.setItems(null);
            llAdv.setVisibility(View.GONE);
        }

        // 阶梯
        HomeUnit priceItems = units.get("tieredPricing");
        // Units are checked from index 3 down to 0, and each visible one overwrites selectedIndex,
        // so the lowest visible tab wins; e.g. with only buyFree and tieredPricing present it ends
        // as 2.
        if (priceItems != null && priceItems.getItems() != null && priceItems.getItems().size() > 0) {

            // Radio child i is the button rb_(i+1), so index 3 is the tiered-pricing tab.
            radioGroup.getChildAt(3).setVisibility(View.VISIBLE);
            selectedIndex = 3;
            ladderFragment.updateItems(priceItems.getItems());
        } else {
            radioGroup.getChildAt(3).setVisibility(View.GONE);
        }

        // 买赠
        HomeUnit buyFreeItems = units.get("buyFree");
        if (buyFreeItems != null && buyFreeItems.getItems() != null && buyFreeItems.getItems().size() > 0) {

            radioGroup.getChildAt(2).setVisibility(View.VISIBLE);
            selectedIndex = 2;
            buyFreeFragment.setItems(buyFreeItems.getItems());

        } else {
            radioGroup.getChildAt(2).setVisibility(View.GONE);
        }
        // 换购
        HomeUnit exchangeItems = units.get("exchangePurchase");
        if (exchangeItems != null && exchangeItems.getItems() != null && exchangeItems.getItems().size() > 0) {

            radioGroup.getChildAt(1).setVisibility(View.VISIBLE);
            selectedIndex = 1;
            exchangeFragment.setItems(exchangeItems.getItems());
        } else {
            radioGroup.getChildAt(1).setVisibility(View.GONE);
        }

        // 周促销
        unit = units.get("promotionalWeek");
        // The weekly tab needs at least two sub-topics, and both of the first two must have items;
        // otherwise it is hidden.
        if (unit == null || (unit.getSubTopic() == null || unit.getSubTopic().size() <= 1
                || unit.getSubTopic().get(0).getItems().size() <= 0
                || unit.getSubTopic().get(1).getItems().size() <= 0)) {
            // 不显示
            radioGroup.getChildAt(0).setVisibility(View.GONE);
        } else {
            // 显示
            radioGroup.getChildAt(0).setVisibility(View.VISIBLE);
            selectedIndex = 0;
            weekFragment.setItems(unit.getSubTopic());
        }

        // Checking the button fires the radio listener, which shows the matching fragment before
        // the content state is revealed.
        if (selectedIndex > -1) {
            RadioButton b = (RadioButton) radioGroup.getChildAt(selectedIndex);
            b.setChecked(true);
            vLoad.showContent();
        } else {

            vLoad.showEmpty();
        }
    }

    /**
     * 切换fragment
     */
    private void switchFragment(Fragment fragment) {

        // Allowing state loss keeps a swap made after the state is saved from throwing
        // IllegalStateException.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, fragment)
                .commitAllowingStateLoss();
    }

    /////////////////////////////////////////////////////////////////////
    ///////////////////////////     生命周期      ////////////////////////
    /////////////////////////////////////////////////////////////////////

    @Override
    protected void initContent(Bundle savedInstanceState) {

        setContentView(R.layout.activity_area_promotion);
        ButterKnife.bind(this);
        initViews();
        bindListeners();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // May still be null if destruction happens before initViews ran.
        if (menuHelper != null) {
            menuHelper.release();
        }
    }

    /////////////////////////////////////////////////////////////////////
    ////////////////////////////     点击事件      ////////////////////////
    /////////////////////////////////////////////////////////////////////

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more, R.id.iv_btn_hunt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                if (morePopup == null) {

                    morePopup = new ShortcutMenu(this);
                }
                morePopup.show();
                break;
            case R.id.iv_btn_hunt:
                // Unlike the newer promotion screen, search opens without pre-filled words.
                HuntActivity.start(this);
                break;
        }
    }

}
