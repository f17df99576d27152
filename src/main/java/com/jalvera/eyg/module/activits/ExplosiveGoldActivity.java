/*
 * Presents a goods list with a banner, the user's coin balance, four sort tabs and a search box
 * that animates open and closed. A shared GoodsWords object from AppSession holds the sort type,
 * sort order and keywords. Every sort or search change writes into it and then calls
 * goodsFragment.refresh(). searchState steps from collapsed through animating to expanded, and it
 * decides whether taps expand, cancel or run a search. applyExpandFraction moves the views for
 * both the expand and collapse animations.
 */
package com.jalvera.eyg.module.activits;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.sort.SortScreenMenu;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.AboutBean;
import com.jalvera.eyg.bean.common.GoodsWords;
import com.jalvera.eyg.bean.common.HomeUnit;
import com.jalvera.eyg.module.activits.fragment.ExplosiveGoldGoodsFragment;
import com.jalvera.eyg.module.means.MeansActivity;
import com.jalvera.eyg.tools.AppSession;
import com.jalvera.eyg.tools.DensityUtil;
import com.jalvera.eyg.tools.xx_tool.KeyboardUtils;
import com.jalvera.eyg.web.CommonWebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.ApiRequests;
import app.request.JsonCallback;
import listener.SortMenuListener;
import bean.SortTab;
import app.util.ToastUtils;
import app.promotion.BannerFragment;

public class ExplosiveGoldActivity extends BaseActivity {


    /**
     * Shared query state, exposed to others through getGoodsWords.
     */
    private GoodsWords goodsWords;
    private ExplosiveGoldGoodsFragment goodsFragment;
    /**
     * The extra width the search box gains when fully expanded, computed in bindInputClicks.
     */
    private int maxWidth = 0;
    private SortScreenMenu sortMenu;
    private BannerFragment advFragment;
    private TextView assetsView;
    private TextView huntView;
    private EditText searchInput;
    private LinearLayout inputContainer;
    /**
     * -1 means collapsed, 0 means animating, and 1 means expanded.
     */
    private int searchState = -1;
    private TextView cancelView;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_explosive_gold);
        // initViews must run first, because the listener and loading steps use the views and
        // fragments it assigns.
        initViews();
        bindInputClicks();
        bindListeners();
        loadData();
    }

    private void loadData() {
        ApiRequests.getMyHomePage().submit(new JsonCallback<ResponseData<AboutBean>>() {
            @Override
            public void onSuccess(ResponseData<AboutBean> responseData) {
                // The balance is shown only on code 000000 and when assets are present. Any other
                // code toasts the server message.
                if (responseData.getCode().equals("000000")) {
                    if(responseData.getContent().getMyAssets() != null){
                        assetsView.setText(responseData.getContent().getMyAssets().getInVogueCoin() + "");
                    }
                } else {
                    ToastUtils.showToast(ExplosiveGoldActivity.this, responseData.getMessage());
                }
            }

            @Override
            public void onFailure(ERR err) {
                ToastUtils.showToast(ExplosiveGoldActivity.this, "");
            }
        });
        // A second, independent request whose failure is ignored.
        ApiRequests.getAdsByPage("").submit(new JsonCallback<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> responseData) {
                if (responseData.getCode().equals("000000")) {
                    advFragment.setItems(responseData.getContent().get("").getItems());
                } else {
                    ToastUtils.showToast(ExplosiveGoldActivity.this, responseData.getMessage());
                }
            }

            @Override
            public void onFailure(ERR err) {

            }
        });
    }

    private void initViews() {
        goodsWords = AppSession.getGoodsWords();
        sortMenu = findViewById(R.id.sm_order);
        huntView = findViewById(R.id.tv_btn_hunt);
        searchInput = findViewById(R.id.et_in);
        inputContainer = findViewById(R.id.ll_in_unit);
        cancelView = findViewById(R.id.tv_btn_cancel);
        assetsView = findViewById(R.id.tv_num);

        ((TextView) findViewById(R.id.tv_title_center)).setText("");
        List<SortTab> l = new ArrayList<>();
        l.add(SortTab.create("", false, false));
        l.add(SortTab.create("", false, false));
        l.add(SortTab.create("", true, false));
        l.add(SortTab.create("", false, false));
        sortMenu.setTabMenuViewButtom(l);
        goodsFragment = ExplosiveGoldGoodsFragment.newInstance();
        advFragment = BannerFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_adv, advFragment)
                .replace(R.id.fragment_goods, goodsFragment)
                .commit();
    }

    /**
     * 绑定输入相关点击
     */
    private void bindInputClicks() {
        // Equals the screen width minus 161 dp. For example, on a 1080 px wide screen where 161 dp
        // converts to 483 px, maxWidth is 597 px.
        maxWidth = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(this, 161);
        inputContainer.setOnClickListener(this::onSearchIconClick);
        cancelView.setOnClickListener(this::onCancelClick);
    }

    /**
     * 绑定页面各控件的监听
     */
    private void bindListeners() {
        findViewById(R.id.iv_btn_back).setOnClickListener(this::onBackClick);
        assetsView.setOnClickListener(this::onAssetsClick);
        findViewById(R.id.tv_btn_shop).setOnClickListener(this::onShopClick);

        sortMenu.setMenuOnClickListener(new SortMenuListener() {
            @Override
            public void onSortChanged(TextView tv, int index, int active) {
                // Each tab index writes a fixed sortType. For the first three tabs, sortOrder is
                // active minus 1, so active 2 gives 1 and active 1 gives 0. The fourth tab always
                // uses order 1.
                switch (index) {
                    case 0:
                        goodsWords.sortType = 2;
                        goodsWords.sortOrder = active - 1;
                        goodsFragment.refresh();
                        break;
                    case 1:
                        goodsWords.sortType = 1;
                        goodsWords.sortOrder = active - 1;
                        goodsFragment.refresh();
                        break;
                    case 2:
                        goodsWords.sortType = 3;
                        goodsWords.sortOrder = active - 1;
                        goodsFragment.refresh();
                        break;
                    case 3:
                        goodsWords.sortType = 8;
                        goodsWords.sortOrder = 1;
                        goodsFragment.refresh();
                        break;
                }
            }

            @Override
            public void onTabClick(TextView tv, int index) {
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The hunt text turns dark when the box holds any text and grey when it is empty,
                // including after collapseSearch clears it.
                if (s.toString().length() > 0) {
                    huntView.setTextColor(Color.parseColor("#333333"));
                } else {
                    huntView.setTextColor(Color.parseColor("#999999"));
                }
            }
        });

        huntView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Searches on finger lift only while the box is fully expanded, and consumes the
                // event. In every other state it returns false, so normal touch handling
                // continues.
                if (event.getAction() == MotionEvent.ACTION_UP && searchState == 1) {
                    String key = searchInput.getText().toString().trim();
                    goodsWords.keyWords = key;
                    KeyboardUtils.hideKeyboard(ExplosiveGoldActivity.this);
                    goodsFragment.refresh();
                    return true;
                }
                return false;
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action runs the same trimmed-keyword query as tapping the
                // hunt view.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = searchInput.getText().toString().trim();
                    goodsWords.keyWords = key;
                    KeyboardUtils.hideKeyboard(ExplosiveGoldActivity.this);
                    goodsFragment.refresh();
                    return true;
                }
                return false;
            }
        });

    }

    private void onSearchIconClick(View v) {
        // Ignored while the box is animating or already open.
        if (searchState == -1) {
            // 展开
            expandSearch();
        }
    }

    private void onCancelClick(View v) {
        // Cancelling clears the keyword, hides the keyboard and reloads the list, all before the
        // collapse animation starts.
        if (searchState == 1) {
            // 收起
            //重置
            goodsWords.keyWords = "";
            KeyboardUtils.hideKeyboard(ExplosiveGoldActivity.this);
            KeyboardUtils.hideKeyboard(ExplosiveGoldActivity.this);
            goodsFragment.refresh();

            collapseSearch();
        }
    }


    private void onBackClick(View v) {
        finish();
    }

    private void onAssetsClick(View v) {
        MeansActivity.start(ExplosiveGoldActivity.this, 4);
    }

    private void onShopClick(View v) {
        CommonWebActivity.start(ExplosiveGoldActivity.this, "", "");
    }

    private  void expandSearch() {
        // Animates a fraction from 0 to 1 over 300 ms. The start shows the cancel view and input,
        // and the end marks the box expanded and makes the hunt view clickable.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());

        animator.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {
                searchState = 0;
                cancelView.setVisibility(View.VISIBLE);
                searchInput.setVisibility(View.VISIBLE);
            }
            @Override public void onAnimationEnd(Animator animation) {
                searchState = 1;
                huntView.setClickable(true);
            }
            @Override public void onAnimationCancel(Animator animation) {}
            @Override public void onAnimationRepeat(Animator animation) {}
        });

        animator.addUpdateListener(anim -> applyExpandFraction((Float) anim.getAnimatedValue()));
        animator.start();
    }

    /**
     * Shared by both animations. Width grows from 75 dp to 75 dp plus maxWidth, while the box
     * shifts left by up to 30 dp and the cancel view slides in from 40 dp. For example, with 75 dp
     * as 225 px, maxWidth 597 and fraction 0.5, the width is 523 px; if 40 dp is 120 px, the
     * cancel view sits 60 px right.
     */
    private void applyExpandFraction(float fraction) {
        ViewGroup.LayoutParams p = inputContainer.getLayoutParams();
        p.width = (int) (DensityUtil.dp2px(this, 75) + maxWidth * fraction);
        inputContainer.setLayoutParams(p);
        inputContainer.setTranslationX(-DensityUtil.dp2px(this, 30) * fraction);
        cancelView.setTranslationX(DensityUtil.dp2px(this, 40) * (1 - fraction));
    }


    private  void collapseSearch() {
        // Plays the same frames from 1 back to 0. The start marks the box as animating and
        // disables the hunt view, so a tap mid-collapse cannot search.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());

        animator.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {
                searchState = 0;
                // Clearing the text also fires the text watcher, which turns the hunt text grey.
                searchInput.setText("");
                huntView.setClickable(false);
                huntView.setFocusable(false);
            }
            @Override public void onAnimationEnd(Animator animation) {
                searchState = -1;
                cancelView.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the input's layout space while it is hidden.
                searchInput.setVisibility(View.INVISIBLE);
            }
            @Override public void onAnimationCancel(Animator animation) {}
            @Override public void onAnimationRepeat(Animator animation) {}
        });

        animator.addUpdateListener(anim -> applyExpandFraction((Float) anim.getAnimatedValue()));
        animator.start();
    }

    /**
     * Gives other code the same GoodsWords instance that the sort and search handlers update.
     */
    public GoodsWords getGoodsWords() {
        return goodsWords;
    }

}
