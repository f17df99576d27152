/*
 * Provides a reusable paged list screen: a subclass supplies loadPage, item view holders and
 * optional header, footer and state views, and this class wires a SmartRefreshLayout, a
 * RecyclerView and a DefaultLoadView around them. The view is built once in onCreateView, which
 * then starts the first load of page 0. Pull-to-refresh, load-more and the load view's retry each
 * call loadPage with a page number kept in a shared field. The subclass must report back through
 * onDataLoaded, which replaces or appends items, switches the load view state and ends the refresh
 * or load-more animation.
 */
package goodslist;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.LoadLayoutProvider;
import com.lornelio.xbase.ui.load.RefreshListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.jalvera.eyg.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment extends Fragment {

    private LinearLayout rootLayout;
    public DefaultLoadView loadView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ListAdapter adapter;

    /**
     * Holds the rows shown by the adapter; it is raw-typed, so getItem and getItems cast unchecked
     * and a wrong element type only fails where the value is used.
     */
    private List items = new ArrayList<>();
    /**
     * Page of the latest request; 0 is the first page, load-more pre-increments it and a failed
     * later page decrements it again.
     */
    private int page = 0;

    protected int getBackgroundColor() {
        return Color.parseColor("#FFFFFF");
    }

    public <T> T getItem(int position) {
        return (T) items.get(position);
    }

    public <T> List<T> getItems() {
        return items;
    }

    protected int getSpanCount() {
        return 1;
    }

    /**
     * Row count reported to the adapter; subclasses may override it to show a count other than the
     * item list size.
     */
    protected int getItemCount2() {
        return items.size();
    }

    protected boolean isLoadMoreEnabled() {
        return false;
    }

    protected boolean isPullRefreshEnabled() {
        return false;
    }

    protected int getItemViewType2(int position) {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootLayout is kept across view recreation, so returning to this fragment reuses the
        // built layout and does not reload; initViews must run before bindListeners and
        // refreshData because both use the views it looks up.
        if (rootLayout == null) {
            rootLayout = (LinearLayout) inflater.inflate(R.layout.xbase_fragment_old_base_list, container, false);
            initViews();
            bindListeners();
            refreshData();
        }
        return rootLayout;
    }

    protected void initViews() {
        loadView = rootLayout.findViewById(R.id.v_load);
        refreshLayout = rootLayout.findViewById(R.id.refresh);
        recyclerView = rootLayout.findViewById(R.id.list);

        refreshLayout.setEnableAutoLoadMore(false);

        loadView.setLoadBackgroundColor(getBackgroundColor());
        int spanCount = getSpanCount();
        // A span count of 1 or less gives a plain vertical list; for example 2 gives a vertical
        // grid with two columns.
        if (spanCount <= 1) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(manager);
        } else {
            GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount);//设置每行显示spanCount个item
            manager.setReverseLayout(false);
            manager.setOrientation(LinearLayoutManager.VERTICAL);//设置滚动方向
            manager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(manager);
        }
        adapter = new ListAdapter();
        recyclerView.setAdapter(adapter);
        // Load-more and over-scroll drag follow the subclass hooks; onDataLoaded can later switch
        // load-more on or off.
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
        refreshLayout.setEnableOverScrollDrag(isPullRefreshEnabled());
        addExtraViews();
    }

    protected View createHeader(ViewGroup parent) {
        return null;
    }

    protected View createFooter(ViewGroup parent) {
        return null;
    }

    public View createLoadingView(ViewGroup parent) {
        return null;
    }

    public View createErrorView(ViewGroup parent) {
        return null;
    }

    public View createNetErrorView(ViewGroup parent) {
        return null;
    }

    protected View createEmptyView(ViewGroup parent) {
        return null;
    }

    /**
     * Wraps the subclass's empty view in a SwipeRefreshLayout with the page background, so pulling
     * down on the empty state stops that spinner and calls refreshList; returns null when the
     * subclass supplies no empty view.
     */
    public View wrapEmptyView(ViewGroup parent) {
        View emptyView = createEmptyView(parent);
        if (emptyView != null) {
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_baselist_empty, parent, false);
            rootView.setBackgroundColor(getBackgroundColor());
            SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.srl_refresh);
            refreshLayout.setOnRefreshListener(() -> {
                finishRefreshAndReload(refreshLayout);
            });
            refreshLayout.addView(emptyView);
            return rootView;
        } else {
            return null;
        }
    }


    /**
     * The header goes to index 0 and the footer to the last index of the root LinearLayout, so
     * they sit before and after the children the layout already has.
     */
    private void addExtraViews() {
        View header = createHeader(rootLayout);
        if (header != null) {
            rootLayout.addView(header, 0);
        }
        View footer = createFooter(rootLayout);
        if (footer != null) {
            rootLayout.addView(footer, rootLayout.getChildCount());
        }
    }

    /**
     * Must start loading the given page and eventually call onDataLoaded with the same page
     * number, passing null on failure.
     */
    protected abstract void loadPage(int page);

    private void finishRefreshAndReload(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setRefreshing(false);
        refreshList();
    }

    /**
     * Both reload methods do nothing until loadView has been looked up in onCreateView; they
     * differ only in which load view state is shown while page 0 loads.
     */
    public void refreshList() {
        if (loadView != null) {
            loadView.showLoad();
            page = 0;
            loadPage(page);
        }
    }

    public void reloadWithLoading() {
        if (loadView != null) {
            loadView.showLoading();
            page = 0;
            loadPage(page);
        }
    }


    /**
     * Initial load from onCreateView; unlike refreshList it also reloads header text, and it
     * expects loadView to be set already.
     */
    protected void refreshData() {
        loadView.showLoad();
        page = 0;
        loadHeaderText();
        loadPage(page);
    }

    /** Header figures (balances and the like) reload with each refresh. */
    protected void loadHeaderText() {
    }

    public void setRefreshEnabled(boolean enable) {
        refreshLayout.setEnableRefresh(enable);
    }

    public void setLoadMoreEnabled(boolean enable) {
        refreshLayout.setEnableLoadMore(enable);
    }

    /**
     * Applies a result for the given page: on page 0 null shows the fail view, an empty list the
     * empty view, and any list replaces items; on later pages null steps the page counter back, an
     * empty list turns load-more off as the end of data, and a non-empty list is appended.
     */
    public void onDataLoaded(int page, List data) {
        loadView.showContent();
        if (page == 0) {
            if (data == null) {
                items.clear();
                loadView.showFail();
            } else {
                if (data.size() == 0) {
                    loadView.showEmpty();
                } else {
                    // Load-more may have been switched off by an earlier empty page, so a fresh
                    // non-empty first page turns it back on when the subclass allows it.
                    if (isLoadMoreEnabled()) {
                        setLoadMoreEnabled(true);
                    }
                    loadView.showContent();
                }
                items.clear();
                items.addAll(data);
                adapter.notifyDataSetChanged();
            }
            // Ends the pull-to-refresh animation on every page-0 path.
            refreshLayout.finishRefresh();
        } else {
            if (data == null) {
                // Example: load-more moved page from 2 to 3; a null result sets it back to 2, so
                // the next load-more requests 3 again.
                this.page -= 1;
            } else if (data.size() == 0) {
                setLoadMoreEnabled(false);

            } else {
                items.addAll(data);
                adapter.notifyDataSetChanged();
                loadView.showContent();
            }

            // Ends the load-more animation whatever the result.
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Each trigger writes the shared page field before calling loadPage: pull-to-refresh and the
     * load view's retry reset it to 0, load-more advances it by one.
     */
    protected void bindListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Only pull-to-refresh also reloads the header text.
                loadHeaderText();
                loadPage(page = 0);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                loadPage(++page);
            }
        });
        // Maps the load view's state views to the subclass hooks; the empty view goes through
        // wrapEmptyView so it can be pulled to refresh.
        loadView.setLoadMutual(new LoadLayoutProvider() {
            @Override
            public View createEmptyView(ViewGroup parent) {
                return BaseListFragment.this.wrapEmptyView(parent);
            }

            @Override
            public View createFailView(ViewGroup parent) {
                return BaseListFragment.this.createErrorView(parent);
            }

            @Override
            public View createLoadView(ViewGroup parent) {
                return BaseListFragment.this.createLoadingView(parent);
            }

            @Override
            public View createLoadingView(ViewGroup parent) {
                return BaseListFragment.this.createNetErrorView(parent);
            }
        });
        loadView.setLoadRefresh(new RefreshListener() {
            @Override
            public void onRefresh() {
                loadView.showLoad();
                loadPage(page = 0);
            }
        });
    }

    /**
     * Removes the first equal item and redraws the whole list.
     */
    public void removeItem(Object item) {
        items.remove(item);
        adapter.notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    protected abstract RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType);

    protected abstract void onBindItem(RecyclerView.ViewHolder holder, int position);

    /**
     * Forwards every adapter call to the fragment's overridable hooks, so subclasses only
     * implement onCreateItem and onBindItem.
     */
    class ListAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return getItemCount2();
        }

        @Override
        public int getItemViewType(int position) {
            return getItemViewType2(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindItem(holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return onCreateItem(parent, viewType);
        }
    }
}
