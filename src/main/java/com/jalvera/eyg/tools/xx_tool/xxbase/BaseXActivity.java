/*
 * Adds a title bar and an inner content container on top of BaseRootActivity. Its root layout is
 * fixed, and the subclass's getContentId layout is inflated into the container. After the parent's
 * initContent it styles the status bar, finds the title bar views once, and then calls initArgs,
 * initViews, initListeners and initData in that order. getResources pins the font scale to 1.0, so
 * system text size settings do not change sp text.
 */
package com.jalvera.eyg.tools.xx_tool.xxbase;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;

/**
 * 通用基类
 */
public abstract class BaseXActivity extends BaseRootActivity implements View.OnClickListener {
    private View topView, titleBar;
    private FrameLayout contentLayout;
    private FrameLayout toolbarRightView;
    private LinearLayout backButton;
    private TextView titleText;
    /*onPause 后为 true，onStart 后为 false*/
    private boolean isForeground;

    public void setForeground(boolean foreground) {
        isForeground = foreground;
    }

    public void setTitleBarVisible(boolean visible) {
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    public void setTopVisible(boolean visible) {
        topView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Each id must resolve to a view in the current layout; a missing id gives a null view here.
     */
    public void setOnClickViews(int... ids) {
        View v;
        for (int id : ids) {
            v = findViewById(id);
            v.setOnClickListener(this);
        }
    }


    /**
     * @param id 标题文字
     */
    public void setTitleText(String id) {
        titleText.setText(id);
    }

    public void setTopBackgroundColor(int color) {
        topView.setBackgroundColor(color);
        titleBar.setBackgroundColor(color);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.simple_base_hz;
    }

    @Override
    public Resources getResources() {
        final Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // A system font scale such as 1.3 is reset to 1.0 and written back into the shared
        // Resources through updateConfiguration.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1.0f) {
            // Applies the override again when a configuration change brings a font scale other
            // than 1.0.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        setForeground(true);
        super.onPause();
    }

    @Override
    protected void onStart() {
        setForeground(false);
        super.onStart();
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        // Status bar colour C7 with dark status-bar icons.
        ImmersionBar.with(this).statusBarColor(R.color.C7).statusBarDarkFont(true).keyboardMode(16).init();

        // The null check makes the title bar lookup and content inflation happen only once per
        // instance.
        if (contentLayout == null) {
            initTitleBar();
            View view = createContentView();
            contentLayout.addView(view);
        }
        initArgs(savedInstanceState);
        initViews();
        initListeners();
        initData();
    }

    private void initTitleBar() {
        topView = findViewById(R.id.simple_act_top);
        contentLayout = findViewById(R.id.simple_act_lyout);
        titleBar = findViewById(R.id.simple_act_title);
        toolbarRightView = findViewById(R.id.simple_toolbar_right);
        backButton = findViewById(R.id.simple_titlebar_back);
        titleText = findViewById(R.id.simple_titlebar_text);
        backButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                onBackPressed();
            }
        });
    }

    public void setToolbarRightView(View view) {
        // A null view is ignored; otherwise the previous right-hand view is replaced and the
        // container is shown.
        if (view != null) {
            toolbarRightView.setVisibility(View.VISIBLE);
            toolbarRightView.removeAllViews();
            toolbarRightView.addView(view);
        }
    }


    protected View createContentView() {
        // -1 is treated as having no content layout and raises NullPointerException.
        if (getContentId() == -1) {
            throw new NullPointerException("---------------------------没有找到内容层---------------------------");
        } else {
            return LayoutInflater.from(this).inflate(getContentId(), null);
        }
    }

    protected abstract int getContentId();

    public boolean isForeground() {
        return isForeground;
    }

    protected void initData() {
    }

    protected void initArgs(Bundle savedInstanceState) {
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    @Override
    public void onClick(View v) {

    }
}
