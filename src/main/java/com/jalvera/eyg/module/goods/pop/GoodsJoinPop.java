/*
 * Shows a modal popup built from pop_goods_join, with confirm, close and phone buttons.
 * onInitListeners looks up the three views and must run before onInitData, which attaches the
 * click handlers to them. The joined flag decides whether confirm and close report back through
 * the listener or just close the popup.
 */
package com.jalvera.eyg.module.goods.pop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

public class GoodsJoinPop extends BaseXPopup {
    private ImageView closeButton;
    private TextView okButton;
    private TextView phoneButton;
    /**
     * When true, each button reports onViewChange(0) to the popup's listener; when false, confirm
     * and close only dismiss the popup.
     */
    private boolean joined;

    public GoodsJoinPop(Activity context) {
        super(context, 2);
        this.joined = false;
    }

    public GoodsJoinPop(Activity context, boolean joined) {
        super(context, 2);
        this.joined = false;
        this.joined = joined;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_goods_join;
    }

    @Override
    public void onInitListeners() {
        this.okButton = (TextView) findViewById(R.id.pop_goods_ok);
        this.phoneButton = (TextView) findViewById(R.id.pop_goods_phone);
        this.closeButton = (ImageView) findViewById(R.id.pop_goods_close);

        // Back presses are turned off for this popup, which leaves its buttons as the way out.
        setBackPressEnabled(false);
    }

    @Override
    public void onInitData() {
        this.okButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // With joined set, the popup is not closed here. What follows is up to the handler
                // of onViewChange(0), and getListener() must not return null.
                if (joined) {
                    getListener().onViewChange(0);
                } else {
                    closePopup();
                }
            }
        });
        this.closeButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (joined) {
                    getListener().onViewChange(0);
                } else {
                    closePopup();
                }
            }
        });
        this.phoneButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (joined) {
                    getListener().onViewChange(0);
                }
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. This runs whether or not joined is set; when it is set, it runs after the
                // listener call.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:4001234567"));
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected void onInitFinished() {
    }
}
