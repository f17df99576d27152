/*
 * Builds the personal tab: a profile header, four order shortcuts, a message entry and three
 * four-column grids for assets, menu and tools. onContentViewReady fills the lists with default
 * items and creates the adapters, and initView then finds the views and attaches those adapters.
 * loadData wires the click handlers, which map each item's id to an activity. loadAboutInfo
 * fetches home-page data when the view is inflated and again whenever the fragment is unhidden.
 * showAboutInfo stores that data, fills the header and rebuilds the menu and asset items in place.
 * Several click handlers read the stored aboutInfo and do nothing when it is null.
 */
package app.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.xbase.qk.bean.ERR;
import com.gyf.immersionbar.ImmersionBar;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.activits.ChangeAccountActivity;
import com.jalvera.eyg.base.activits.CommonListActivity;
import com.jalvera.eyg.base.activits.NewFeedbackActivity;
import com.jalvera.eyg.base.activits.SettingActivity;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.AboutBean;
import com.jalvera.eyg.bean.common.AssetsItem;
import com.jalvera.eyg.bean.common.MenuItem;
import com.jalvera.eyg.main.about.QualActivity;
import com.jalvera.eyg.main.about.adapter.MyAssetsAdapter;
import com.jalvera.eyg.main.about.adapter.MyMenuAdapter;
import com.jalvera.eyg.module.demand.DemandListActivity;
import com.jalvera.eyg.module.increment.IncrementOrderActivity;
import com.jalvera.eyg.module.means.MeansActivity;
import com.jalvera.eyg.module.msg.MsgActivity;
import com.jalvera.eyg.module.order.OrderMangerActivity;
import com.jalvera.eyg.module.zqht.PeriodAgreementActivity;
import com.jalvera.eyg.tools.PayHelper;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseContentFragment;
import com.jalvera.eyg.web.CommonWebActivity;
import com.jalvera.eyg.web.three.DzfpWebActivity;

import app.api.ApiRequests;
import app.about.AboutItems;
import app.dialog.CustomerServiceDialog;
import popup.AnchorPopup;
import app.request.JsonCallback;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseContentFragment {

    /**
     * Latest home-page payload. It is null until showAboutInfo receives one, and the menu and tool
     * handlers check for null before reading it.
     */
    private AboutBean aboutInfo;

    private ImageView vipImage;
    private ImageView clVipImage;
    private ImageView msgImage;

    private TextView vipTagText;
    private TextView nameText;
    private TextView companyText;

    private TextView typeText;
    private TextView vipButtonText;
    private TextView orderText1;
    private TextView orderText2;
    private TextView orderText3;
    private TextView orderText4;

    private ConstraintLayout layoutRoot;
    private ConstraintLayout unitVipLayout;
    private ConstraintLayout assetsLayout;
    private LinearLayout msgLayout;

    private RecyclerView assetsRecycler;
    private RecyclerView menuRecycler;
    private RecyclerView toolRecycler;

    /**
     * Anchored to the message icon in initView and released in onDestroy.
     */
    private AnchorPopup msgBadgeHelper;


    private MyMenuAdapter menuAdapter;
    private MyMenuAdapter toolAdapter;

    private MyAssetsAdapter assetsAdapter;


    /**
     * These lists are the same objects the adapters hold, and the click handlers index into them
     * by position. So they are only ever cleared and refilled in place, followed by a notify call,
     * never replaced.
     */
    private List<MenuItem> toolItems = new ArrayList<>();
    private List<MenuItem> menuItems = new ArrayList<>();

    private List<AssetsItem> assetsItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void onContentViewReady(View contentView) {
        super.onContentViewReady(contentView);
        ImmersionBar.with(getActivity()).statusBarDarkFont(true).init();
        // Passing null to AboutItems gives the default items shown before any home-page data has
        // arrived.
        toolItems.addAll(AboutItems.serviceMenuItems());
        menuItems.addAll(AboutItems.menuItems(null));
        assetsItems.addAll(AboutItems.assetItems(null));
        // The adapters must exist before initView runs, because initView attaches them and calls
        // notifyDataSetChanged on them.
        toolAdapter = new MyMenuAdapter(toolItems);
        menuAdapter = new MyMenuAdapter(menuItems);
        assetsAdapter = new MyAssetsAdapter(assetsItems);
    }

    @Override
    protected void initView() {
        super.initView();
        vipImage = (ImageView) findView(R.id.iv_vip);
        clVipImage = (ImageView) findView(R.id.iv_cl_vip);
        msgImage = (ImageView) findView(R.id.iv_msg);

        vipTagText = (TextView) findView(R.id.tv_tag_vip);
        nameText = (TextView) findView(R.id.tv_name);
        companyText = (TextView) findView(R.id.tv_company);

        typeText = (TextView) findView(R.id.tv_type);
        vipButtonText = (TextView) findView(R.id.tv_btn_vip);

        layoutRoot = (ConstraintLayout) findView(R.id.cl_layout);
        unitVipLayout = (ConstraintLayout) findView(R.id.cl_unit_vip);
        assetsLayout = (ConstraintLayout) findView(R.id.cl_zichan);

        msgLayout = (LinearLayout) findView(R.id.ll_btn_msg);
        orderText1 = (TextView) findView(R.id.tv_order_1);
        orderText2 = (TextView) findView(R.id.tv_order_2);
        orderText3 = (TextView) findView(R.id.tv_order_3);
        orderText4 = (TextView) findView(R.id.tv_order_4);

        toolRecycler = (RecyclerView) findView(R.id.rv_qt);
        assetsRecycler = (RecyclerView) findView(R.id.rv_assets);
        menuRecycler = (RecyclerView) findView(R.id.rv_menu);

        // Requires msgImage, so it is created only after the view lookups above.
        msgBadgeHelper = new AnchorPopup(getContext(), msgImage);

        assetsRecycler.setAdapter(assetsAdapter);
        // All three grids use four columns.
        assetsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        menuRecycler.setAdapter(menuAdapter);
        menuRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        toolRecycler.setAdapter(toolAdapter);
        toolRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));

        menuAdapter.notifyDataSetChanged();
        assetsAdapter.notifyDataSetChanged();
        toolAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
        super.loadData();
        orderText1.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                OrderMangerActivity.start(getContext(), 1);
            }
        });
        orderText2.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                OrderMangerActivity.start(getContext(), 2);
            }
        });
        orderText3.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                OrderMangerActivity.start(getContext(), 3);
            }
        });
        orderText4.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The fourth shortcut passes 0, while the first three pass 1, 2 and 3 in order.
                OrderMangerActivity.start(getContext(), 0);
            }
        });


        //菜单点击事件
        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch goes by the item's id rather than its position, so the target stays the
                // same if AboutItems changes the item order. Ids with no case here, such as 5 and
                // 6, do nothing when clicked.
                MenuItem menuItem = menuItems.get(position);
                switch (menuItem.id) {
                    case 0:
                        CommonListActivity.start(getContext(), 2,
                                true);
                        break;
                    case 1:
                        CommonListActivity.start(getContext(), 1,
                                true);
                        break;
                    case 2:
                        MeansActivity.start(getContext(), 2);
                        break;
                    case 3:
                        CommonWebActivity.start(getContext(), "", "");
                        break;
                    case 4:
                        DemandListActivity.start(getContext());
                        break;
                    case 7:
                        IncrementOrderActivity.start(getContext());
                        break;
                    case 8:
                        CommonListActivity.start(getContext(), 4,
                                false);
                        break;
                    case 9:
                        PeriodAgreementActivity.start(getContext());
                        break;
                    case 10:
                        PeriodAgreementActivity.start(getContext());
                        break;
                    case 11:
                        // Opens only when the payload is present and the receipt value is
                        // non-empty; otherwise the click is ignored.
                        if (aboutInfo != null && !TextUtils.isEmpty(aboutInfo.getProcessReceipt())) {
                            DzfpWebActivity.launch(getActivity(), "", aboutInfo.getProcessReceipt(), true);
                        }
                        break;
                    case 12:
                        // Before the first successful load there is no licence to show, so the
                        // click is ignored.
                        if (aboutInfo == null) break;
                        QualActivity.start(getContext(), aboutInfo.getMyLicence());
                        break;
                }
            }
        });
        //其他菜单点击事件
        toolAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MenuItem menuItem = toolItems.get(position);
                switch (menuItem.id) {
                    case 0:
                        //联系客服
                        if (aboutInfo == null) break;
                        if (aboutInfo.getCustomerService() != null) {
                            CustomerServiceDialog dialog = new CustomerServiceDialog(getActivity(),
                                    aboutInfo.getCustomerService());
                            dialog.show();
                        }
                        break;
                    case 1:
                        ChangeAccountActivity.start(getContext());
                        break;
                    case 2:
                        CommonWebActivity.start(getContext(), "", "");
                        break;
                    case 3:
                        NewFeedbackActivity.start(getContext());
                        break;
                    case 4:
                        //设置
                        SettingActivity.start(getContext());
                        break;
                }
            }
        });

        //资产点击事件
        assetsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AssetsItem assetsItem = assetsItems.get(position);
                // The asset item's own id is passed to MeansActivity; menu id 2 reaches the same
                // activity with a fixed 2.
                MeansActivity.start(getContext(), assetsItem.id);
            }
        });

        //消息
        msgLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                MsgActivity.start(getContext());
            }
        });
    }


    /**
     * Set to the current time when a request starts and reset to 0 when the request fails or
     * returns a non-matching code.
     */
    private long lastRequestTime;

    private void loadAboutInfo() {
        lastRequestTime = System.currentTimeMillis();
        // The callback may run after the fragment has detached; showAboutInfo handles this by
        // checking getContext.
        ApiRequests.getMyHomePage().submit(new JsonCallback<ResponseData<AboutBean>>() {
            @Override
            public void onFailure(ERR err) {
                lastRequestTime = 0;
                ToastUtils.showToast(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<AboutBean> data) {
                // Only a matching code passes the content on to the view; any other code shows the
                // server's message instead.
                if (data.getCode().equals("000000")) {
                    showAboutInfo(data.getContent());
                } else {
                    lastRequestTime = 0;
                    ToastUtils.showToast(getContext(), data.getMessage());
                }
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Runs every time the fragment becomes visible, not only the first time.
        PayHelper.check();
    }

    @Override
    protected void onViewInflated() {
        super.onViewInflated();
        // First fetch of the home-page data. onHiddenChanged fetches again each time the tab is
        // shown.
        loadAboutInfo();
    }


    public void showAboutInfo(AboutBean aboutInfo) {
        this.aboutInfo = aboutInfo;
        // aboutInfo is stored before this check, so the click handlers can still use fresh data
        // even when there is no context and the views are not updated.
        if (getContext() == null) return;
        if (aboutInfo == null) return;
        AboutBean.PersonalBasicInfoBean info = aboutInfo.getPersonalBasicInfo();
        // When personal info is missing, the header shows masked placeholder text instead of
        // leaving the previous values in place.
        if (info != null) {
            nameText.setText(aboutInfo.getPersonalBasicInfo().getUsername());
            companyText.setText(aboutInfo.getPersonalBasicInfo().getMerchantName());

            vipImage.setVisibility(View.GONE);
            // vipImage is always hidden. clVipImage shows only when getVip() returns exactly 1;
            // for example, 0 or 2 hide it.
            clVipImage.setVisibility(info.getVip() == 1 ? View.VISIBLE : View.GONE);
            // Only types 1 to 4 set the text; any other value leaves typeText unchanged from
            // before.
            switch (info.getType()) {
                case 1:
                    typeText.setText("");
                    break;
                case 2:
                    typeText.setText("");
                    break;
                case 3:
                    typeText.setText("");
                    break;
                case 4:
                    typeText.setText("");
                    break;
            }
        } else {
            nameText.setText("****");
            companyText.setText("****");

            vipImage.setVisibility(View.GONE);
            clVipImage.setVisibility(View.GONE);
            typeText.setText("****");
        }
        //资产信息
        AboutBean.MyAssetsBean assets = aboutInfo.getMyAssets();
        // The list is cleared and refilled in place because menuAdapter holds this same list
        // object.
        menuItems.clear();
        menuItems.addAll(AboutItems.menuItems(assets));
        menuAdapter.notifyDataSetChanged();

        //我的资产
        assetsItems.clear();
        assetsItems.addAll(AboutItems.assetItems(assets));
        assetsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The popup only exists if initView ran, so it is checked for null before release.
        if (msgBadgeHelper != null) {
            msgBadgeHelper.release();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fetches again each time the fragment is shown, so the header and the menu and asset
        // grids refresh on each return to this tab.
        if (!hidden) {
            loadAboutInfo();
        }
    }
}
