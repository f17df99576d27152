/*
 * Offers three buttons that each open WheelActivity with a fixed draw type of 1, 2 or 3, plus a
 * back control. Views are looked up in initViews and listeners are attached in initListeners,
 * which relies on the views already having been found. Each handler is a SafeClickListener.
 */
package com.jalvera.eyg.module.wheel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXActivity;

public class WheelStartActivity extends BaseXActivity {

    private ImageView mrButton, jfButton, hdButton;
    private LinearLayout backLayout;

    /**
     * Launches this menu screen with no extras.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,WheelStartActivity.class));
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_wheel_start;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The integer passed here becomes WheelActivity's "type" extra, which selects the draw
        // list that screen requests.
        mrButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                WheelActivity.start(WheelStartActivity.this,1);
            }
        });

        jfButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                WheelActivity.start(WheelStartActivity.this,2);
            }
        });

        hdButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                WheelActivity.start(WheelStartActivity.this,3);
            }
        });

        backLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void initViews() {
        super.initViews();
        backLayout = findViewById(R.id.whes_back);
        mrButton = findViewById(R.id.whees_mrcj);
        jfButton = findViewById(R.id.whees_jfcj);
        hdButton = findViewById(R.id.whees_hdcj);
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        // Colours the status bar with C7 and a non-dark font, the same as WheelActivity, and hides
        // the base title bar and top area.
        ImmersionBar.with(this).statusBarColor(R.color.C7).statusBarDarkFont(false).keyboardMode(16).init();
        setTitleBarVisible(false);
        setTopVisible(false);
    }
}
