/*
 * Runs a search screen. A fragment fills the content area. Tapping the collapsed search bar
 * animates it wider and reveals the input field and the cancel button. searchState gates every
 * step: the bar expands only from collapsed (-1), cancel collapses only from expanded (1), and the
 * search button fires only when expanded. While either animation runs the state is 0, so taps in
 * that time are ignored. Both animations drive applySearchProgress, so the layout at each progress
 * value is defined in one place. Queries from the search button's touch-up or the keyboard's
 * search action are trimmed and passed to the fragment's search method.
 */
package com.jalvera.eyg.module.columnbrand;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;

import com.jalvera.eyg.tools.DensityUtil;

import app.dialog.ShortcutMenu;

import brand.SearchFragment;

public class BrandAreaActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_btn_cancel)
    TextView tvBtnCancel;
    @BindView(R.id.et_in)
    EditText etIn;
    @BindView(R.id.tv_btn_hunt)
    TextView tvBtnHunt;
    @BindView(R.id.ll_in_unit)
    LinearLayout llIn;

    /**
     * Created on the first tap of the more button and reused on every later tap.
     */
    private ShortcutMenu morePopup;
    /**
     * Set in initContentFragment. The cancel handler, the search button and the editor action all
     * call it, so initContentFragment must run before any of those listeners can fire; initContent
     * keeps that order.
     */
    private SearchFragment searchFragment;

    // width the search bar gains when fully expanded
    private int searchBarMaxWidth = 0;
    private int searchState = -1;// -1 collapsed, 0 animating, 1 expanded

    @Override
    protected void initContent(Bundle bundle) {
        setContentView(R.layout.activity_area_brand);
        // Fills the @BindView fields and attaches onViewClicked; it needs setContentView first so
        // the views exist.
        ButterKnife.bind(this);
        initContentFragment();
        setupClickListeners();
        setupSearchListeners();
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                showMorePopup();
                break;
        }
    }
    
    private void initContentFragment() {
        tvTitleCenter.setText("");
        searchFragment = SearchFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, searchFragment).commit();
    }

    private void setupClickListeners() {
        // The bar's extra width is the screen width in pixels minus dp2px(161). For example, if
        // dp2px(161) returns 483 on a 1080-pixel screen, the bar can gain 597 pixels on top of its
        // dp2px(75) base width.
        searchBarMaxWidth = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(this, 161f);
        
        llIn.setOnClickListener(this::onSearchBarClicked);

        tvBtnCancel.setOnClickListener(this::onCancelClicked);
    }

    private void onSearchBarClicked(View v) {
        // Only a collapsed bar starts expanding; taps while animating (0) or expanded (1) do
        // nothing.
        if (searchState == -1) {
            showSearchBar();
        }
    }

    private void onCancelClicked(View v) {
        // Cancel works only after expansion has finished; during either animation the state is 0
        // and the tap is dropped.
        if (searchState == 1) { 
            hideKeyboard(this);
            
            // Sends an empty query to the fragment before the bar collapses.
            searchFragment.search("");
            
            hideSearchBar();
        }
    }

    private void showSearchBar() {
        // Progress runs from 0 to 1 over 300 ms and slows toward the end; each frame's value is
        // passed to applySearchProgress.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
                // State 0 blocks both the bar tap and cancel during expansion. Cancel and the
                // input are shown at the start so they slide in along with the bar.
                searchState = 0;
                tvBtnCancel.setVisibility(View.VISIBLE);
                etIn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // The expanded state and a clickable search button take effect only once the width
                // has reached its maximum.
                searchState = 1;
                tvBtnHunt.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float progress = (float) animator.getAnimatedValue();
                applySearchProgress(progress);
            }
        });

        animator.start();
    }

    private void hideSearchBar() {
        // Runs the same 300 ms curve from 1 to 0, so applySearchProgress retraces the expansion in
        // reverse.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
                searchState = 0;
                // Clearing the text fires the text watcher, which resets the search button's color
                // to its empty-text color. The button also stops accepting clicks and focus at
                // this point.
                etIn.setText("");
                tvBtnHunt.setClickable(false);
                tvBtnHunt.setFocusable(false);
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // Returns to -1 only at the end, so a new expansion cannot begin mid-collapse.
                // INVISIBLE keeps the input's layout space, whereas the cancel button is removed
                // from layout with GONE.
                searchState = -1;
                tvBtnCancel.setVisibility(View.GONE);
                etIn.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float progress = (float) animator.getAnimatedValue();
                
                applySearchProgress(progress);
            }
        });

        animator.start();
    }
    
    private void applySearchProgress(float progress) {
        ViewGroup.LayoutParams layoutParams = llIn.getLayoutParams();
        // Width is dp2px(75) plus searchBarMaxWidth times progress. With the earlier numbers (225
        // and 597 pixels), progress 0.5 gives 225 + 298 = 523 pixels. The bar also shifts left by
        // up to 30dp, and cancel slides in from 40dp to the right.
        layoutParams.width = (int) (DensityUtil.dp2px(this, 75f) + searchBarMaxWidth * progress);
        llIn.setLayoutParams(layoutParams);
        llIn.setTranslationX(-DensityUtil.dp2px(this, 30f) * progress);
        tvBtnCancel.setTranslationX(DensityUtil.dp2px(this, 40f) * (1f - progress));
    }

    private void setupSearchListeners() {
        etIn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The color depends on the untrimmed text, so spaces alone count as non-empty even
                // though the search then trims them to an empty keyword.
                if (s.toString().length() > 0) {
                    tvBtnHunt.setTextColor(Color.parseColor("#333333"));
                } else {
                    tvBtnHunt.setTextColor(Color.parseColor("#999999"));
                }
            }
        });

        tvBtnHunt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the finger lift while expanded triggers a search. Returning true consumes
                // that event; every other event returns false and keeps its default handling.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && searchState == 1) {

                    String keyword = etIn.getText().toString().trim();

                    hideKeyboard(BrandAreaActivity.this);

                    searchFragment.search(keyword);

                    return true;
                }
                return false;
            }
        });

        etIn.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled; other actions return false and get
                // the editor's default behavior.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    
                    String keyword = etIn.getText().toString().trim();
                    
                    hideKeyboard(BrandAreaActivity.this);
                    
                    searchFragment.search(keyword);

                    return true;
                }
                return false;
            }
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, BrandAreaActivity.class);
        context.startActivity(starter);
    }

    private void showMorePopup() {
        if (morePopup == null) {
            morePopup = new ShortcutMenu(this);
        }
        morePopup.show();
    }
}
