/*
 * Shows the video adverts as a list: loadData requests them and hands the returned page's data to
 * the LiveListView that initView found, or toasts the server's message. The callback uses
 * liveListView, so initView must have run before loadData's answer arrives. Playback is released
 * every time the fragment pauses.
 */
package fragment;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.base.XPageData;
import com.jalvera.eyg.bean.live_bean.LiveListBean;
import com.jalvera.eyg.module.live_list.view.LiveListView;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseContentFragment;
import com.lornelio.xbase.qk.bean.ERR;

import app.api.ApiRequests;
import app.request.JsonCallback;
import app.util.ToastUtils;

/**
 * The live section's video list: the shop's video adverts, one per page, each with its goods.
 */
public class LiveFragment extends BaseContentFragment {

    private LiveListView liveListView;

    public static LiveFragment newInstance() {
        return new LiveFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initView() {
        liveListView = findView(R.id.live_list_view);
    }

    @Override
    protected void loadData() {
        ApiRequests.listVideoAdvertisements().submit(new JsonCallback<ResponseData<XPageData<LiveListBean>>>() {
            @Override
            public void onSuccess(ResponseData<XPageData<LiveListBean>> response) {
                // Only a "000000" code with non-null content fills the list. Any other answer
                // shows its message, and only while the fragment still has a context, because the
                // answer can arrive after it detached.
                if (response.getCode().equals("000000") && response.getContent() != null) {
                    liveListView.setLiveList(response.getContent().data);
                } else if (getContext() != null) {
                    ToastUtils.showToast(getContext(), response.getMessage());
                }
            }

            @Override
            public void onFailure(ERR err) {
                // Network or parse failures toast the error's text under the same context check.
                if (getContext() != null) {
                    ToastUtils.showToast(getContext(), err.msg);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the player on every onPause, so playback does not go on behind a fragment that
        // is no longer in front.
        liveListView.releaseVideo();
    }
}
