/*
 * Shows a two-pane category screen, a title list and a content list, both driven by one category
 * list loaded from the static-menu API. The view is inflated once and cached; initView then wires
 * adapters, loadData sets the click and retry handlers, and onViewInflated starts the first load.
 * A loaded list is copied into cateItems, and choosing an index updates both adapters. Unread
 * message changes arrive over EventBus and refresh the badge on the message button.
 */
package ui.cate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;
import app.category.CategoryAdapter;
import app.category.TitleAdapter;
import app.core.UserStateManager;
import app.request.JsonCallback;
import app.util.StatusBarUtils;
import app.util.ToastUtils;

import com.lornelio.xbase.badge.Badge;
import com.lornelio.xbase.badge.QBadgeView;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.RefreshListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.MessageEvent;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.CateItem;
import com.jalvera.eyg.module.msg.MsgActivity;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseContentFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类
 * <p>
 * classname: CateFragment
 */
public class CateFragment extends BaseContentFragment implements TitleAdapter.OnSelectListener {

    /**
     * Cached root view; onCreateView inflates it only when null, so the setup steps run once per
     * fragment instance even when the view is requested again.
     */
    private View rootView2;
    private RecyclerView titleList;                     //分类标题选择列表
    private RecyclerView contentList;                   //包含子分类的内容
    private TitleAdapter titleAdapter;
    private CategoryAdapter contentAdapter;
    /**
     * Passed to TitleAdapter at construction and refilled in place by showCates rather than
     * reassigned; selectCate reads it by index.
     */
    private List<CateItem> cateItems = new ArrayList<>();
    private DefaultLoadView loadView;                   //加载视图
    private Badge msgBadge;                 //消息数

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView2 == null) {
            rootView2 = inflater.inflate(R.layout.fragment_cate,
                    container,
                    false);

            // Order matters: initView creates loadView and msgBadge, which loadData and
            // onViewInflated then use.
            initView();
            loadData();
            onViewInflated();

            // Registered only on first inflation, paired with the unregister in onDestroy.
            EventBus.getDefault().register(this);
        }
        return rootView2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        super.initView();

        titleList = rootView2.findViewById(R.id.rv_title);
        contentList = rootView2.findViewById(R.id.rv_content);
        loadView = rootView2.findViewById(R.id.view_load);

        {
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
            layoutManager1.setOrientation(RecyclerView.VERTICAL);
            titleList.setLayoutManager(layoutManager1);

            titleAdapter = new TitleAdapter(getContext(), cateItems, this);
            titleList.setAdapter(titleAdapter);
        }

        {
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
            layoutManager1.setOrientation(RecyclerView.VERTICAL);
            contentList.setLayoutManager(layoutManager1);

            contentAdapter = new CategoryAdapter(getContext());
            contentList.setAdapter(contentAdapter);
        }

        {
            // The status bar spacer may be absent from the layout; when present its height is set
            // to the device status bar height.
            View view = rootView2.findViewById(R.id.v_status_bar);
            if (null != view) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = StatusBarUtils.getStatusBarHeight(getContext());
                view.setLayoutParams(layoutParams);
            }
        }

        {
            msgBadge = new QBadgeView(getContext()).bindTarget(rootView2.findViewById(R.id.btn_msg))
                    .setBadgeTextSize(11.0F, true)
                    .setBadgePadding(2.0F, true)
                    .setGravityOffset(0.0F, 0.0F, false);
        }
    }

    @Override
    protected void loadData() {

        rootView2.findViewById(R.id.btn_msg).setOnClickListener(this::openMsg);

        // Retrying from the fail state shows the loading view again and repeats the category
        // request.
        loadView.setLoadRefresh(new RefreshListener() {
            @Override
            public void onRefresh() {
                loadView.showLoad();
                loadCates();
            }
        });
    }


    @Override
    protected void onViewInflated() {
        refreshMsgBadge();
        loadView.showLoad();
        loadCates();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar
                .with(getActivity())
                .statusBarDarkFont(true)
                .init();
    }

    private void loadCates() {

        ApiRequests.getStaticMenu()
                .submit(new JsonCallback<ResponseData<List<CateItem>>>() {
                    @Override
                    public void onFailure(ERR err) {
                        ToastUtils.showToast(getContext(), "");

                        // Switches to the fail view only when nothing is displayed yet, so a list
                        // already shown stays visible after a failed refresh.
                        if (cateItems.size() == 0) {
                            loadView.showFail();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseData<List<CateItem>> data) {
                        // Only code "000000" counts as success; any other code is handled like a
                        // failure and toasts the server message.
                        if (data.getCode().equals("000000")) {
                            loadView.showContent();
                            showCates(data.getContent());
                        } else {
                            if (cateItems.size() == 0) {
                                loadView.showFail();
                            }

                            ToastUtils.showToast(getContext(), data.getMessage());
                        }
                    }
                });
    }

    private void openMsg(View view) {
        MsgActivity.start(getContext());
    }


    private void showCates(List<CateItem> cates) {
        cateItems.clear();

        if (null != cates) {
            cateItems.addAll(cates);
        }

        // A non-empty list selects the first category and an empty or null one selects -1; for
        // example three items give index 0, none gives -1 and clears the content pane.
        if (cateItems.size() > 0) {
            selectCate(0);
        } else {
            selectCate(-1);
        }
    }

    /**
     * 选择分类
     *
     * @param index 分类下标，-1 表示不选择
     */
    public void selectCate(int index) {
        // Adapters stay null until initView runs, so a call before then does nothing to them.
        if (null != titleAdapter) {
            titleAdapter.setSelectedIndex(index);
        }

        if (null != contentAdapter) {
            if (index >= 0) {
                // A non-negative index must be below cateItems.size(); any negative index clears
                // the category.
                contentAdapter.setCategory(cateItems.get(index));
            } else {
                contentAdapter.setCategory(null);
            }
            contentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSelect(int index) {
        selectCate(index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgCount(MessageEvent ev) {
        switch (ev.getCode()) {
            // Code 2 signals a change in the unread count; other codes are ignored.
            case 2: // 未读消息数变化
                refreshMsgBadge();
                break;
        }
    }

    private void refreshMsgBadge() {
        int count = UserStateManager.getInstance().getUnreadCount();
        // A count of zero or less hides the badge instead of showing a number.
        if (count > 0) {
            msgBadge.setBadgeNumber(count);
        } else {
            msgBadge.hide(false);
        }
    }
}
