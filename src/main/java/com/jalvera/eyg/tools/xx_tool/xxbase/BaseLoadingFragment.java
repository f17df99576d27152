/*
 * Wraps a page layout in a frame that also holds a loading overlay: createContentView stacks the
 * inflated layout and a BaseLoadingView, both filling the frame. The overlay starts hidden, and
 * showLoadingView or hideLoadingView toggles it. Both of those dereference loadingView, so
 * createContentView must have run first.
 */
package com.jalvera.eyg.tools.xx_tool.xxbase;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.jalvera.eyg.R;
import com.jalvera.eyg.base.loading.BaseLoadingView;

public abstract class BaseLoadingFragment extends Fragment {

    private BaseLoadingView loadingView;
    private View contentView;

    /**
     * 页面锁定
     */
    public void setLoading(boolean isCanClick) {

        if (loadingView != null)
            loadingView.enableClick(isCanClick);
    }

    /**
     * Configures the new overlay through setLoading(true), then hides it if it is visible, so it
     * stays out of sight until showLoadingView runs.
     */
    protected BaseLoadingView createLoadingView() {

        loadingView = new BaseLoadingView(getContext());
        setLoading(true);
        hideLoadingView();
        return loadingView;
    }

    /**
     * 显示加载布局
     */
    public void showLoadingView() {

        if (loadingView.getVisibility() != View.VISIBLE) {

            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏加载布局
     */
    public void hideLoadingView() {

        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.INVISIBLE);
        }
    }

    public View createContentView(int layoutId) {

        // Each call replaces contentView and, through createLoadingView, loadingView, so the show
        // and hide methods act on the most recently built overlay.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.simple_base_fragment, null);
        FrameLayout frameLayout = contentView.findViewById(R.id.base_fragment_content);
        View childrenView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        frameLayout.addView(childrenView, new FrameLayout.LayoutParams(-1, -1));
        // The overlay is added after the body so it draws on top; -1 is MATCH_PARENT for both
        // width and height.
        frameLayout.addView(createLoadingView(), new FrameLayout.LayoutParams(-1, -1));
        return contentView;
    }
}
