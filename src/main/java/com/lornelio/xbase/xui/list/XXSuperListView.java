/*
 * Turns the abstract list view into a concrete one that forwards item layout, binding, view types,
 * footer layout and page loading to a ListDelegate supplied after construction. Construction runs
 * before any delegate exists, so shouldLoadOnStart returns false and no page is requested then.
 * setEachInter installs the delegate, and reload or the LoadView retry starts the first load.
 */
package com.lornelio.xbase.xui.list;

import android.content.Context;
import android.util.AttributeSet;

import adapter.ViewHolder;

import com.lornelio.xbase.ui.load.RefreshListener;

public class XXSuperListView extends XXBaseListView {

    /**
     * Only bindItem, loadPage and getItemLayoutId must be written; the other callbacks default to
     * the base view's values.
     */
    public static abstract class ListDelegate {

        protected abstract void bindItem(ViewHolder holder, int pos);

        protected abstract void loadPage(int page);

        protected abstract int getItemLayoutId(int viewType);

        protected int getViewType(int pos) {
            return 0;
        }

        protected boolean isLoadMoreEnabled() {
            return false;
        }

        protected boolean isRefreshEnabled() {
            return false;
        }

        protected int getFooterLayoutId() {
            return -1;
        }
    }

    /**
     * Every forwarding method below dereferences this, so it must be non-null before rows are
     * bound or a load is triggered.
     */
    private ListDelegate delegate;

    public XXSuperListView(Context context) {
        super(context);
    }

    public XXSuperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XXSuperListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Keeps construction from calling loadPage while delegate is still null.
     */
    @Override
    protected boolean shouldLoadOnStart() {
        return false;
    }

    public void setEachInter(ListDelegate delegate) {
        this.delegate = delegate;
        if (delegate == null) {
            return;
        }
        refreshLayout.setEnableOverScrollDrag(delegate.isRefreshEnabled());
        // setNoMoreData(false) consults the view's own isLoadMoreEnabled, which this class does
        // not override. Once a page closes load-more, this class reopens it only through
        // setEachInter or setEnableLoadMore.
        refreshLayout.setEnableLoadMore(this.delegate.isLoadMoreEnabled());
        loadView.setLoadRefresh(new RefreshListener() {
            @Override
            public void onRefresh() {
                reloadWithLoading();
            }
        });
    }

    /**
     * 重新加载
     */
    public void reload() {
        reloadWithLoading();
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        delegate.bindItem(holder, position);
    }

    @Override
    public int getLayoutId(int viewType) {
        return delegate.getItemLayoutId(viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return delegate.getViewType(position);
    }

    @Override
    protected int getItemFooterLayoutId() {
        return delegate.getFooterLayoutId();
    }


    @Override
    protected void loadPage(int page) {
        delegate.loadPage(page);
    }
}
