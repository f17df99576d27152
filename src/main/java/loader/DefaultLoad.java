/*
 * Supplies the xbase LoadView with layouts for its init, empty, loading and fail states and wires
 * up each inflated state view. Retry buttons and swipe-to-refresh both go through reload, which
 * shows the loading state and then calls the LoadView's refresh listener. When refreshEnabled is
 * false the retry button is hidden and swiping is turned off. The loading spinner rotates from
 * onLoadingShown until stopAnimation or detach clears it.
 */
package loader;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelio.xbase.xui.load.LoadCallback;

import res.LayoutIds;
import res.ViewIds;

/**
 * LoadView 的默认布局：xbase 默认的初始、空、加载、失败界面
 */
public class DefaultLoad extends LoadCallback {

    @Override
    protected int getInitLayoutId() {
        return LayoutIds.LOAD_LAYOUT;
    }

    @Override
    protected int getEmptyLayoutId() {
        return LayoutIds.EMPTY_LAYOUT;
    }

    @Override
    protected int getLoadingLayoutId() {
        return LayoutIds.LOADING_LAYOUT;
    }

    @Override
    protected int getFailLayoutId() {
        return LayoutIds.FAIL_LAYOUT;
    }

    /**
     * 加载中拦截点击，下面的内容不可点
     */
    @Override
    protected void bindLoading(View children, boolean refreshEnabled, Object extra) {
        children.setClickable(true);
    }

    /**
     * 没有刷新监听时隐藏重试按钮
     */
    @Override
    protected void bindFail(View children, boolean refreshEnabled, Object extra) {
        View retry = children.findViewById(ViewIds.RETRY_BUTTON);
        if (retry != null) {
            retry.setVisibility(refreshEnabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void bindRetryListener(View children, boolean refreshEnabled, Object extra) {
        View retry = children.findViewById(ViewIds.RETRY_BUTTON);
        // The click listener is set only when refreshing is enabled and the layout has a retry
        // button.
        if (refreshEnabled && retry != null) {
            retry.setOnClickListener(v -> reload());
        }
        View hint = children.findViewById(ViewIds.LOAD_HINT);
        // A String extra replaces the hint text; any other extra leaves the layout's own text.
        if (extra instanceof String && hint instanceof TextView) {
            ((TextView) hint).setText((String) extra);
        }
    }

    @Override
    protected void bindRefreshListener(View children, boolean refreshEnabled, Object extra) {
        View refresh = children.findViewById(ViewIds.SWIPE_REFRESH);
        if (refresh instanceof SwipeRefreshLayout) {
            SwipeRefreshLayout swipeView = (SwipeRefreshLayout) refresh;
            // Swiping is allowed only when refreshing is enabled.
            swipeView.setEnabled(refreshEnabled);
            swipeView.setOnRefreshListener(() -> {
                // The swipe indicator is cleared at once, because reload switches to the loading
                // view instead.
                swipeView.setRefreshing(false);
                reload();
            });
        }
    }

    @Override
    protected void onLoadingShown(View children) {
        View spinner = children.findViewById(ViewIds.loadingSpinner);
        if (spinner != null) {
            // One full turn around the view's centre every 1000 ms at constant speed, repeated
            // until stopAnimation clears it.
            RotateAnimation rotate = new RotateAnimation(0, 360,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1000);
            rotate.setInterpolator(new LinearInterpolator());
            rotate.setRepeatCount(Animation.INFINITE);
            spinner.startAnimation(rotate);
        }
    }

    /**
     * 重新显示失败界面时，结束上一次的下拉刷新状态
     */
    @Override
    protected void onFailShown(View children) {
        View refresh = children.findViewById(ViewIds.SWIPE_REFRESH);
        if (refresh instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) refresh).setRefreshing(false);
        }
    }

    @Override
    protected void stopAnimation(View children) {
        View spinner = children.findViewById(ViewIds.loadingSpinner);
        if (spinner != null) {
            spinner.clearAnimation();
        }
    }

    @Override
    protected void onViewDetached(View children) {
        // Detaching stops the endless rotation so it does not keep running on a removed view.
        stopAnimation(children);
    }

    private void reload() {
        // Does nothing without an attached LoadView and refresh listener; otherwise it shows
        // loading first and then asks for the data again.
        if (loadView != null && loadView.refreshListener != null) {
            loadView.showLoading();
            loadView.refreshListener.onRefresh();
        }
    }
}
