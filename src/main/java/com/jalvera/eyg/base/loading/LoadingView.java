/*
 * Popup that shows the same loading layout through the BaseXPopup lifecycle, with animations
 * disabled and back presses turned off during listener setup.
 */
package com.jalvera.eyg.base.loading;

import android.app.Activity;

import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

import java.util.ArrayList;
import java.util.List;

public class LoadingView extends BaseXPopup {

    private List<String> messages;

    public LoadingView(Activity activity) {
        super(activity, 2);
    }

    /**
     * Calls showPopup once per count, so zero or a negative count shows nothing.
     */
    public void repeatAction(int count) {
        for (int i = 0; i < count; i++) {
            LoadingView.this.showPopup();
        }
    }

    @Override
    protected void onInitListeners() {
        disableAnimations();
        setBackPressEnabled(false);
        // Created fresh each time listener setup runs, so it starts empty.
        messages = new ArrayList<>();
    }

    @Override
    protected void onInitFinished() {
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_loading_view;
    }


}
