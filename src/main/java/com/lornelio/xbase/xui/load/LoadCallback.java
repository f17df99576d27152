/*
 * Supplies the layout ids for LoadView's initial, empty, loading and fail screens, and the hooks
 * LoadView calls to bind them, to start and stop their animations and to release them when
 * removed. Each bind hook gets the screen's root view, whether a refresh listener is set, and an
 * optional extra value.
 */
package com.lornelio.xbase.xui.load;

import android.view.View;

/**
 * LoadView 各状态的布局与绑定
 * children：当前状态的布局；refreshEnabled：是否设置了刷新监听；extra：状态附带的数据（如提示文字）
 */
public abstract class LoadCallback {

    /**
     * Set by LoadView.setLoad, so it is non-null once this callback is installed.
     */
    protected LoadView loadView;

    /**
     * 初始界面
     */
    protected abstract int getInitLayoutId();

    /**
     * 空界面
     */
    protected abstract int getEmptyLayoutId();

    /**
     * 加载界面
     */
    protected abstract int getLoadingLayoutId();

    /**
     * 失败界面
     */
    protected abstract int getFailLayoutId();

    protected abstract void bindLoading(View children, boolean refreshEnabled, Object extra);

    protected abstract void bindFail(View children, boolean refreshEnabled, Object extra);

    /**
     * 绑定重试点击监听
     */
    protected abstract void bindRetryListener(View children, boolean refreshEnabled, Object extra);

    /**
     * 绑定下拉刷新监听
     */
    protected abstract void bindRefreshListener(View children, boolean refreshEnabled, Object extra);

    protected abstract void onLoadingShown(View children);

    protected abstract void onFailShown(View children);

    /**
     * 停止动画（加载界面隐藏时）
     */
    protected abstract void stopAnimation(View children);

    /**
     * 布局被移除时
     */
    protected abstract void onViewDetached(View children);
}
