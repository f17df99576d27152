/*
 * Supplies the init, empty, loading and fail layouts for a DefaultLoad, and wires pull-to-refresh
 * and retry taps back to the load view's refresh listener. Init and loading share one layout. Both
 * refresh paths call showLoading before onRefresh, and they do nothing when the load view or its
 * listener is absent.
 */
package com.jalvera.eyg.base.load;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvera.eyg.R;

import loader.DefaultLoad;

public class RefreshLoadMutual extends DefaultLoad {

    private ObjectAnimator animator;

    /**
     * 初始化界面
     */
    @Override
    protected int getInitLayoutId() {
        return R.layout.activity_loading_view;
    }

    /**
     * 空界面
     */
    @Override
    protected int getEmptyLayoutId() {
        return R.layout.layout_goods_list_empty;
    }

    /**
     * 加载界面
     */
    @Override
    protected int getLoadingLayoutId() {
        return R.layout.activity_loading_view;
    }

    /**
     * 失败界面
     */
    @Override
    protected int getFailLayoutId() {
        return R.layout.xbase_lv_default_faill;
    }

    @Override
    protected void onViewDetached(View children) {

    }

    /**
     * 停止动画
     */
    @Override
    protected void stopAnimation(View children) {
        // Cancels the animator only when one has been assigned.
        if (animator != null)
            animator.cancel();
    }

    //V4下拉刷新监听
    private void refreshSwipe(View refresh) {
        SwipeRefreshLayout swipeView = (SwipeRefreshLayout) refresh;
        // Stops the swipe spinner first, so only the load view's own loading state shows while
        // refreshing.
        swipeView.setRefreshing(false);
        if (loadView != null && loadView.refreshListener != null) {
            loadView.showLoading();
            loadView.refreshListener.onRefresh();
        }
    }

    //点击事件监听
    private void onRetryClick(View view) {
        if (loadView != null && loadView.refreshListener != null) {
            loadView.showLoading();
            loadView.refreshListener.onRefresh();
        }
    }

    /**
     * 绑定下拉刷新监听的地方
     * View refresh 该View可能为null，需要判断
     */
    @Override
    protected void bindRefreshListener(View children, boolean refreshEnabled, Object extra) {
        // The listener is bound only when refreshing is enabled and the layout has a
        // SwipeRefreshLayout with id load_srl_refresh; otherwise pulling does nothing.
        if (refreshEnabled) {
            View refresh = children.findViewById(R.id.load_srl_refresh);
            if (refresh != null && refresh instanceof SwipeRefreshLayout) {
                SwipeRefreshLayout swipeView = (SwipeRefreshLayout) refresh;
                swipeView.setOnRefreshListener(() -> refreshSwipe(refresh));
            }
        }

    }

    /**
     * 绑定重试点击监听，和将extra（重试文字）赋到布局上
     */
    @Override
    protected void bindRetryListener(View children, boolean refreshEnabled, Object extra) {
        if (refreshEnabled) {
            View refresh = children.findViewById(R.id.load_btn_refresh);
            if (refresh != null) {
                refresh.setOnClickListener(view -> onRetryClick(view));
            }
        }
        // The hint text is set even when refreshing is disabled. The layout must then contain
        // tv_hint, or setText fails with a NullPointerException. A non-String extra leaves the
        // hint unchanged.
        if (extra != null && extra instanceof String) {
            TextView retryTextView = children.findViewById(R.id.tv_hint);
            retryTextView.setText((String) extra);
        }
    }

    @Override
    protected void bindLoading(View children, boolean refreshEnabled, Object extra) {
    }

    @Override
    protected void onLoadingShown(View children) {
    }

    @Override
    protected void onFailShown(View children) {
    }

    @Override
    protected void bindFail(View children, boolean refreshEnabled, Object extra) {
    }
}
