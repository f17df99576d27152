/*
 * A FrameLayout that inflates the shared loading layout into itself from every constructor, so it
 * works whether built in code or from XML; enableClick switches whether the view is its own click
 * listener.
 */
package com.jalvera.eyg.base.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jalvera.eyg.R;

public class BaseLoadingView extends FrameLayout implements View.OnClickListener {

    public BaseLoadingView(Context context) {
        super(context);
        initView();
    }

    public BaseLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the layout as a child at once, so the view is complete
        // before any caller touches it.
        LayoutInflater.from(getContext()).inflate(R.layout.activity_loading_view, this);

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 是否允许点击
     */
    public void enableClick(boolean b) {
        // Passing null to setOnClickListener removes the listener set on a previous call.
        if (b) {
            setOnClickListener(this);
        } else {
            setOnClickListener(null);
        }
    }
}
