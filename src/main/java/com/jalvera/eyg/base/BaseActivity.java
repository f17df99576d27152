package com.jalvera.eyg.base;

import com.jalvera.eyg.tools.xx_tool.xxbase.BaseRootActivity;

/**
 * Base of the screens that set and bind their own layout in initContent(Bundle).
 */
public abstract class BaseActivity extends BaseRootActivity {

    @Override
    protected int getContentLayoutId() {
        // no wrapped layout: the subclass calls setContentView itself
        return 0;
    }
}
