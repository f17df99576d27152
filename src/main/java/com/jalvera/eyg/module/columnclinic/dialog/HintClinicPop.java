/*
 * A popup with a fixed layout that the back key cannot dismiss; tapping its confirm button reports
 * the change code 1 to the owner's listener.
 */
package com.jalvera.eyg.module.columnclinic.dialog;

import android.app.Activity;
import android.view.View;

import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

public class HintClinicPop extends BaseXPopup {

    public HintClinicPop(Activity context) {
        super(context, 2);
        setBackPressEnabled(false);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_layout_clinic_no;
    }

    @Override
    protected void onInitFinished() {

    }

    @Override
    protected void onInitListeners() {

    }

    @Override
    protected void onInitData() {
        // The confirm handler is wired here rather than in onInitListeners, which is left empty.
        findViewById(R.id.tv_btn_sure).setOnClickListener(this::onSureClicked);
    }

    private void onSureClicked(View v) {

        // Only notifies the listener; nothing here closes the popup, so the listener's owner
        // decides what happens next.
        getListener().onViewChange(1);
    }
}
