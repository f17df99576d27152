/*
 * A list view group on BaseLitsViewGroup whose adapter factory returns null and whose page loader
 * does nothing, so all of its behaviour comes from the base class.
 */
package com.jalvera.eyg.module.join_new;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseLitsViewGroup;

public class JoinListView extends BaseLitsViewGroup {
    /**
     * Three constructors mirror the standard View constructors so the view can be built in code or
     * inflated from XML.
     */
    public JoinListView(Context context) {
        super(context);
    }

    public JoinListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JoinListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return null;
    }

    @Override
    protected void loadPage(int page) {

    }
}
