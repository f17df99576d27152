/*
 * Turns a LinearLayoutManager into a pager that shows one item per page by attaching a
 * PagerSnapHelper when the RecyclerView attaches, and reports page events to an
 * OnViewPagerListener. The scroll overrides record the last scroll delta, and the child-detach
 * listener uses its sign to tell whether a released page left forward or backward. An idle scroll
 * state reports the snapped page as selected, dragging and settling report scrolling, and the
 * first child attached to an empty layout reports that setup is complete. Every callback is
 * skipped while no listener has been set.
 */
package com.jalvera.eyg.module.live_list.tool;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import pager.OnViewPagerListener;

/**
 * ViewPager的LayoutManager
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private PagerSnapHelper snapHelper;
    private OnViewPagerListener pageListener;
    /**
     * The last dx or dy passed to a scroll; zero or positive counts as forward and negative as
     * backward.
     */
    private int lastScrollDelta;
    private RecyclerView recyclerView;

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context,orientation,reverseLayout);
        initSnapHelper();
    }

    private void initSnapHelper(){
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The snap helper is attached here rather than in the constructor because it needs the
        // RecyclerView, which is only known once the manager is attached.
        snapHelper.attachToRecyclerView(view);
        this.recyclerView = view;
        recyclerView.addOnChildAttachStateChangeListener(childAttachListener);
    }

    /**
     *  RecyclerView滚动监听回调
     * @param state 滚动状态
     */
    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE :
                View view = snapHelper.findSnapView(this);
                if(view != null){
                    int position = getPosition(view);
                    int count = getChildCount();

                    if (pageListener != null) {
                        // Selection is reported only when two or fewer children are laid out;
                        // isBottom is true when the snapped item is the last one, e.g. position 4
                        // with getItemCount 5.
                        if (getChildCount() <= 2) {
                            pageListener.onPageSelected(position, position == getItemCount() - 1);
                        }
                    }
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING :
                if(pageListener != null){
                    pageListener.onPageScrolling();
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING :
                if(pageListener != null){
                    pageListener.onPageScrolling();
                }
                break;
            default :
                break;
        }
    }

    /**
     * 水平滚动监听
     * @param dx 水平方向滚动距离
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastScrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    /**
     * 竖直方向滚动监听
     * @param dy 竖直方向滚动距离
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastScrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    private RecyclerView.OnChildAttachStateChangeListener childAttachListener= new RecyclerView.OnChildAttachStateChangeListener() {
        /**
         * 子视图附加到RecyclerView时调用，只有一个子视图时表示初始化完成
         */
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // getChildCount is 1 when a child is attached into a layout that had no children, so
            // onInitComplete fires as the first page appears.
            if(pageListener != null && getChildCount() == 1){
                pageListener.onInitComplete();
            }
        }

        /**
         * 子视图从RecyclerView分离时调用
         */
        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // 回调释放视图的位置
            if (lastScrollDelta >= 0) {
                // A zero delta also takes this branch, so a detach before any scroll has been
                // recorded is reported with isNext true.
                if (pageListener != null) {
                    pageListener.onPageRelease(true,getPosition(view));
                }
            } else {
                if (pageListener != null) {
                    pageListener.onPageRelease(false,getPosition(view));
                }
            }
        }
    };

    /**
     * 对外的方法
     * @param pageListener 页面监听
     */
    public void setOnViewPagerListener(OnViewPagerListener pageListener){
        // Setting a new listener replaces the old one, and passing null turns off all callbacks.
        this.pageListener = pageListener;
    }
}
