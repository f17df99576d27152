/*
 * Five-tab bottom navigation bar that inflates its own layout, keeps at most one icon and label
 * pair selected, and posts a tracking event only when the selection actually changes. Every
 * constructor runs inflateLayout, which binds the child views and registers this view as the click
 * listener for the five tab containers. onClick maps the clicked container to its icon and label
 * and calls selectTab. The cart, live and mine tabs first check login and open the login screen
 * instead when the user is not logged in. setDefSelection reuses the same click path, so the
 * initial tab also goes through the login check and tracking.
 */
package com.jalvera.eyg.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.module.login.XLoginActivity;

import app.event.Tracker;

/**
 * 首页底部导航栏
 *
 */
public class BottomBar extends LinearLayout implements View.OnClickListener{

    /**
     * Icon and label of each tab, bound once in bindViews; selectTab toggles their selected state.
     */
    View homeIcon, cateIcon, liveIcon, cartIcon, mineIcon;
    TextView homeText, cateText, liveText, cartText, mineText;
    /**
     * Currently selected pair; both stay null until the first successful selectTab, which is why
     * selectTab null-checks them before clearing.
     */
    View selectedIcon;
    TextView selectedText;


    public BottomBar(Context context) {
        super(context);
        inflateLayout();
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    /**
     * Inflates into this LinearLayout itself as root and must run before bindViews, since
     * findViewById only finds the inflated children after this.
     */
    private void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_bottombar, this);
        bindViews();
    }

    private void bindViews() {
        homeIcon = findViewById(R.id.view_bottombar_home_icon);
        cateIcon  = findViewById(R.id.view_bottombar_cate_icon);
        liveIcon  = findViewById(R.id.view_bottombar_live_icon);
        cartIcon  = findViewById(R.id.view_bottombar_cart_icon);
        mineIcon  = findViewById(R.id.view_bottombar_mine_icon);
        homeText = findViewById(R.id.view_bottombar_home_tv);
        cateText = findViewById(R.id.view_bottombar_cate_tv);
        liveText = findViewById(R.id.view_bottombar_live_tv);
        cartText = findViewById(R.id.view_bottombar_cart_tv);
        mineText = findViewById(R.id.view_bottombar_mine_tv);
        findViewById(R.id.view_bottombar_home).setOnClickListener(this);
        findViewById(R.id.view_bottombar_cate).setOnClickListener(this);
        findViewById(R.id.view_bottombar_live).setOnClickListener(this);
        findViewById(R.id.view_bottombar_cart).setOnClickListener(this);
        findViewById(R.id.view_bottombar_mine).setOnClickListener(this);
    }

    /**
     * Returns false and changes nothing when the pair is already selected, so a repeated tap on
     * the active tab posts no tracking event; otherwise it deselects the previous pair, records
     * and selects the new one, and returns true.
     */
    private boolean selectTab(View icon, TextView text) {
        if (icon.isSelected() && text.isSelected()) {
            return false;
        } else {
            if (selectedText != null && selectedIcon != null) {
                selectedIcon.setSelected(false);
                selectedText.setSelected(false);
            }
        }
        selectedIcon = icon;
        selectedText = text;
        selectedIcon.setSelected(true);
        selectedText.setSelected(true);
        return true;
    }

    @Override
    public void onClick(View v) {
        // Switches on the container id; the default arm ignores clicks from any other view even
        // though it is written first.
        switch (v.getId()) {
            default:{break;}
            case R.id.view_bottombar_home:{
                if (selectTab(homeIcon, homeText)) {
                    Tracker.postCodeWithArgs(333333, v.getId());
                }
                break;
            }
            case R.id.view_bottombar_cate:{
                if (selectTab(cateIcon, cateText)){
                    Tracker.postCodeWithArgs(333333, v.getId());
                }
                break;
            }
            case R.id.view_bottombar_cart:{

                // When not logged in, this opens the login screen and returns before selectTab, so
                // the previously selected tab stays selected and nothing is tracked.
                if(!MyApp.getInstance().isLogin()) {
                    XLoginActivity.start(this.getContext());
                    return;
                }
                if (selectTab(cartIcon, cartText)) {
                    Tracker.postCodeWithArgs(333333, v.getId());
                }
                break;
            }
            case R.id.view_bottombar_live:{
                if(!MyApp.getInstance().isLogin()) {
                    XLoginActivity.start(this.getContext());
                    return;
                }
                if (selectTab(liveIcon, liveText)){
                    Tracker.postCodeWithArgs(333333, v.getId());
                }
                break;
            }
            case R.id.view_bottombar_mine:{
                if(!MyApp.getInstance().isLogin()) {
                    XLoginActivity.start(this.getContext());
                    return;
                }
                if (selectTab(mineIcon, mineText)){
                    Tracker.postCodeWithArgs(333333, v.getId());
                }
                break;
            }
        }
    }

    /**
     * viewId should be one of the five container ids. performClick routes through onClick, so
     * login gating and tracking apply to the default tab too. An id not found in this view makes
     * findViewById return null, and the call throws.
     */
    public void setDefSelection(int viewId) {
        findViewById(viewId).performClick();
    }
}
