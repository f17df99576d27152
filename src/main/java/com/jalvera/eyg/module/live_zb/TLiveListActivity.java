/*
 * Shows the list of live rooms fetched from the server, split into rooms that are live now (top
 * view) and all others (bottom view). initViews binds the view fields that initListeners and the
 * request callbacks use, so it must run before either of them. initData shows the loading view and
 * fires the first request. Pull-to-refresh and taps on the empty view re-run the same request, and
 * each response replaces both views' data.
 */
package com.jalvera.eyg.module.live_zb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lornelio.xbase.qk.bean.ERR;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.base.XPageData;
import com.jalvera.eyg.bean.live_bean.VideoListBean;
import com.jalvera.eyg.module.live_zb.tools.LiveEnterManager;
import com.jalvera.eyg.module.live_zb.tools.ReplayVideoManager;
import com.jalvera.eyg.module.live_zb.view.VideoButView;
import com.jalvera.eyg.module.live_zb.view.VideoTopView;
import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXActivity;

import app.api.ApiRequests;
import app.request.JsonCallback;

import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TLiveListActivity extends BaseXActivity{
    /**
     * Starts this screen with no extras, since initArgs reads nothing from the bundle.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TLiveListActivity.class);
        context.startActivity(intent);
    }

    private VideoTopView topView2;
    private VideoButView bottomView;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;

    private List<VideoListBean> videoList;

    @Override
    protected void initData() {
        super.initData();
        showLoadingView();
        loadVideoList();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        topView2.setOnViewChangeListener(new OnViewChangeListener() {
            @Override
            public void onViewChange(int viewId, Object... values) {
                // The top view only receives rooms with is_live == 1, and passes the room id as
                // values[0]. That value is cast to String, so any other type throws here.
                String videoId = (String) values[0];
                // The shared LiveEnterManager is given this screen's loading view before it loads
                // the room and enters it.
                LiveEnterManager.getInstance().setLoadingView(getLoadingView());
                LiveEnterManager.getInstance().loadRoomAndEnter(TLiveListActivity.this, videoId);
            }
        });
        bottomView.setOnViewChangeListener(new OnViewChangeListener() {
            @Override
            public void onViewChange(int viewId, Object... values) {
                VideoListBean bean = (VideoListBean) values[0];
                // Any is_live value other than 0 or 2 does nothing on tap. The top view takes all
                // rooms with is_live == 1, so it never hands them to this listener.
                if (bean.is_live == 0) {
                    ToastUtils.showToast(TLiveListActivity.this, "直播暂未开始");
                }
                if (bean.is_live == 2) {
                    // The bean is stored in the shared ReplayVideoManager before the replay
                    // payment screen opens, so it is already set when that screen starts.
                    ReplayVideoManager.getInstance().setVideoBean(bean);
                    TBackLivePayActivity.start(TLiveListActivity.this);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadVideoList();
            }
        });
        emptyView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                loadVideoList();
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        refreshLayout = findViewById(R.id.refresh);
        // Only pull-to-refresh is enabled, because loadVideoList sends no page arguments and
        // always reloads the same list.
        refreshLayout.setEnableLoadMore(false);
        emptyView = findViewById(R.id.video_list_empty);
        topView2 = findViewById(R.id.live_top_view);
        bottomView = findViewById(R.id.live_but_view);
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        setTopVisible(true);
        setTitleText("直播列表");
        videoList = new ArrayList<>();
    }

    private void loadVideoList() {
        ApiRequests.listLiveRooms()
                .submit(new JsonCallback<ResponseData<XPageData<VideoListBean>>>() {
                    @Override
                    public void onFailure(ERR err) {
                        // Ending the refresh and hiding the loading view on both outcomes keeps
                        // either spinner from staying on screen after a failed request.
                        emptyView.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        hideLoadingView();
                    }

                    @Override
                    public void onSuccess(ResponseData<XPageData<VideoListBean>> data) {
                        // The empty view is hidden for any response, then shown again below if the
                        // server code is not "000000".
                        emptyView.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                        hideLoadingView();
                        if (data.getCode().equals("000000")) {
                            List<VideoListBean> dataLst = data.getContent().data;
                            List<VideoListBean> inList = new ArrayList<>();
                            List<VideoListBean> invList = new ArrayList<>();
                            // Rooms are split by status, keeping server order. For example,
                            // statuses [1, 0, 2, 1] give the top view two rooms and the bottom
                            // view the rooms with 0 and 2. An empty list clears both views while
                            // the empty view stays hidden.
                            for (int i = 0; i < dataLst.size(); i++) {
                                if (dataLst.get(i).is_live == 1) {
                                    inList.add(dataLst.get(i));
                                } else {
                                    invList.add(dataLst.get(i));
                                }
                            }
                            topView2.setData(inList);
                            bottomView.setData(invList);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            ToastUtils.showToast(TLiveListActivity.this, data.getMessage());
                        }
                    }
                });
    }

    @Override
    protected int getContentId() {
        // This layout must contain the refresh, video_list_empty, live_top_view and live_but_view
        // ids that initViews looks up.
        return R.layout.activity_live_list_zb;
    }
}
