/*
 * Gives no-op defaults for every hook that DefaultLoadView consults, so a subclass overrides only
 * what it needs. A non-null view from a create method wins over the layout id. Only ids above 0
 * are used, so the -1 defaults fall back to DefaultLoadView's own layouts.
 */
package com.lornelio.xbase.ui.load;

import android.view.View;
import android.view.ViewGroup;

public class LoadLayoutProvider {

    public int loadLayoutId() {
        return -1;
    }

    public int emptyLayoutId() {
        return -1;
    }

    public int failLayoutId() {
        return -1;
    }

    public int loadingLayoutId() {
        return -1;
    }

    public void onLoadHidden() {
    }

    public void onLoadShown() {
    }

    public void onLoadingHidden() {
    }

    public void onLoadingShown() {
    }

    public View createEmptyView(ViewGroup container) {
        return null;
    }

    public View createFailView(ViewGroup container) {
        return null;
    }

    public View createLoadView(ViewGroup container) {
        return null;
    }

    public View createLoadingView(ViewGroup container) {
        return null;
    }
}
