/*
 * Builds a fragment page once: it inflates a shell layout, places the subclass body (built from
 * getLayoutId through createContentView) into the shell's container, then runs the setup hooks in
 * a fixed order. The inflated root is cached, so later onCreateView calls return the same view and
 * never rerun the hooks. Hide, show and resume events drive onVisible, so subclasses hear each
 * time the page becomes visible again. Subclasses can opt into EventBus, which is registered on
 * the first view build and unregistered in onDestroy.
 */
package com.jalvera.eyg.tools.xx_tool.xxbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;

import com.jalvera.eyg.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.BusEvent;

public abstract class BaseContentFragment extends BaseLoadingFragment implements View.OnClickListener {

    private FrameLayout contentContainer;
    private View rootView;
    /**
     * False while the fragment is hidden through onHiddenChanged; onResume checks it so a hidden
     * fragment gets no onVisible when its activity resumes.
     */
    private boolean visibleFlag = true;

    protected abstract int getLayoutId();

    /**
     * Returns null until onCreateView has built rootView, and null for an id that is in neither
     * the shell nor the body layout.
     */
    protected <T extends View> T findView(@IdRes int id) {

        return rootView == null ? null : rootView.findViewById(id);
    }

    /**
     * Each id must resolve in rootView after onCreateView has run, otherwise findView returns null
     * and the call throws NullPointerException.
     */
    public void setOnClick(@IdRes int... ids) {
        for (int id : ids)
            findView(id).setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs once per fragment instance, so the hooks below never repeat even if the framework
        // asks for the view again.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.simple_base_hz_fragment, null);
            contentContainer = (FrameLayout) findView(R.id.simple_frag_lyout);
            if (createBodyView() != null && contentContainer != null) {
                View createBodyView = createBodyView();
                contentContainer.addView(createBodyView);
            }
            // Registering before the hooks means events posted while initView or loadData run can
            // already reach onEventBusCome.
            if (useEventBus()) EventBus.getDefault().register(this);
            onContentViewReady(rootView);
            initView();
            loadData();
            onViewInflated();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // useEventBus must return the same value here as it did in onCreateView, so that only a
        // registered subscriber is unregistered.
        if (useEventBus()) EventBus.getDefault().unregister(this);
    }

    protected View createBodyView() {
        // -1 marks a subclass with no body layout, and the build fails at once instead of trying
        // to inflate an invalid id.
        if (getLayoutId() == -1) {
            throw new NullPointerException("---------------------------没有找到内容层---------------------------");
        }
        return createContentView(getLayoutId());
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visibleFlag = !hidden;
        if (!hidden) {
            onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!visibleFlag) return;
        onVisible();
    }

    protected void onViewInflated() {
    }

    protected void onVisible() {

    }

    protected void loadData() {
    }


    protected void initView() {
    }

    protected boolean useEventBus() {
        return false;
    }

    protected void onContentViewReady(View contentView) {
    }

    @Override
    public void onClick(View v) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(BusEvent event) {
    }

}
