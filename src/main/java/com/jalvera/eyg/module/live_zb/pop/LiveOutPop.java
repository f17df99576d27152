/*
 * Offers three ways out of the live room view. The close icon only closes the popup, while the out
 * and float buttons first report codes 100 and 101 to the listener and then close. The views are
 * looked up in onInitListeners and must exist before onInitData binds them.
 */
package com.jalvera.eyg.module.live_zb.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

public class LiveOutPop extends BaseXPopup {
    private ImageView  closeButton;
    private TextView outButton;
    private TextView  floatButton;

    public LiveOutPop(Context context) {
        super(context, 2);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        closeButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                LiveOutPop.this.closePopup();
            }
        });
        outButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The listener is called before closePopup, so the choice is reported before the
                // popup goes away.
                getListener().onViewChange(100);
                LiveOutPop.this.closePopup();
            }
        });
        floatButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                getListener().onViewChange(101);
                LiveOutPop.this.closePopup();
            }
        });
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
         closeButton= (ImageView) findViewById(R.id.pop_clear);
         floatButton=(TextView) findViewById(R.id.pop_lfloar);
         outButton=(TextView) findViewById(R.id.pop_lout);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.view_live_out;
    }
}
