/*
 * Two calls that switch a view between its loading state and its content.
 */
package com.lornelio.xbase.ui.load;

public interface LoadStateHandler {

    /**
     * 显示加载中
     */
    void showLoading();

    /**
     * 显示内容
     */
    void showContent();
}
