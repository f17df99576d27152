/*
 * Finishes the TBaseLiveActivity it was constructed with when the view it listens to is clicked,
 * through SafeClickListener's onSafeClick.
 */
package com.jalvera.eyg.module.live_zb;

import android.view.View;

import com.jalvera.eyg.tools.xx_tool.SafeClickListener;

class FinishClickListener extends SafeClickListener {

    final TBaseLiveActivity activity;

    FinishClickListener(TBaseLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSafeClick(View view) {
        activity.finish();
    }
}
