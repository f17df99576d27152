/*
 * Shows one of several state screens (initial, loading, empty, fail), each inflated from a layout
 * id the current LoadCallback gives and then handed back to that callback to bind. The create and
 * layout-id overrides inflate the screens from the callback's ids, and the show and hide hooks
 * forward to the callback's animation methods. setLoad swaps callbacks and drops the screens
 * already built.
 */
package com.lornelio.xbase.xui.load;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.xbase.ui.load.BaseLoadView;
import com.lornelio.xbase.ui.load.RefreshListener;

import loader.DefaultLoad;

/**
 * 加载状态View：初始、加载中、空数据、失败、内容，各状态的布局由 LoadCallback 提供
 */
public class LoadView extends BaseLoadView {

    /**
     * Whether this is non-null is what the refreshEnabled flag passed to the callback reports.
     */
    public RefreshListener refreshListener;

    private LoadCallback load;

    public LoadView(Context context) {
        super(context);
        // Each constructor installs a DefaultLoad, so load is set before any show method runs.
        setLoad(new DefaultLoad());
    }

    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLoad(new DefaultLoad());
    }

    public LoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLoad(new DefaultLoad());
    }

    public void setLoad(LoadCallback load) {
        if (this.load != null) {
            // Screens built from the old callback are removed and handed to its onViewDetached
            // before load is replaced, so the old callback sees only its own views.
            detachViews();
        }
        this.load = load;
        load.loadView = this;
    }

    public void setLoadRefresh(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 显示初始界面
     */
    public void showEmptyState() {
        showLoad();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        load.bindLoading(loadingView, refreshListener != null, null);
    }

    public void showNoData(Object extra) {
        showEmpty();
        // Empty and fail screens both get the retry and refresh bindings, and the extra value,
        // such as a message, goes to each.
        load.bindRetryListener(emptyView, refreshListener != null, extra);
        load.bindRefreshListener(emptyView, refreshListener != null, extra);
    }

    public void showError() {
        showError(null);
    }

    public void showError(Object extra) {
        showFail();
        load.bindFail(failView, refreshListener != null, extra);
        load.bindRetryListener(failView, refreshListener != null, extra);
        load.bindRefreshListener(failView, refreshListener != null, extra);
        load.onFailShown(failView);
    }

    /**
     * 更换 LoadCallback 时移除已创建的状态布局，下次显示时按新的布局创建
     */
    private void detachViews() {
        View[] views = {loadView, emptyView, failView, loadingView};
        for (View view : views) {
            if (view != null) {
                removeView(view);
                load.onViewDetached(view);
            }
        }
        // Cleared so that no screen built from the old callback stays referenced.
        loadView = null;
        emptyView = null;
        failView = null;
        loadingView = null;
    }

    private View inflate(int layoutId, ViewGroup container) {
        // With attachToRoot false the container only supplies layout params; the view is not added
        // here.
        return LayoutInflater.from(getContext()).inflate(layoutId, container, false);
    }

    @Override
    protected View createEmptyView(ViewGroup container) {
        return inflate(getEmptyLayoutId(), container);
    }

    @Override
    protected View createFailView(ViewGroup container) {
        return inflate(getFaillLayoutId(), container);
    }

    @Override
    protected View createLoadView(ViewGroup container) {
        return inflate(getLoadLayoutId(), container);
    }

    @Override
    protected View createLoadingView(ViewGroup container) {
        return inflate(getLoadingLayoutId(), container);
    }

    @Override
    protected int getEmptyLayoutId() {
        return load.getEmptyLayoutId();
    }

    @Override
    protected int getFaillLayoutId() {
        return load.getFailLayoutId();
    }

    @Override
    protected int getLoadLayoutId() {
        return load.getInitLayoutId();
    }

    @Override
    protected int getLoadingLayoutId() {
        return load.getLoadingLayoutId();
    }

    @Override
    protected void onLoadHidden() {
        // The initial screen reuses onLoadingShown and stopAnimation, the same hooks the loading
        // screen uses.
        load.stopAnimation(loadView);
    }

    @Override
    protected void onLoadShown() {
        load.onLoadingShown(loadView);
    }

    @Override
    protected void onLoadingHidden() {
        load.stopAnimation(loadingView);
    }

    @Override
    protected void onLoadingShown() {
        load.onLoadingShown(loadingView);
    }
}
