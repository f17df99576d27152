/*
 * Promotion screen with a tab bar above a goods list fragment, which may also show a coupon popup
 * when opened. initContent sets the layout, binds views, creates and attaches the fragment, then
 * builds the tabs and possibly requests coupons. Selecting a tab restyles it and maps the tab's
 * text to a category number passed to the fragment. A notice flag kept in UserStateManager is set
 * before the coupon request and cleared only when the request fails, so once a request succeeds
 * later visits do not ask again.
 */
package com.jalvera.eyg.module.columncx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.goods.GoodsListFragment;
import app.api.ApiRequests;
import app.core.UserStateManager;
import app.dialog.ShortcutMenu;
import app.request.JsonCallback;
import popup.AnchorPopup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.google.android.material.tabs.TabLayout;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.CouponItem;
import com.jalvera.eyg.module.hunt.HuntActivity;
import com.jalvera.eyg.tools.AppSession;
import com.jalvera.eyg.tools.xx_tool.TabItemHelper;

import java.util.ArrayList;
import java.util.List;

public class PromotionActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.prom_tab)
    TabLayout prom_tab;
    /**
     * Created once in initViews; initTabs and the tab listener set its category, so they need it
     * to exist first.
     */
    private GoodsListFragment promotionFragment;
    private AnchorPopup moreMenuHelper;
    /**
     * Built lazily on the first tap of the more button and reused after that.
     */
    private ShortcutMenu morePopup;

    /**
     * Launches this screen from any Context without extras.
     */
    public static void start(Context context) {

        Intent intent = new Intent(context, PromotionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {

        setContentView(R.layout.activity_promotion_new);
        ButterKnife.bind(this);
        initViews();
        // Must run after initViews, because initTabs calls setCategory on promotionFragment.
        loadCoupons();
    }

    private void loadCoupons() {

        initTabs();
        // 标记未设置时请求优惠券列表，失败则清除标记
        if (!UserStateManager.getInstance().isNoticeDirty()) {

            // The flag is set before the request so that a second opening while it is in flight
            // does not send another; a successful reply keeps it set even when the list is empty.
            UserStateManager.getInstance().setNoticeDirty(true);
            ApiRequests.getCouponCenterList().submit(new JsonCallback<ResponseData<List<CouponItem>>>() {
                @Override
                public void onFailure(ERR err) {

                    UserStateManager.getInstance().setNoticeDirty(false);
                }

                @Override
                public void onSuccess(ResponseData<List<CouponItem>> rspObj) {

                    if (!rspObj.getCode().equals("000000")) {

                        UserStateManager.getInstance().setNoticeDirty(false);
                    } else if (rspObj.getContent() != null && rspObj.getContent().size() > 0) {

                        // The popup appears only for a non-empty list; an empty success shows
                        // nothing.
                        new CouponDialog(PromotionActivity.this, rspObj.getContent()).showPopupWindow();
                    }
                }
            });
        }
    }

    private void initViews() {

        tvTitleCenter.setText("");
        ivBtnMore.setVisibility(View.VISIBLE);
        moreMenuHelper = new AnchorPopup(this, ivBtnMore);
        promotionFragment = GoodsListFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, promotionFragment).commit();
    }

    private void initTabs() {

        List<String> titles = new ArrayList<>();
        // Clearing first keeps repeated calls from stacking duplicate tabs.
        prom_tab.removeAllTabs();
        titles.add("");
        titles.add("");
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab t = prom_tab.newTab();
            // Each tab's id is its position in titles.
            t.setId(i);
            t.setText(titles.get(i));
            prom_tab.addTab(t);
        }
        // A second pass gives every tab a custom view; the first tab is styled as selected by hand
        // because the selection listener is attached only afterwards.
        for (int i = 0; i < titles.size(); i++) {

            TabLayout.Tab t = prom_tab.getTabAt(i);
            t.setCustomView(R.layout.tab_item_text);
            View view = t.getCustomView();
            TabItemHelper tabViewHelper = new TabItemHelper(view);
            tabViewHelper.setText(titles.get(i));
            tabViewHelper.setTextSize(14);
            if (i == 0) {
                tabViewHelper.setSelected(true, true);
                tabViewHelper.setTextSize(15);
                // The initial category is set directly since no selection callback fires for the
                // first tab here.
                promotionFragment.setCategory(1);
            }
        }
        prom_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                TabItemHelper tabViewHelper = new TabItemHelper(tab.getCustomView());
                tabViewHelper.setSelected(true, true);
                tabViewHelper.setTextSize(15);
                // The category comes from the tab's text, not its id; a text matching none of
                // these cases leaves the category unchanged.
                switch (tab.getText().toString()) {
                    case "全部":
                        promotionFragment.setCategory(0);
                        break;
                    case "西药":
                        promotionFragment.setCategory(1);
                        break;
                    case "中药":
                        promotionFragment.setCategory(2);
                        break;
                    case "保健品":
                        promotionFragment.setCategory(3);
                        break;
                    case "器械":
                        promotionFragment.setCategory(4);
                        break;
                    case "换购":
                        promotionFragment.setCategory(5);
                        break;
                    case "买赠":
                        promotionFragment.setCategory(6);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                TabItemHelper tabViewHelper = new TabItemHelper(tab.getCustomView());
                tabViewHelper.setSelected(false, false);
                tabViewHelper.setTextSize(14);
            }
        });
    }

    /**
     * iv_btn_more is not listed here, but its clicks reach this method through the listener set in
     * the binding class.
     */
    @OnClick({R.id.iv_btn_back, R.id.iv_btn_hunt})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            // The shortcut menu is built on first use and the same one is shown afterwards.
            case R.id.iv_btn_more:
                if (morePopup == null) {

                    morePopup = new ShortcutMenu(this);
                }
                morePopup.show();
                break;
            case R.id.iv_btn_hunt:
                // Opens search pre-filled with the words kept in AppSession.
                HuntActivity.startWithWords(this, AppSession.getSearchWords());
                break;
        }
    }
}
