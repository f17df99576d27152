/*
 * Callback run when the user asks to load again, by retry button or swipe.
 */
package com.lornelio.xbase.ui.load;

public interface RefreshListener {

    /**
     * 重试加载
     */
    void onRefresh();
}
