/*
 * Abstract paged list view built from a layout holding a refresh container, a RecyclerView and
 * empty and loading overlays. The subclass supplies the adapter and loadPage, and overrides hooks
 * to toggle refresh, load-more and the empty view and to set colours. Pull-to-refresh calls
 * refreshData, which requests page 1, and load-more increments the shared page field and requests
 * the next page. The subclass reports results through onDataLoaded, which finishes the indicators,
 * updates load-more, and replaces the items for page 1 or below or appends for later pages.
 */
package com.jalvera.eyg.tools.xx_tool.xxbase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 列表ViewGroup
 */
public abstract class BaseLitsViewGroup extends BaseXViewGroup {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ClassicsHeader headerView;
    private ClassicsFooter footerView;
    private View emptyView, loadingView;
    private BaseQuickAdapter adapter;
    /*请求的页码*/
    private int page = 0;

    public BaseLitsViewGroup(Context context) {
        super(context);
        // Runs inside this constructor, before subclass field initializers, so overridden hooks
        // such as createAdapter cannot rely on subclass fields set there.
        initViews();
    }

    public BaseLitsViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BaseLitsViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.simple_view_list;
    }

    public void onInitView() {
    }

    /**
     * Receives a page number that starts at 1. The refresh and load-more indicators are finished
     * only by onDataLoaded or finishLoading.
     */
    protected abstract void loadPage(int page);

    protected abstract BaseQuickAdapter createAdapter();

    protected boolean isRefreshEnabled() {
        return true;
    }

    protected boolean isAutoLoadMoreEnabled() {
        return false;
    }


    protected boolean isEmptyViewEnabled() {
        return true;
    }

    /**
     * The default empty view restarts loading from page 1 with the loading overlay when clicked.
     */
    protected View provideEmptyView() {
        return getEmpView();
    }


    private View getEmpView() {
        final View emptyV = View.inflate(getContext(), R.layout.simple_empty_view, null);
        emptyV.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                retryLoad();
            }
        });
        return emptyV;
    }

    protected boolean isLoadMoreEnabled() {
        return false;
    }

    protected boolean isNoMoreDataEnabled() {
        return false;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    protected int getLoadingBackgroundColor() {
        return getContext().getColor(R.color.C6);
    }

    protected int getHeaderBackgroundColor() {
        return getContext().getColor(R.color.C2);
    }

    protected int getHeaderAccentColor() {
        return getContext().getColor(R.color.C6);
    }

    protected int getFooterBackgroundColor() {
        return getContext().getColor(R.color.C2);
    }

    protected int getFooterAccentColor() {
        return getContext().getColor(R.color.C6);
    }

    private void initViews() {
        emptyView = findViewById(R.id.simple_list_empty);
        loadingView = findViewById(R.id.simple_list_loading);
        loadingView.setBackgroundColor(getLoadingBackgroundColor());
        refreshLayout = findViewById(R.id.simple_list_refresh);
        headerView = findViewById(R.id.simple_list_refresh_header);
        footerView = findViewById(R.id.simple_list_refresh_footer);
        recyclerView = findViewById(R.id.simple_list_re);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // createAdapter is called once for the null check and again for the adapter that is
        // installed. When it returns null, no adapter, layout manager or empty view is set.
        if (createAdapter() != null) {
            adapter = createAdapter();
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(createLayoutManager());
            /*是否启用Empty View*/
            if (isEmptyViewEnabled()) {
                adapter.setEmptyView(provideEmptyView());
            }
        }
        refreshLayout.setEnableRefresh(isRefreshEnabled());
        refreshLayout.setEnableAutoLoadMore(isAutoLoadMoreEnabled());
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
        refreshLayout.setEnableOverScrollDrag(isNoMoreDataEnabled());
        headerView.setPrimaryColor(getHeaderBackgroundColor());
        footerView.setPrimaryColor(getFooterBackgroundColor());
        headerView.setAccentColor(getHeaderAccentColor());
        footerView.setAccentColor(getFooterAccentColor());


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout event) {
                /*刷新*/
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout event) {
                // The page advances before the request: after page 2 has loaded, load-more asks
                // for page 3.
                page++;
                loadPage(page);
            }
        });
        onInitView();
    }

    public void showLoading() {
        if (loadingView.getVisibility() != VISIBLE) {
            loadingView.setVisibility(VISIBLE);
        }
    }


    /*pageSize为0适用于非分页加载数据下*/
    public void onDataLoaded(List list, int page, int pageSize) {
        hideLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // A null list empties the adapter and leaves page and load-more settings unchanged.
        if (list == null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        } else {
            this.page = page;
            // Compares the page number with pageSize: page 3 with pageSize 3 disables load-more,
            // page 2 re-enables it only when isLoadMoreEnabled is true. With pageSize 0 any page
            // of 0 or more disables it.
            if (page >= pageSize) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                if (isLoadMoreEnabled()) {
                    refreshLayout.setEnableLoadMore(true);
                }
            }
            // Page 0 or 1 replaces the items; later pages are appended.
            if (page <= 1) {
                adapter.getData().clear();
                adapter.addData(list);
            } else {
                adapter.addData(list);
            }
        }
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRecycler() {
        return recyclerView;
    }

    public SmartRefreshLayout getRefresh() {
        return refreshLayout;
    }

    public void finishLoading() {
        hideLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    public void hideLoading() {
        if (loadingView.getVisibility() == VISIBLE) {
            loadingView.setVisibility(GONE);
        }
    }

    public void setIsEmpty(boolean isEmpty) {
        // Toggles the layout's own empty overlay, which is separate from the adapter's empty view.
        if (isEmpty) {
            emptyView.setVisibility(VISIBLE);
        } else {
            emptyView.setVisibility(GONE);
        }
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void refreshData() {
        page = 0;
        // Resets the field and then pre-increments it, so both the stored page and the request
        // become 1.
        int startPage = ++page;
        loadPage(startPage);
    }

    public void retryLoad() {
        page = 0;
        int startPage = ++page;
        // Same as refreshData, except that the loading overlay is shown first.
        showLoading();
        loadPage(startPage);
    }
}
