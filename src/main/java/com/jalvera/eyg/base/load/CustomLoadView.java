/*
 * Load view that installs EmptyLoadMutual as its layout provider from every constructor, so views
 * built in code or inflated from XML get the same empty page.
 */
package com.jalvera.eyg.base.load;

import android.content.Context;
import android.util.AttributeSet;

import com.lornelio.xbase.ui.load.DefaultLoadView;

public class CustomLoadView extends DefaultLoadView {


    public CustomLoadView(Context context) {
        super(context);
        initMutual();
    }

    /**
     * Returns the parent's layout unchanged, as does the fail layout override below.
     */
    @Override
    protected int getEmptyLayoutId() {
        return super.getEmptyLayoutId();
    }

    @Override
    protected int getFaillLayoutId() {
        return super.getFaillLayoutId();
    }

    public void initMutual(){
        setLoadMutual(new EmptyLoadMutual(getContext()));
    }

    public CustomLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMutual();
    }

    public CustomLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMutual();
    }




}
