/*
 * A vertical pager of live videos: ViewPagerLayoutManager snaps one LiveListBean row per page, and
 * its callbacks decide which row's NewVideoView plays. setLiveList stores a list and refreshes the
 * view, and loadPage then hands that whole list to the base class in one batch. When a page is
 * selected or first laid out, playCurrent looks up that row's video and shop views through the
 * adapter, starts looped playback and wires a screen image that shows or hides the goods panel.
 * onInitView uses layoutManager, so createLayoutManager must have run before it.
 */
package com.jalvera.eyg.module.live_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardevan.live.view.replay.NewVideoView;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.live_bean.LiveListBean;
import com.jalvera.eyg.module.live_list.LiveListAdapter;
import com.jalvera.eyg.module.live_list.tool.ViewPagerLayoutManager;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;
import java.util.List;

import pager.OnViewPagerListener;

import log.Logger;

public class LiveListView extends BaseLitsViewGroup {

    private ViewPagerLayoutManager layoutManager;
    private List<LiveListBean> liveList;

    public LiveListView(Context context) {
        super(context);
    }

    public LiveListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected boolean isEmptyViewEnabled() {
        return false;
    }

    /**
     * The row that is playing now; null means nothing is playing, and onPageRelease and
     * onInitComplete read that as the cue to start playback.
     */
    public NewVideoView currentVideoView;
    /**
     * Starts at -1 so the first onPageSelected for any position, including 0, gets past the check
     * for a repeated selection.
     */
    private int currentPosition = -1;

    /**
     * An exception from release is logged rather than thrown, and the field is cleared only when
     * release returns normally.
     */
    public void releaseVideo() {
        try {
            if (currentVideoView != null) {
                currentVideoView.release();

                currentVideoView = null;
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * When getViewByPosition returns null, that null is passed back to the caller; if the lookup
     * throws, the caller gets a new NewVideoView that is not attached to any row.
     */
    private NewVideoView getVideoView(int position) {
        try {
            NewVideoView videoView = (NewVideoView) getAdapter().getViewByPosition(position, R.id.re_live);
            if (videoView != null) {
                // Looping is switched on each time a row's video is fetched, so the page replays
                // until it is released.
                videoView.setIsLoop(true);
            }
            return videoView;
        } catch (Exception e) {
            Logger.log(e);
            return new NewVideoView(getContext());
        }
    }

    private LiveShopView getShopView(int position){
        try{
            LiveShopView shopView = (LiveShopView) getAdapter().getViewByPosition(position,R.id.re_shop_view);
            return shopView;
        }catch (Exception e){
            Logger.log(e);
            return new LiveShopView(getContext());
        }
    }

    /**
     * Any exception in the lookup, playback or shop setup is logged, and the steps after it are
     * skipped.
     */
    private void playCurrent(){
        try{
            LiveListBean data = (LiveListBean) getAdapter().getData().get(currentPosition);
            currentVideoView = getVideoView(currentPosition);
            currentVideoView.setData(data.video_url);
            currentVideoView.startPlayback();

            LiveShopView shopView = getShopView(currentPosition);
            shopView.setData(data.goods_info);
            shopView.setVisible(true);
            currentVideoView.setScreenImg(R.drawable.icon_live_shop);
            // The listener captures this row's shopView, so tapping the screen image shows or
            // hides that row's goods panel.
            currentVideoView.getScreen().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    shopView.toggleVisible();
                }
            });

        }catch (Exception er){
            Logger.log(er);
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {

         // The manager is kept in a field because onInitView registers the page listener on it.
         layoutManager = new ViewPagerLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        return layoutManager;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new LiveListAdapter(new ArrayList<>());
    }

    @Override
    protected int getLoadingBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Logger.log("OnPagerListener---onPageSelected--" + position + "-----" + isBottom);
                // A repeated selection of the playing page is ignored, e.g. an idle snap back to
                // position 3 while 3 plays does not restart it.
                if (currentPosition == position) {
                    return;
                }
                currentPosition = position;
                playCurrent();
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Logger.log("OnPagerListener---onPageRelease--" + position + "-----" + isNext);
                // A backward detach of row 0 is ignored. Otherwise, if a video is playing, the
                // detached row's video is released, and if none is playing, the detached position
                // becomes current and plays.
                if (!isNext && position == 0) {
                    return;
                }
                try {
                    if (currentVideoView != null) {
                        getVideoView(position).release();
                    } else {
                        currentPosition = position;
                        playCurrent();
                    }
                } catch (Exception e) {
                    Logger.log(e);
                }
            }

            @Override
            public void onInitComplete() {
                Logger.log("OnPagerListener---onInitComplete--初始化完成");
                // Playback starts at row 0 only when nothing is playing, so a later init callback
                // does not restart it.
                if (currentVideoView == null) {
                    currentPosition = 0;
                    playCurrent();
                }
            }

            @Override
            public void onPageScrolling() {

            }
        });
    }

    /**
     * The list is kept for loadPage, which reads it after the base class refresh.
     */
    public void setLiveList(List<LiveListBean> list) {
        liveList = list;
        this.refreshData();
    }


    @Override
    protected void loadPage(int page) {
        try {
            // Every page number gets the same whole list, with 0 for both numeric arguments;
            // nothing is delivered when ListUtils.isEmpty reports the list empty.
            if(ListUtils.isEmpty(liveList))return;
            onDataLoaded(liveList, 0, 0);
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The playing video is released as the view leaves the window, in the same way as
        // releaseVideo, so playback stops along with the screen.
        super.onDetachedFromWindow();
        try {
            if (currentVideoView != null) {
                currentVideoView.release();
                currentVideoView = null;
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }
}
