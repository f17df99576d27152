/*
 * Keeps up to four state views (load, empty, fail, loading) as children of this RelativeLayout and
 * shows at most one of them at a time. Each show method first calls hideViews. It then builds its
 * view on first use through the matching abstract create method, adds it once, and makes it
 * visible; later calls reuse the cached view. The load and loading views also report visibility
 * changes through the onLoad and onLoading hooks, while the empty and fail views have no hooks.
 * showContent only hides the four state views and leaves any other children untouched.
 */
package com.lornelio.xbase.ui.load;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public abstract class BaseLoadView extends RelativeLayout implements LoadStateHandler {

    /**
     * Each state view stays null until its show method first runs; once created it is kept and
     * shown again, never rebuilt.
     */
    protected View loadView;
    protected View emptyView;
    protected View failView;
    protected View loadingView;

    protected abstract View createEmptyView(ViewGroup container);

    protected abstract View createFailView(ViewGroup container);

    protected abstract View createLoadView(ViewGroup container);

    protected abstract View createLoadingView(ViewGroup container);

    protected abstract int getEmptyLayoutId();

    protected abstract int getFaillLayoutId();

    protected abstract int getLoadLayoutId();

    protected abstract int getLoadingLayoutId();

    protected abstract void onLoadHidden();

    protected abstract void onLoadShown();

    protected abstract void onLoadingHidden();

    protected abstract void onLoadingShown();

    public BaseLoadView(final Context context) {
        super(context);
    }

    public BaseLoadView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLoadView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置视图展示
     * @param showView 需要保留的视图，若为null，将清除全部视图
     */
    private void hideViews(final View showView) {
        // A hidden hook fires only for a view that was VISIBLE and is not the one being kept. So
        // switching from loading to empty fires onLoadingHidden, while showLoading on an already
        // visible loading view does not.
        if (loadView != null) {
            if(loadView.getVisibility() == VISIBLE && loadView != showView){
                onLoadHidden();
            }
            loadView.setVisibility(GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
        if (failView != null) {
            failView.setVisibility(GONE);
        }
        if (loadingView != null) {
            if(loadingView.getVisibility() == VISIBLE && loadingView != showView){
                onLoadingHidden();
            }
            loadingView.setVisibility(GONE);
        }
    }

    /**
     * 进入loading
     */
    @Override
    public void showLoading() {
        hideViews(loadingView);
        if (loadingView == null) {
            if (loadingView == null) {
                loadingView = createLoadingView(this);
                // A new view starts GONE, so the visibility check below counts its first display
                // as a change and calls onLoadingShown.
                loadingView.setVisibility(GONE);
            }
            // The container passed to the factory is this layout; the created view is added only
            // once, when it is first built.
            addView(loadingView);
        }
        if (loadingView != null) {
            // hideViews has already set an existing loading view to GONE, so this check passes on
            // every call and onLoadingShown runs each time.
            if(loadingView.getVisibility() == View.GONE){
                onLoadingShown();
            }
            loadingView.setVisibility(VISIBLE);
        }
    }

    /**
     * 进入展示
     */
    @Override
    public void showContent() {
        // Passing null keeps no view, so every state view goes GONE, and the hidden hook fires for
        // a visible load or loading view.
        hideViews(null);
    }

    /**
     * 进入空布局
     */
    public void showEmpty() {
        // Unlike showLoading and showLoad, this has no shown or hidden hook for the empty view.
        hideViews(emptyView);
        if (emptyView == null) {
            if (emptyView == null) {
                emptyView = createEmptyView(this);
            }
            addView(emptyView);
        }
        if (emptyView != null) {
            emptyView.setVisibility(VISIBLE);
        }
    }

    /**
     * 进入失败布局
     */
    public void showFail() {
        hideViews(failView);
        if (failView == null) {
            if (failView == null) {
                failView = createFailView(this);
            }
            addView(failView);
        }
        if (failView != null) {
            failView.setVisibility(VISIBLE);
        }
    }

    /**
     * 进入加载布局
     */
    public void showLoad() {
        hideViews(loadView);
        if (loadView == null) {
            if (loadView == null) {
                loadView = createLoadView(this);
                // Starts GONE for the same reason as the loading view, so onLoadShown fires on the
                // first display.
                loadView.setVisibility(GONE);
            }
            addView(loadView);
        }
        if (loadView != null) {
            if(loadView.getVisibility() == View.GONE){
                onLoadShown();
            }
            loadView.setVisibility(VISIBLE);
        }
    }

}
