/*
 * A paging list widget inflates a layout holding a load-state view, a pull-to-refresh container
 * and a RecyclerView, then requests page 0 through the abstract loadPage. Subclasses report each
 * page back through setPageData, handlePageResult or handleResult. Page 0 replaces allData and
 * later pages append to it, while the load view switches between loading, content, no-data and
 * error states. An inner adapter callback forwards to the subclass's bindView, getLayoutId and
 * getItemViewType, and adds one footer row when noMoreData and hasFooter are both set. Results
 * that arrive while started is false are buffered in the pending fields and shown later by
 * applyPendingData.
 */
package com.lornelio.xbase.xui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.xui.load.LoadCallback;
import com.lornelio.xbase.xui.load.LoadView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import adapter.ViewHolder;
import adapter.WrapperAdapter;

import com.lornelio.xbase.ui.load.RefreshListener;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import loader.DefaultLoad;

import res.LayoutIds;
import res.ViewIds;

/**
 * 基础列表View
 * 主要使用Smart下拉刷新组件、LoadView、RecyclerView 实现
 */
public abstract class XXBaseListView extends RelativeLayout implements WrapperAdapter.WrapperCallback {

    /**
     * 当前的显示布局
     */
    protected View rootView;


    /**
     * Smart下拉刷新组件
     */
    protected SmartRefreshLayout refreshLayout;

    /**
     * LoadView 组件
     */
    protected LoadView loadView;

    /**
     * 当前页码
     */
    protected int pageIndex = 0;

    /**
     * Set true by startLoading; until then handlePageResult only fills the pending fields and
     * touches no views.
     */
    private boolean started = false;
    /**
     * 待显示的数据
     */
    private List pendingData = new ArrayList<>();
    /**
     * Page of the buffered result, copied into pageIndex when applyPendingData shows it.
     */
    private int pendingPage = 0;
    /**
     * Buffered hidePage flag; applyPendingData sets noMoreData to its negation.
     */
    private boolean pendingHasMore = false;
    /**
     * Error or empty-state value later passed to showError or showNoData.
     */
    private Object loadPayload;

    /**
     * 列表展示的组件
     * RecyclerView 组件
     */
    protected RecyclerView recyclerView;

    /**
     * RecyclerView.Adapter 对象
     */
    protected WrapperAdapter adapter;

    /**
     * 所有的数据集合
     */
    protected List allData = new ArrayList<>();

    /**
     * Together with noMoreData, adds one extra row after the last data item.
     */
    private boolean hasFooter;

    /**
     * Set only through setNoMoreData, which also switches load-more off and refreshes the adapter.
     */
    private boolean noMoreData;

    public XXBaseListView(Context context) {
        super(context);
        initViews();
    }


    public XXBaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public XXBaseListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * The order matters: setupViews needs the inflated layout, bindListeners needs loadView and
     * refreshLayout, and startLoading comes last. Because this runs inside the superclass
     * constructor, subclass overrides such as getColumn and loadPage run before any subclass field
     * initializers.
     */
    private void initViews() {
        rootView = RelativeLayout.inflate(getContext(), LayoutIds.list_layout, this);
        setupViews();
        bindListeners();
        initLoadView();
        startLoading();
    }

    /**
     * Retry and pull-to-refresh reset pageIndex to 0, and load-more advances it. A failed later
     * page moves it back, so the next load-more asks for the same page again.
     */
    protected final void bindListeners() {
        loadView.setLoadRefresh(new RefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                loadPage(pageIndex);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 0;
                loadPage(pageIndex);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                loadPage(pageIndex);
            }
        });

    }

    /**
     * 底层的基本封装
     */
    protected final void setupViews() {
        loadView = rootView.findViewById(ViewIds.load_view);
        refreshLayout = rootView.findViewById(ViewIds.refresh_layout);
        recyclerView = rootView.findViewById(ViewIds.recycler_view);
        // A column value of 1 gives a vertical list and -1 a horizontal list. Any other value
        // gives a grid with abs(column) spans, vertical when positive: -3 gives a horizontal grid
        // of 3 spans.
        int column = getColumn();
        if (column == 1 || column == -1) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(column > 0 ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), Math.abs(column));
            gridLayoutManager.setReverseLayout(false);
            gridLayoutManager.setOrientation(column > 0 ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL);
            gridLayoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        // 没有更多数据且显示底部时，在列表末尾多出一个底部条目
        adapter = new WrapperAdapter(getContext(), new WrapperAdapter.WrapperCallback() {

            @Override
            public void bindView(ViewHolder holder, int position) {
                // The footer is the last position; with 10 data items the count is 11, and
                // position 10 is never passed to the subclass.
                if (!noMoreData || !hasFooter || getItemCount() != position + 1) {
                    XXBaseListView.this.bindView(holder, position);
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                // View type -1 is reserved for the footer, so a subclass type of -1 would get the
                // footer layout while the footer is active.
                if (noMoreData && hasFooter && viewType == -1) {
                    return getItemFooterLayoutId();
                } else {
                    return XXBaseListView.this.getLayoutId(viewType);
                }
            }

            @Override
            public int getItemViewType(int position) {
                if (noMoreData && hasFooter && getItemCount() - 1 == position) {
                    return -1;
                } else {
                    return XXBaseListView.this.getItemViewType(position);
                }

            }

            @Override
            public int getItemCount() {
                int count = XXBaseListView.this.getItemCount();
                // The count > 0 check keeps an empty list from showing a lone footer.
                if (noMoreData && hasFooter && count > 0) {
                    count++;
                }

                return count;
            }
        });
        recyclerView.setAdapter(adapter);

        // Both hooks default to false, so load-more and over-scroll drag stay off unless a
        // subclass overrides them.
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());

        refreshLayout.setEnableOverScrollDrag(isRefreshEnabled());

    }

    protected boolean isLoadMoreEnabled() {
        return false;
    }

    protected boolean isRefreshEnabled() {
        return false;
    }

    protected boolean shouldLoadOnStart() {
        return true;
    }


    /**
     * The default of 1 selects a vertical LinearLayoutManager.
     */
    protected int getColumn() {
        return 1;
    }

    /**
     * 展示的数据条数
     */
    public int getItemCount() {
        return allData.size();
    }

    protected int getItemFooterLayoutId() {
        return -1;
    }

    /**
     * Page 0 means a fresh load or refresh. The subclass must report the outcome through
     * setPageData, handlePageResult or handleResult, which also end the refresh or load-more
     * animation.
     */
    protected abstract void loadPage(int page);

    /**
     * 刷新数据
     */
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    public WrapperAdapter getAdapter() {
        return adapter;
    }


    /**
     * 获取指定位置的数据
     */
    public <T> T getItem(int pos) {
        // The cast is unchecked, so a mismatched T fails with ClassCastException at the caller's
        // assignment.
        return (T) allData.get(pos);
    }


    public <T> List<T> getAllData() {
        return allData;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void initLoadView() {
        loadView.setLoad(new DefaultLoad());
    }

    /**
     * started is set first, so results delivered during or after loadPage update the views
     * directly. When shouldLoadOnStart is false, buffered results are shown instead. If nothing
     * was buffered, pendingData is still its initial empty list, so the no-data state appears.
     */
    protected void startLoading() {
        started = true;

        if (shouldLoadOnStart()) {
            loadView.showLoading();
            pageIndex = 0;
            loadPage(pageIndex);
        } else {
            applyPendingData();
        }
    }

    /**
     * Shows the loading state, then requests page 0.
     */
    public void reloadWithLoading() {
        if (loadView != null) {
            loadView.showLoading();
            pageIndex = 0;
            loadPage(pageIndex);
        }
    }

    /**
     * Shows the empty state instead of loading while page 0 is requested.
     */
    public void reloadWithEmptyState() {
        if (loadView != null) {
            loadView.showEmptyState();
            pageIndex = 0;
            loadPage(pageIndex);
        }
    }

    /**
     * A null buffer shows the error state and an empty buffer the no-data state. Otherwise the
     * buffered items are appended to allData and the stored page is restored.
     */
    private synchronized void applyPendingData() {
        if (pendingData == null) {
            loadView.showError(loadPayload);
        } else if (pendingData.size() == 0) {
            loadView.showNoData(loadPayload);
        } else {
            pageIndex = pendingPage;
            allData.addAll(pendingData);
            refreshAdapter();
            loadView.showContent();
            setNoMoreData(!pendingHasMore);
        }
    }

    /**
     * hidePage is always true here, so a non-empty page leaves noMoreData false and load-more
     * available.
     */
    public synchronized void setPageData(int page, List data, Object errorValue) {
        handlePageResult(page, data, true, errorValue);
    }

    protected void setDataBackgroundColor(int color) {
        if (recyclerView != null) {
            recyclerView.setBackgroundColor(color);
        }
    }


    public void setEnableLoadMore(boolean loadMoreEnable) {
        refreshLayout.setEnableLoadMore(loadMoreEnable);
    }

    /**
     * 是否有底部
     */
    public void setHasFooter(boolean hasFooter) {
        // Notifying the adapter makes it recount, adding or dropping the footer row.
        this.hasFooter = hasFooter;
        adapter.notifyDataSetChanged();
    }


    @Override
    public abstract void bindView(ViewHolder holder, int position);

    @Override
    public abstract int getLayoutId(int viewType);

    public int getItemViewType(int position) {
        return 0;
    }

    public void setLoad(LoadCallback load) {
        loadView.setLoad(load);
    }

    /**
     * true always turns load-more off. false turns it back on only when isLoadMoreEnabled allows
     * it, and otherwise leaves it unchanged.
     */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            if (isLoadMoreEnabled()) {
                refreshLayout.setEnableLoadMore(true);
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * On page 0, null data clears the list and shows the error state. Empty data shows no-data and
     * sets noMoreData. Non-empty data shows content with noMoreData = !hidePage. Page 0 always
     * ends with finishRefresh. On later pages, null rolls pageIndex back to page - 1, empty sets
     * noMoreData, and non-empty data is appended. These end with finishLoadMore. For example, a
     * failed page 3 leaves pageIndex at 2, so the next load-more requests 3 again.
     */
    public synchronized void handlePageResult(int page, List data, boolean hidePage, Object errorValue) {
        if (started) {
            pageIndex = page;
            if (page == 0) {
                if (data == null) {
                    allData.clear();
                    refreshAdapter();
                    loadView.showError(errorValue);
                } else {
                    if (data.size() == 0) {
                        loadView.showNoData(errorValue);
                        setNoMoreData(true);
                    } else {
                        setNoMoreData(!hidePage);
                        loadView.showContent();
                    }
                    allData.clear();
                    allData.addAll(data);
                    refreshAdapter();
                }

                refreshLayout.finishRefresh();
            } else {
                if (data == null) {
                    pageIndex = page - 1;
                } else if (data.size() == 0) {
                    setNoMoreData(true);
                } else {
                    allData.addAll(data);
                    refreshAdapter();
                    loadView.showContent();
                    setNoMoreData(!hidePage);
                }

                refreshLayout.finishLoadMore();
            }
            return;
        }

        // Before start, page 0 replaces the buffer, or marks an error by nulling it. Later pages
        // append, and a failure steps pageIndex back.
        pendingPage = page;
        pendingHasMore = hidePage;
        if (page == 0) {
            if (data == null) {
                pendingData = null;
                loadPayload = errorValue;
            } else {
                loadPayload = errorValue;
                pendingData.clear();
                pendingData.addAll(data);
            }
        } else if (data == null) {
            pageIndex--;
        } else {
            pendingData.addAll(data);
        }
    }


    /**
     * Passes a null payload to showError or showNoData.
     */
    public void handleResultNoPayload(int page, List data) {
        handleResult(page, data, null);
    }

    /**
     * Unlike handlePageResult, this method neither checks started nor sets pageIndex. On page 0,
     * non-empty data clears noMoreData only when load-more is enabled. On later pages, non-empty
     * data always clears it, and null data decrements pageIndex.
     */
    public void handleResult(int page, List data, Object errorValue) {
        if (page == 0) {
            if (data == null) {
                allData.clear();
                refreshAdapter();
                loadView.showError(errorValue);
            } else {
                if (data.size() == 0) {
                    loadView.showNoData(errorValue);
                    setNoMoreData(true);
                } else {
                    if (isLoadMoreEnabled()) {
                        setNoMoreData(false);
                    }
                    loadView.showContent();
                }
                allData.clear();
                allData.addAll(data);
                refreshAdapter();
            }

            refreshLayout.finishRefresh();
        } else {
            if (data == null) {
                pageIndex--;
            } else if (data.size() == 0) {
                setNoMoreData(true);
                refreshAdapter();
            } else {
                setNoMoreData(false);
                allData.addAll(data);
                refreshAdapter();
                loadView.showContent();
            }

            refreshLayout.finishLoadMore();
        }
    }
}
