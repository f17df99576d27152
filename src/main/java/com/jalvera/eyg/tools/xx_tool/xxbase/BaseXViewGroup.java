/*
 * FrameLayout base for custom views. Each constructor calls init, which first takes an
 * OnViewChangeListener from the Context if the Context implements one. init then inflates
 * getLayoutId into this view and calls onInitContext, onInitViews, onInitListeners and onInitData
 * in that order. Subclasses report changes through getListener, which never returns null.
 */
package com.jalvera.eyg.tools.xx_tool.xxbase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;

import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;

public abstract class BaseXViewGroup extends FrameLayout implements View.OnClickListener {
    public OnViewChangeListener viewChangeListener;

    public BaseXViewGroup(Context context) {
        super(context);
        init(context);
    }
    /**
     * Runs inside the constructor chain, so subclass overrides of these hooks execute before the
     * subclass's own field initializers; a subclass field that has an initializer is overwritten
     * after a hook sets it.
     */
    private void init(Context context) {
        // 检查下是否需要设置监听
        if (context instanceof OnViewChangeListener) {
            // A Context that implements the interface, such as the hosting Activity, becomes the
            // listener; setOnViewChangeListener can replace it later.
            viewChangeListener = (OnViewChangeListener) context;
        }

        // 初始化布局
        inflateLayout();
        // 初始化前的数据设置
        onInitContext(context);
        // 初始化View
        onInitViews();
        // 初始化监听接口
        onInitListeners();
        // 初始化数据
        onInitData();
    }

    /**
     * 初始化布局文件
     */
    protected View inflateLayout() {
        if (getLayoutId() == -1) {
            throw new NullPointerException("---------------------------没有找到内容层---------------------------");
        }
        // Passing this as the root attaches the layout's views as children of this FrameLayout,
        // and inflate then returns this group rather than the layout's own top view.
        View rootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        return rootView;
    }

    /**
     * 初始化布局的一些数据
     */
    public void onInitContext(Context context) {


    }

    /**
     * View的初始化与设置
     */
    public void onInitViews() {

    }

    /**
     * 初始化控件的点击事件
     */
    public void onInitListeners() {

    }

    /**
     * 初始化数据
     */
    public void onInitData() {

    }

    /**
     * 获取内容布局
     */
    protected abstract int getLayoutId();


    /**
     * The cast is unchecked: a wrong type argument surfaces as a ClassCastException where the
     * caller assigns the result.
     */
    public <E extends View> E findView(@IdRes int id) {
        return (E) super.findViewById(id);
    }

    /**
     * An id missing from the inflated layout makes findViewById return null, and
     * setOnClickListener then throws NullPointerException.
     */
    public void setOnClick(@IdRes int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnClick(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {

    }


    /**
     * 获取页面listener
     */
    public OnViewChangeListener getListener() {
        // Falls back to a new no-op listener on each call, so callers can call onViewChange
        // without a null check and nothing happens when no listener is set.
        return viewChangeListener == null ? new OnViewChangeListener() {
            @Override
            public void onViewChange(int code, Object... objects) {

            }
        } : viewChangeListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 设置View改变监听
     */
    public void setOnViewChangeListener(OnViewChangeListener viewChangeListener) {
        this.viewChangeListener = viewChangeListener;
    }

    public BaseXViewGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public BaseXViewGroup(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }
}
