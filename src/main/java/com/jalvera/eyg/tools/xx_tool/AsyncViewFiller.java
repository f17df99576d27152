/*
 * Builds one child view per list item on a background thread and swaps them into a container on
 * the main thread, or hides the container when there is nothing to show. fillAsync checks its
 * input and makes the container visible, then hands work to the pool. buildViews runs the factory
 * for each item up to the cap and posts the finished array back through the main-looper handler.
 * replaceViews then clears the old children and adds the new ones in list order.
 */
package com.jalvera.eyg.tools.xx_tool;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步创建视图并填充到容器（自动回主线程，支持限制长度）
 */
public class AsyncViewFiller {

    /**
     * Cached pool: threads are created on demand and reused, so several fills can run at once and
     * their results may be posted in any order.
     */
    private static final ExecutorService executor =
            Executors.newCachedThreadPool();

    private static final Handler mainHandler =
            new Handler(Looper.getMainLooper());

    /**
     * 根据数据项创建视图
     */
    public interface ItemViewFactory<T> {
        View createView(T item, int index);
    }

    /**
     * 异步创建视图 + 限制数量
     *
     * @param container 父容器
     * @param dataList  数据集合
     * @param maxCount  最多创建/显示的 View 数量（<=0 表示不限制）
     * @param factory   item → View
     */
    public static <T> void fillAsync(
            ViewGroup container,
            List<T> dataList,
            int maxCount,
            ItemViewFactory<T> factory
    ) {
        if (container == null || dataList == null || dataList.isEmpty()) {
            // Posted even when container is null; hideGroup does the null check.
            mainHandler.post(() -> hideGroup(container));
            return;
        }

        container.setVisibility(View.VISIBLE);

        executor.execute(() -> buildViews(maxCount, dataList, factory, container));
    }

    /**
     * 不限制数量
     */
    public static <T> void fill(
            ViewGroup container,
            List<T> dataList,
            ItemViewFactory<T> factory
    ) {
        fillAsync(container, dataList, 0, factory);
    }

    private static <T> void buildViews(
            int maxCount,
            List<T> dataList,
            ItemViewFactory<T> factory,
            ViewGroup container) {
        try {
            // The cap only shortens the list: 10 items with maxCount 3 build 3 views, while
            // maxCount 0 or -1 builds all 10.
            int size = maxCount > 0
                    ? Math.min(dataList.size(), maxCount)
                    : dataList.size();

            View[] views = new View[size];

            for (int i = 0; i < size; i++) {
                // The factory runs on a pool thread, not the main thread.
                views[i] = factory.createView(dataList.get(i), i);
            }

            mainHandler.post(() -> replaceViews(container, views));

        } catch (Exception e) {
            // Any exception stops the whole batch before anything is posted, so the container
            // keeps its previous children.
            e.printStackTrace();
        }
    }

    private static void replaceViews(ViewGroup container, View[] views) {
        // Clearing first makes a repeated fill replace the old views instead of appending to them.
        container.removeAllViews();
        for (View view : views) {
            container.addView(view);
        }
    }

    private static void hideGroup(ViewGroup group) {
        if (group != null) {
            group.setVisibility(View.GONE);
        }
    }
}
