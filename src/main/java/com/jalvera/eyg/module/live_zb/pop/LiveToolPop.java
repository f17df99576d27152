/*
 * Shows a tool menu with share, nc and feedback entries plus a close button. Each entry sends its
 * own event to the popup's listener, 100, 101 or 102, and then closes the popup; the close button
 * only closes it.
 */
package com.jalvera.eyg.module.live_zb.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

public class LiveToolPop extends BaseXPopup {

    private ImageView closeButton;

    private LinearLayout shareLayout;
    private LinearLayout ncLayout;
    private LinearLayout feedbackLayout;
    public LiveToolPop(Context context) {
        super(context, 1);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // The listener is told before closePopup runs, so it gets the event while the popup is
        // still open.
        shareLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                getListener().onViewChange(100);
                closePopup();
            }
        });
        ncLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                getListener().onViewChange(101);
                closePopup();
            }
        });
        feedbackLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                getListener().onViewChange(102);
                closePopup();
            }
        });

        // Closing from here sends no event.
        closeButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                closePopup();
            }
        });
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Views are found here; onInitData sets their click listeners, so it needs this to have
        // run first.
        closeButton = findViewById(R.id.pop_tool_clear);
        shareLayout = findViewById(R.id.pop_tool_fx);
        ncLayout = findViewById(R.id.pop_tool_nc);
        feedbackLayout = findViewById(R.id.pop_tool_fk);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_live_tool;
    }
}
