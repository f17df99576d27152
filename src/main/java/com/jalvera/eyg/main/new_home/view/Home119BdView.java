/*
 * View group built from its own layout resource that only adds a visibility toggle: it starts
 * hidden in onInitViews, is shown or hidden with setVis, and getVis reports whether it is
 * currently visible.
 */
package com.jalvera.eyg.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

public class Home119BdView extends BaseXViewGroup{

    public Home119BdView(Context context) {
        super(context);
    }

    public Home119BdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Home119BdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_119_bd;
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        setVis(false);
    }

    public boolean getVis() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Passing false uses GONE rather than INVISIBLE, so the hidden view takes no layout space.
     */
    public void setVis(boolean vis) {
        setVisibility(vis ? VISIBLE : GONE);
    }
}
