/*
 * Supplies BaseLoadView's view factories by inflating layouts. For each state it picks, in order,
 * a LoadLayoutProvider's own view, the provider's layout id, or a layout resource read from XML
 * attributes or fixed defaults. The provider also receives the load and loading shown/hidden
 * hooks. A RefreshListener is called from a retry button or a SwipeRefreshLayout found by id in
 * the inflated empty and fail views. BaseLoadView builds each view once and caches it, so the
 * provider and background colour must be set before a state is first shown if they are to affect
 * it.
 */
package com.lornelio.xbase.ui.load;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import res.LayoutIds;
import res.Styleable;
import res.ViewIds;

@Deprecated
public class DefaultLoadView extends BaseLoadView {

    /**
     * Fallback layouts, replaced in readAttributes when the matching XML attribute is present.
     */
    private int loadLayoutRes = LayoutIds.LOAD_LAYOUT;
    private int emptyLayoutRes = LayoutIds.EMPTY_LAYOUT;
    private int failLayoutRes = LayoutIds.FAIL_LAYOUT;
    private int loadingLayoutRes = LayoutIds.LOADING_LAYOUT;

    private int backgroundColor;
    /**
     * Mode 1 leaves inflated layouts with their own background. Mode 2 applies backgroundColor to
     * load, empty and fail views built from this class's own layouts, never to provider views or
     * to the loading view.
     */
    private int backgroundMode = 1;

    private LoadLayoutProvider loadProvider;
    /**
     * Read when each click or swipe happens, so it can be set or replaced at any time.
     */
    private RefreshListener refreshListener;

    public DefaultLoadView(Context context) {
        super(context);
        backgroundColor = Color.parseColor("#ffffff");
    }

    public DefaultLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundColor = Color.parseColor("#ffffff");
        readAttributes(context, attrs);
    }

    public DefaultLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundColor = Color.parseColor("#ffffff");
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context,AttributeSet attrs) {
        // getResourceId returns the given default when an attribute is absent, so each layout
        // falls back to its LayoutIds constant.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.LOAD_VIEW_ATTRS);
        loadLayoutRes = typedArray.getResourceId(Styleable.LOAD_LAYOUT, LayoutIds.LOAD_LAYOUT);
        emptyLayoutRes = typedArray.getResourceId(Styleable.EMPTY_LAYOUT, LayoutIds.EMPTY_LAYOUT);
        failLayoutRes = typedArray.getResourceId(Styleable.FAIL_LAYOUT, LayoutIds.FAIL_LAYOUT);
        loadingLayoutRes = typedArray.getResourceId(Styleable.LOADING_LAYOUT, LayoutIds.LOADING_LAYOUT);

        int colorAttr = Styleable.BACKGROUND_COLOR;
        // Only an explicit colour attribute switches to mode 2; without one, the white default is
        // never applied.
        if (typedArray.hasValue(colorAttr)) {
            backgroundColor = typedArray.getColor(colorAttr, Color.parseColor("#ffffff"));
            backgroundMode = 2;
        }
    }

    /**
     * Affects only views created after this call, since each state view is built once.
     */
    public void setLoadBackgroundColor(int color) {
        this.backgroundColor = color;
        this.backgroundMode = 2;
    }

    /**
     * Must be set before each state is first shown, because views are cached; the hooks forward to
     * it only when it is non-null.
     */
    public void setLoadMutual(LoadLayoutProvider provider) {
        this.loadProvider = provider;
    }

    public void setLoadRefresh(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Returning -1 makes every create method skip the subclass-id branch and inflate the attribute
     * resource instead.
     */
    @Override
    protected int getEmptyLayoutId() {
        return -1;
    }

    @Override
    protected int getFaillLayoutId() {
        return -1;
    }

    @Override
    protected int getLoadLayoutId() {
        return -1;
    }

    @Override
    protected int getLoadingLayoutId() {
        return -1;
    }

    /**
     * Each hook forwards to the provider when one is set and otherwise does nothing.
     */
    @Override
    public void onLoadHidden() {
        if (loadProvider != null) {
            loadProvider.onLoadHidden();
        }
    }

    @Override
    public void onLoadShown() {
        if (loadProvider != null) {
            loadProvider.onLoadShown();
        }
    }

    @Override
    public void onLoadingHidden() {
        if (loadProvider != null) {
            loadProvider.onLoadingHidden();
        }
    }

    @Override
    public void onLoadingShown() {
        if (loadProvider != null) {
            loadProvider.onLoadingShown();
        }
    }

    private void onRetryClick(final View v) {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void onSwipeRefresh(View v) {
        // The view passed in is always the SwipeRefreshLayout found in
        // setDefaultBtnRefreshListener, so the cast holds.
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) v;
        // 先结束下拉刷新状态
        refreshLayout.setRefreshing(false);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void setDefaultBtnRefreshListener(View contentView) {
        // Either id may be missing from a layout; that part of the wiring is then skipped.
        View btnRefresh = contentView.findViewById(ViewIds.RETRY_BUTTON);
        if (btnRefresh != null) {
            btnRefresh.setOnClickListener(v -> onRetryClick(v));
        }

        View refreshLayout = contentView.findViewById(ViewIds.SWIPE_REFRESH);
        // instanceof already excludes null; a view with this id that has another type is ignored.
        if (refreshLayout != null && refreshLayout instanceof SwipeRefreshLayout) {
            SwipeRefreshLayout layout = (SwipeRefreshLayout) refreshLayout;
            layout.setOnRefreshListener(() -> onSwipeRefresh(refreshLayout));
        }
    }

    @Override
    public View createEmptyView(ViewGroup container) {
        // A non-null provider view is returned as it is, with no listeners and no background.
        // Otherwise a provider layout id above 0 is inflated and wired, but not coloured.
        // Otherwise this class's id or the attribute resource is inflated, coloured in mode 2, and
        // wired.
        View emptyView;
        if (loadProvider != null) {
            emptyView = loadProvider.createEmptyView(container);
            if (emptyView != null) {
                return emptyView;
            }
            if (loadProvider.emptyLayoutId() > 0) {
                // attachToRoot is false because BaseLoadView adds the returned view itself; the
                // container only supplies layout params.
                emptyView = LayoutInflater.from(getContext()).inflate(loadProvider.emptyLayoutId(), container, false);
                setDefaultBtnRefreshListener(emptyView);
                return emptyView;
            }
        }
        if (getEmptyLayoutId() > 0) {
            emptyView = LayoutInflater.from(getContext()).inflate(getEmptyLayoutId(), container, false);
        } else {
            emptyView = LayoutInflater.from(getContext()).inflate(emptyLayoutRes, container, false);
        }
        if (backgroundMode == 2) {
            emptyView.setBackgroundColor(backgroundColor);
        }
        //返回默认的，重新绑定监听
        setDefaultBtnRefreshListener(emptyView);
        return emptyView;
    }

    @Override
    public View createFailView(ViewGroup container) {
        // Same resolution order, colouring and listener wiring as createEmptyView.
        View contentView;
        if (loadProvider != null) {
            contentView = loadProvider.createFailView(container);
            if (contentView != null) {
                return contentView;
            }
            if (loadProvider.failLayoutId() > 0) {
                contentView = LayoutInflater.from(getContext()).inflate(loadProvider.failLayoutId(), container, false);
                setDefaultBtnRefreshListener(contentView);
                return contentView;
            }
        }
        if (getFaillLayoutId() > 0) {
            contentView = LayoutInflater.from(getContext()).inflate(getFaillLayoutId(), container, false);
        } else {
            contentView = LayoutInflater.from(getContext()).inflate(failLayoutRes, container, false);
        }
        if (backgroundMode == 2) {
            contentView.setBackgroundColor(backgroundColor);
        }

        //返回默认的，重新绑定监听
        setDefaultBtnRefreshListener(contentView);
        return contentView;
    }

    @Override
    public View createLoadView(ViewGroup container) {
        // Same order as createEmptyView, but no retry or swipe listener is bound on any path.
        View contentView;
        if (loadProvider != null) {
            contentView = loadProvider.createLoadView(container);
            if (contentView != null) {
                return contentView;
            }
            if (loadProvider.loadLayoutId() > 0) {
                return LayoutInflater.from(getContext()).inflate(loadProvider.loadLayoutId(), container, false);
            }
        }
        if (getLoadLayoutId() > 0) {
            contentView = LayoutInflater.from(getContext()).inflate(getLoadLayoutId(), container, false);
        } else {
            contentView = LayoutInflater.from(getContext()).inflate(loadLayoutRes, container, false);
        }
        if (backgroundMode == 2) {
            contentView.setBackgroundColor(backgroundColor);
        }
        return contentView;
    }

    @Override
    public View createLoadingView(ViewGroup container) {
        // Uses no background colour and binds no listeners: a provider view, then a provider
        // layout, then the attribute resource.
        View contentView;
        if (loadProvider != null) {
            contentView = loadProvider.createLoadingView(container);
            if (contentView != null) {
                return contentView;
            }
            if (loadProvider.loadingLayoutId() > 0) {
                return LayoutInflater.from(getContext()).inflate(loadProvider.loadingLayoutId(), container, false);
            }
        }
        if (getLoadingLayoutId() > 0) {
            contentView = LayoutInflater.from(getContext()).inflate(getLoadingLayoutId(), container, false);
        } else {
            contentView = LayoutInflater.from(getContext()).inflate(loadingLayoutRes, container, false);
        }
        return contentView;
    }
}
