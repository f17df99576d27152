/*
 * Base activity that locks the screen to portrait by default, records itself in ActivityStack and
 * gates setup on MyApp's status. Any status other than -1 is set to 2 and leads to initContent; -1
 * opens the splash screen and finishes this activity. The destroy, pause and resume hooks run only
 * while the status is 2. setContentView wraps every layout in a shared frame with a loading
 * overlay stacked on top.
 */
package com.jalvera.eyg.tools.xx_tool.xxbase;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.base.activits.start.SplashActivity;
import com.jalvera.eyg.base.loading.BaseLoadingView;
import com.umeng.analytics.MobclickAgent;

import app.core.ActivityStack;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.event.BusEvent;
import app.event.Tracker;

/**
 * Activity基类
 */
public abstract class BaseRootActivity extends AppCompatActivity {

    private BaseLoadingView loadingView;

    @Override
    public <E extends View> E findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * 界面加载等待
     */
    public void setLoading(boolean touch) {
        if (loadingView != null) {
            loadingView.enableClick(touch);
        }
    }

    /**
     * Called from setContentView, so each call creates a new overlay, which starts hidden.
     */
    protected BaseLoadingView initLoadingView() {
        loadingView = new BaseLoadingView(this);
        this.setLoading(true);
        this.hideLoadingView();
        return loadingView;
    }

    public BaseLoadingView getLoadingView() {
        if (loadingView != null) {
            return loadingView;
        } else {
            return null;
        }
    }


    public void hideLoadingView() {
        // Requires setContentView to have run; loadingView is null before that, and
        // showLoadingView has the same requirement.
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.INVISIBLE);
        }
    }

    public void hideKeyboard(Activity act) {
        final View v = act.getCurrentFocus();
        // Hides only when some view has focus, using HIDE_NOT_ALWAYS.
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) act.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, which may already have begun finishing the activity.
        hideKeyboard(this);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        if (isPortraitOnly()) {
            // Orientation is requested before super.onCreate.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        ActivityStack.push(this);
        // Every status except -1 becomes 2: status 0 becomes 2 and leads to initContent, while -1
        // stays -1 and leads to the splash screen.
        if (MyApp.getInstance().getAppStatus() != -1) {
            MyApp.getInstance().setAppStatus(2);
        }
        int status = MyApp.getInstance().getAppStatus();
        if (status == -1) {
            gotoSplash();
        } else if (status == 2) {
            initContent(savedInstanceState);
        }
    }

    protected boolean isPortraitOnly() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
        // Cleanup and EventBus unregistering happen only when status is 2, matching where
        // initContent registers.
        if (MyApp.getInstance().getAppStatus() == 2) {
            onAppDestroy();
            if (isEventBusEnabled()) {
                Tracker.unregister(this);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Analytics pause and resume are reported for every activity, whatever the status.
        MobclickAgent.onPause(this);
        if (MyApp.getInstance().getAppStatus() == 2) {
            onAppPaused();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (MyApp.getInstance().getAppStatus() == 2) {
            onAppResumed();
        }
    }

    /**
     * 设置内容布局，并按需注册事件总线
     */
    protected void initContent(Bundle savedInstanceState) {
        final int layoutId = getContentLayoutId();
        // A layout id of 0 or less skips setContentView, so no loading overlay is created.
        if (layoutId > 0) {
            setContentView(layoutId);
        }
        if (isEventBusEnabled()) {
            Tracker.register(this);
        }
    }

    protected abstract int getContentLayoutId();

    @Override
    public void setContentView(int layoutResID) {
        View mRootView = LayoutInflater.from(this).inflate(R.layout.simple_base, null);
        FrameLayout contentL = mRootView.findViewById(R.id.simple_base_content);
        // Inflated without a parent, so its root layout params are replaced by MATCH_PARENT ones
        // when it is added.
        View contentV = LayoutInflater.from(this).inflate(layoutResID, null);
        contentL.addView(contentV, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Added after the content, so the loading overlay is drawn above it.
        contentL.addView(initLoadingView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(mRootView);
    }

    protected void gotoSplash() {
        startActivity(new Intent(BaseRootActivity.this, SplashActivity.class));
        finish();
    }

    public void showLoadingView() {
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(BusEvent bus) {

    }


    protected void onAppDestroy() {
    }

    protected void onAppPaused() {
    }

    protected void onAppResumed() {
    }

}
