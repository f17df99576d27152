/*
 * Shows one combination set: a header with countdown, description and picture, a sort bar, a
 * collapsible search box, and a RelationListFragment that holds the goods, all inside a nested
 * scroll pair. initContent reads the set id and title from the intent and attaches the fragment,
 * then wires sorting, search, scrolling and header sizing. Sort and search actions reach the
 * fragment through setSort and setKeyword, and bindCombinationSale fills the header. animState
 * keeps the expand and collapse animations from overlapping, and onNestedScroll answers scroll
 * questions from the outer view's edges and the fragment's isAtTop.
 */
package com.jalvera.eyg.module.relation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.api.ImageLoader;

import scroll.NestedScrollCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.nest.ChildView;
import com.lornelio.xbase.nest.ParentScrollView;
import com.lornelio.xbase.sort.SortScreenMenu;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.common.RelationDetail;
import com.jalvera.eyg.module.relation.view.GoodsTimeView;
import com.jalvera.eyg.tools.DensityUtil;
import com.jalvera.eyg.tools.xx_tool.KeyboardUtils;

import listener.SortMenuListener;
import bean.SortTab;

import app.relation.goods.RelationListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合购详情界面
 */
public class RelationDetailActivity extends BaseActivity implements NestedScrollCallback {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.ll_in_unit)
    LinearLayout llIn;
    @BindView(R.id.tv_btn_cancel)
    TextView tvBtnCancel;
    @BindView(R.id.et_in)
    EditText etIn;
    @BindView(R.id.tv_btn_hunt)
    TextView tvBtnHunt;
    @BindView(R.id.scrollView)
    ParentScrollView scrollView;
    @BindView(R.id.childview)
    ChildView childView;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.gtv_time)
    GoodsTimeView gvTime;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.sortmenu)
    SortScreenMenu sortMenu;

    /**
     * Extra width the search box gains when fully expanded; it is computed in bindListeners and
     * scaled by animation progress.
     */
    private int inputWidth = 0;
    private String activityId;
    /**
     * Created in setupFragmentAndSort; the sort, search and scroll callbacks all call into it.
     */
    private RelationListFragment presenter;
    private int animState = -1; //-1：未启动动画，0：正在启动动画，1：已经启动动画

    private void readIntentExtras() {
        String name = "";
        Intent intent = getIntent();
        if (intent != null) {
            // The key activitId must match the one written by start.
            activityId = intent.getStringExtra("activitId");
            name = intent.getStringExtra("name");
        }

        // A missing or empty id closes the screen; otherwise the name extra becomes the title.
        if (TextUtils.isEmpty(activityId)) {
            finish();
        } else {
            tvTitleCenter.setText(name);
        }
    }

    private void setupFragmentAndSort() {
        presenter = RelationListFragment.newInstance(activityId);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, presenter).commit();

        List<SortTab> list = new ArrayList<>();
        list.add(SortTab.plain("综合", true));
        list.add(SortTab.sortable("销量", false, false));
        list.add(SortTab.sortable("价格", true, false));

        sortMenu.setTabMenuViewButtom(list);
        sortMenu.setMenuOnClickListener(new SortMenuListener() {
            @Override
            public void onSortChanged(TextView v, int index, int sortType) {


                // Tab 0 always sorts with setSort(0, 2) and ignores sortType, while tabs 1 and 2
                // pass the menu's sortType through.
                if (index == 0) {
                    presenter.setSort(0, 2);
                } else if (index == 1) {
                    presenter.setSort(1, sortType);
                } else if (index == 2) {
                    presenter.setSort(2, sortType);
                }
            }

            @Override
            public void onTabClick(TextView v, int index) {

            }
        });


        childView.setParentView(scrollView);
    }

    private void bindListeners() {
        // 计算展开的搜索框宽度
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // For example, a 1080 px wide screen at density 3 gives 1080 − 483 = 597 px.
        inputWidth = screenWidth - DensityUtil.dp2px(this, 161.0F);

        llIn.setOnClickListener(this::onSearchClick);
        tvBtnCancel.setOnClickListener(this::onCancelClick);

        // 回车搜索
        etIn.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled: the trimmed text goes to setKeyword and
                // true consumes the action. Other actions return false and fall through to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String word = etIn.getText().toString().trim();
                    KeyboardUtils.hideKeyboard(RelationDetailActivity.this);
                    presenter.setKeyword(word);

                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Expand starts only from state -1 and collapse only from state 1, so taps during a running
     * animation (state 0) are ignored.
     */
    private void onSearchClick(View v) {
        if (animState == -1) {
            animateExpand();
        }
    }

    private void onCancelClick(View v) {
        if (animState == 1) {

            // The fragment's keyword is cleared before the box shrinks and the keyboard hides.
            presenter.setKeyword("");

            animateCollapse();
            KeyboardUtils.hideKeyboard(this);
        }
    }

    /**
     * Runs progress from 0 to 1 over 300 ms, decelerating. The cancel button and input become
     * visible at the start so they slide in while the box grows; the search button becomes
     * clickable only at the end.
     */
    private void animateExpand() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animState = 0;
                tvBtnCancel.setVisibility(View.VISIBLE);
                etIn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animState = 1;

                tvBtnHunt.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                applyExpandProgress(progress);
            }
        });
        animator.start();
    }

    /**
     * Runs the reverse animation, from 1 to 0. The input and cancel button are hidden only when it
     * ends, so they stay visible while sliding out, and the search button is disabled at the
     * start.
     */
    private void animateCollapse() {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animState = 0;

                etIn.setText("");

                tvBtnHunt.setClickable(false);
                tvBtnHunt.setFocusable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animState = -1;

                tvBtnCancel.setVisibility(View.GONE);
                etIn.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                applyExpandProgress(progress);
            }
        });
        animator.start();
    }

    /**
     * Sets the width to 75 dp plus progress × inputWidth, shifts the box left by up to 30 dp and
     * slides cancel in from 40 dp. For example, progress 0.5 at density 3 with inputWidth 597
     * gives a width of 225 + 298.5, cast to 523 px, the box at −45 px and cancel at 60 px.
     */
    private void applyExpandProgress(float progress) {
        ViewGroup.LayoutParams llInParams = llIn.getLayoutParams();
        llInParams.width = (int) (DensityUtil.dp2px(this, 75.0F) + inputWidth * progress);
        llIn.setLayoutParams(llInParams);
        llIn.setTranslationX(-DensityUtil.dp2px(RelationDetailActivity.this, 30.0F) * progress);
        tvBtnCancel.setTranslationX(DensityUtil.dp2px(RelationDetailActivity.this, 40.0F) * (1 - progress));
    }

    /**
     * Keeps the header picture exactly as tall as its container after every layout. The inequality
     * check stops setLayoutParams from starting layout over and over.
     */
    private void setupLayoutListener() {

        clTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams params = ivTop.getLayoutParams();
                if (params.height != clTop.getHeight()) {
                    params.height = clTop.getHeight();
                    ivTop.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * Keeps the inner child exactly one viewport of the outer scroll view tall, and registers this
     * activity as the nest listener of both views.
     */
    private void bindNestedScroll(ParentScrollView scrollView, ChildView childView) {
        childView.setParentView(scrollView);

        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams params = childView.getLayoutParams();
                if (params.height == scrollView.getHeight()) return; // unchanged: a new layout would call this again, endlessly
                params.height = scrollView.getHeight();
                childView.setLayoutParams(params);
            }
        });

        scrollView.setNestListener(this);
        childView.setNestListener(this);
    }

    /**
     * Writes the two extras that readIntentExtras expects; an empty activitId makes the new screen
     * close itself.
     */
    public static void start(Context context, String activitId, String name) {
        Intent intent = new Intent(context, RelationDetailActivity.class);
        intent.putExtra("activitId", activitId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_area_relation_detail);
        ButterKnife.bind(this);

        // The extras are read first because the fragment is built from activityId, and the
        // fragment must exist before the sort, search and scroll callbacks can use presenter.
        readIntentExtras();
        setupFragmentAndSort();
        bindListeners();
        bindNestedScroll(scrollView, childView);
        setupLayoutListener();
    }


    /**
     * For dy < 0 it returns true until the outer view reaches its bottom. For dy > 0 it returns
     * false at the outer top and otherwise returns the fragment's isAtTop. A dy of 0 returns
     * false.
     */
    @Override
    public boolean onNestedScroll(int dx, int dy) {
        if (dy < 0) {
            Log.e("222", "上滑");
            return !scrollView.isAtBottom();
        } else if (dy > 0) {
            Log.e("222", "下滑");
            if (scrollView.isAtTop()) {
                return false;
            } else {
                return presenter.isAtTop();
            }

        }
        return false;
    }


    /**
     * iv_btn_more is bound but does nothing here; only back hides the keyboard and closes.
     */
    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_btn_back) {
            KeyboardUtils.hideKeyboard(this);
            finish();
        }
    }


    /**
     * The countdown starts from the server-supplied current time, not the device clock, and the
     * default header drawable is passed for both fallback image arguments.
     */
    public void bindCombinationSale(RelationDetail.CombinationSaleInfoBean bean) {
        gvTime.startCountdown(bean.getSystemCurrentTime(), bean.getEndDate());
        tvInfo.setText(bean.getDescription());

        ImageLoader.load(ivTop, bean.getAppAdvertisementPictureUrl(), R.drawable.icon_ralation_detail_top_default, R.drawable.icon_ralation_detail_top_default);
    }
}
