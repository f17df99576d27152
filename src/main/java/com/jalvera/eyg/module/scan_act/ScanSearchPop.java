/*
 * Loading popup shown during a scan search. It has no animations and ignores the back key, so it
 * stays until closePopup is called.
 */
package com.jalvera.eyg.module.scan_act;

import android.content.Context;

import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

public class ScanSearchPop extends BaseXPopup {

    public ScanSearchPop(Context context) {
        super(context, 2);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_search_scan;
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        disableAnimations();
        setBackPressEnabled(false);
    }
}
