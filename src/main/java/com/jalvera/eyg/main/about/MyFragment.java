/*
 * Shows the user's personal page: a header with name, company, type and VIP state, two four-column
 * grids for assets and menu entries, and a list of licence rows. `onCreateView` inflates and
 * caches the view once, binds views, creates the adapters, attaches a layout listener and calls
 * `loadData`. `loadData` fills both grids with entries built from null and then calls
 * `requestAbout`. `requestAbout` fetches the page data; a success code passes the body to
 * `bindAbout`, which refills the same lists. `lastLoadTime` ties `requestAbout` to `onResume`, so
 * data is re-requested only after more than four seconds. Every global layout pass calls
 * `showGuide`, which creates the guide popup at most a limited number of times and places it next
 * to an anchor view.
 */
package com.jalvera.eyg.main.about;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.about.AboutItems;
import app.api.ApiRequests;
import app.core.UserStateManager;
import app.dialog.GuidePopup;
import app.home.menu.AssetsAdapter;
import app.home.menu.MenuAdapter;
import app.request.JsonCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.gyf.immersionbar.ImmersionBar;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.AboutBean;
import com.jalvera.eyg.bean.common.AssetsItem;
import com.jalvera.eyg.bean.common.MenuItem;
import com.jalvera.eyg.module.msg.MsgActivity;
import com.jalvera.eyg.module.order.OrderMangerActivity;
import com.jalvera.eyg.module.product.GoodListActivity;
import com.jalvera.eyg.tools.AppSession;
import com.jalvera.eyg.tools.DensityUtil;
import com.jalvera.eyg.web.CommonWebActivity;
import com.jalvera.eyg.web.three.DzfpWebActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.SpUtils;

import app.util.ToastUtils;

import popup.AnchorPopup;

public class MyFragment extends Fragment {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_type)
    TextView tvType;

    /**
     * Not bound by an annotation, unlike the fields around it, yet `bindAbout` calls
     * `removeAllViews` and `addView` on it.
     */
    LinearLayout licenceContainer;

    @BindView(R.id.iv_msg)
    ImageView ivMsg;

    @BindView(R.id.iv_cl_vip)
    ImageView ivClVip;
    @BindView(R.id.cl_unit_vip)
    ConstraintLayout clVip;
    @BindView(R.id.tv_tag_vip)
    TextView tvTagVip;
    @BindView(R.id.tv_btn_vip)
    TextView tvBtnVip;

    @BindView(R.id.cl_zichan)
    ConstraintLayout clZichan;

    @BindView(R.id.rv_assets)
    RecyclerView rvAssets;

    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;

    /**
     * Cached so that later `onCreateView` calls return the same view without rebinding or
     * recreating the adapters.
     */
    private View rootView;
    /**
     * Created in `initViews` against the message icon and dismissed in `onDestroy`.
     */
    private AnchorPopup msgBadge;
    /**
     * Start time in milliseconds of the last request, reset to 0 on failure so the next `onResume`
     * requests again.
     */
    private long lastLoadTime;
    private AboutBean aboutBean;
    private MenuAdapter menuAdapter;
    private AssetsAdapter assetsAdapter;
    /**
     * Handed to the adapters at construction. Both lists are only cleared and refilled, never
     * replaced.
     */
    private List<MenuItem> menuItems = new ArrayList<>();
    private List<AssetsItem> assetsItems = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // The guard means inflating, binding and the first load run only once per fragment
            // instance, even if the view is requested again.
            rootView = inflater.inflate(R.layout.fragment_my, container, false);
            ButterKnife.bind(this, rootView);
            // Must run before `loadData`, because `loadData` calls `notifyDataSetChanged` on the
            // adapters created here.
            initViews();
            setupLayoutListener();
            loadData();
        }
        return rootView;
    }


    @OnClick({R.id.ll_btn_msg, R.id.tv_btn_vip, R.id.tv_order_1, R.id.tv_order_2, R.id.tv_order_3, R.id.tv_order_4, R.id.tv_qiandao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order_1:
                OrderMangerActivity.start(getContext(), 1);
                break;
            case R.id.tv_order_2:
                OrderMangerActivity.start(getContext(), 2);
                break;
            case R.id.tv_order_3:
                OrderMangerActivity.start(getContext(), 3);
                break;
            case R.id.tv_order_4:
                // The fourth order entry opens the order screen with 0, while the first three pass
                // 1, 2 and 3.
                OrderMangerActivity.start(getContext(), 0);
                break;
            case R.id.tv_qiandao:
                CommonWebActivity.start(getContext(), "", "");
                break;
            case R.id.ll_btn_msg:
                MsgActivity.start(getContext());
                break;
            case R.id.tv_btn_vip:
                // Opens the goods list with the session's current goods words.
                GoodListActivity.launch(getContext(), "", AppSession.currentGoodsWords());
                break;
        }
    }



    private void loadData() {
        menuItems.clear();
        // Fills the grids from null before any response arrives, and `bindAbout` later refills
        // them from the server's asset data.
        menuItems.addAll(AboutItems.menuItems(null));
        menuAdapter.notifyDataSetChanged();
        assetsItems.clear();
        assetsItems.addAll(AboutItems.assetItems(null));
        assetsAdapter.notifyDataSetChanged();
        requestAbout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != msgBadge) {
            msgBadge.dismiss();
        }
    }


    private void setupLayoutListener() {
        // The listener is never removed, so `showGuide` runs on every layout pass. It relies on
        // its own checks and `lastX` and `lastY` to avoid showing the guide repeatedly.
        clLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                showGuide();
            }
        });
    }

    @BindView(R.id.cl_layout)
    ConstraintLayout clLayout;
    private View anchorView;
    /**
     * Last screen position where the guide was shown. `showGuide` shows it again only when the
     * anchor's position differs from this.
     */
    int lastX = 0;
    int lastY = 0;
    private GuidePopup guideView;

    private void initAssetsList() {
        // Four columns, laid out top to bottom.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        gridLayoutManager.setReverseLayout(false);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rvAssets.setLayoutManager(gridLayoutManager);
        assetsAdapter = new AssetsAdapter(getContext(), assetsItems);
        // Turning nested scrolling off lets the grid scroll together with its parent instead of on
        // its own.
        rvAssets.setNestedScrollingEnabled(false);
        rvAssets.setAdapter(assetsAdapter);
    }

    private void initMenuList() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        gridLayoutManager.setReverseLayout(false);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rvMenu.setLayoutManager(gridLayoutManager);
        menuAdapter = new MenuAdapter(getContext(), menuItems);
        rvMenu.setNestedScrollingEnabled(false);
        rvMenu.setAdapter(menuAdapter);
        menuAdapter.setListener(new MenuAdapter.MenuListener() {

        });
        menuAdapter.setCallback(new MenuAdapter.MenuCallback() {
            @Override
            public void onAction() {
                // Acts only after page data has loaded and includes a non-empty receipt link.
                if (null != aboutBean && !TextUtils.isEmpty(aboutBean.getProcessReceipt())) {
                    DzfpWebActivity.launch(getActivity(), "", aboutBean.getProcessReceipt(), true);
                }
            }
        });
    }

    private void initViews() {
        msgBadge = new AnchorPopup(getContext(), ivMsg);
        initAssetsList();
        initMenuList();
    }

    private void requestAbout() {
        // Set before the request is sent, so an `onResume` within four seconds does not send a
        // duplicate while this one is still in flight.
        lastLoadTime = System.currentTimeMillis();
        ApiRequests.getMyHomePage().submit(new JsonCallback<ResponseData<AboutBean>>() {
            @Override
            public void onFailure(ERR err) {
                lastLoadTime = 0;
                ToastUtils.showToast(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<AboutBean> data) {
                // Only the code "000000" counts as success. Any other code resets the timer and
                // shows the server's message.
                if (data.getCode().equals("000000")) {
                    bindAbout(data.getContent());
                } else {
                    lastLoadTime = 0;
                    ToastUtils.showToast(getContext(), data.getMessage());
                }
            }
        });
    }

    // Shows the guide popup (at most twice) next to the anchor view once it has been laid out
    public void showGuide() {
        if (anchorView == null) {
            return;
        }
        if (!"".equals(anchorView.getTag())) {
            return;
        }
        // A new popup is created only if none exists and the user state is not yet marked dirty.
        // Marking it dirty below blocks further creation.
        if (guideView == null && !UserStateManager.getInstance().isDataDirty()) {
            // The count is kept in shared preferences, so it persists across launches. Values 0
            // and 1 pass the check and are stored as 1 and 2. From 2 onward no popup is created.
            int count = SpUtils.getInt(getContext(), "count", 0);
            if (SpUtils.getInt(getContext(), "count", 0) < 2) {
                SpUtils.putInt(getContext(), "count", count + 1);
                UserStateManager.getInstance().setDataDirty(true);
                guideView = new GuidePopup(getActivity());
                guideView.setListener(new GuidePopup.OnGuideClickListener() {
                    @Override
                    public void onGuideButtonClick(View v) {
                        // Clearing the popup lets a later layout pass create a new one if the
                        // count and the dirty flag still allow it.
                        guideView = null;
                    }
                });
            }
        }
        if (guideView == null) {
            return;
        }
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int ww = anchorView.getWidth();
        int hh = anchorView.getHeight();
        Log.d("mylog", "left" + left + "top" + top + "" + ww);
        // Skips positions of 0, which the anchor can report before it is placed on screen, and
        // positions it was already shown at. Example: an anchor at (300, 800) that is 120 wide and
        // 60 high is shown at top 800 − dp2px(20) and left 300 − dp2px(48).
        if (left != 0 && top != 0 && (left != lastX || top != lastY)) {
            lastX = left;
            lastY = top;
            guideView.show(top - DensityUtil.dp2px(getActivity(), hh / 3f), left - DensityUtil.dp2px(getActivity(), ww / 2.5f));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Example: a load at 0 ms followed by a resume at 3000 ms sends nothing, while a resume at
        // 5000 ms requests again.
        if (System.currentTimeMillis() - lastLoadTime > 4000) {
            requestAbout();
        }
        // Dark status bar icons are set on every resume.
        ImmersionBar.with(getActivity())
                .statusBarDarkFont(true)
                .init();
    }

    public void bindAbout(AboutBean aboutBean) {
        // Stored before the checks below, so the menu callback can use the data even when binding
        // stops early.
        this.aboutBean = aboutBean;
        Context context = getContext();
        // A null context means the fragment is no longer attached, so no views are touched.
        if (context == null) {
            return;
        }
        if (null == this.aboutBean) {
            return;
        }
        // Without basic info the header shows masked text and hides both VIP views.
        if (aboutBean.getPersonalBasicInfo() == null) {
            tvName.setText("****");
            tvCompany.setText("****");
            ivVip.setVisibility(View.GONE);
            clVip.setVisibility(View.GONE);
            tvType.setText("****");
        } else {
            AboutBean.PersonalBasicInfoBean personalBasicInfoBean = aboutBean.getPersonalBasicInfo();
            tvName.setText(aboutBean.getPersonalBasicInfo().getUsername());
            tvCompany.setText(aboutBean.getPersonalBasicInfo().getMerchantName());
            // A VIP value of 1 shows both VIP views. Any other value hides them.
            ivVip.setVisibility(personalBasicInfoBean.getVip() == 1 ? View.VISIBLE : View.GONE);
            clVip.setVisibility(personalBasicInfoBean.getVip() == 1 ? View.VISIBLE : View.GONE);

            // Types outside 1 to 4 leave the type text as it was.
            switch (personalBasicInfoBean.getType()) {
                case 1: {
                    tvType.setText("");
                    break;
                }
                case 2: {
                    tvType.setText("");
                    break;
                }
                case 3: {
                    tvType.setText("");
                    break;
                }
                case 4: {
                    tvType.setText("");
                    break;
                }
            }

        }
        AboutBean.MyAssetsBean myAssetsBean = aboutBean.getMyAssets();
        menuItems.clear();
        menuItems.addAll(AboutItems.menuItems(myAssetsBean));
        menuAdapter.notifyDataSetChanged();
        assetsItems.clear();
        assetsItems.addAll(AboutItems.assetItems(myAssetsBean));
        assetsAdapter.notifyDataSetChanged();
        List<com.jalvera.eyg.bean.base.NameVal> licences = aboutBean.getMyLicence();
        // Clears the old rows first so that repeated binds do not add duplicates.
        licenceContainer.removeAllViews();
        // Expects the licence list to be non-null. Each entry becomes one inflated name and value
        // row.
        for (com.jalvera.eyg.bean.base.NameVal log : licences) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_zz_content, licenceContainer, false);
            TextView name = view.findViewById(R.id.tv_name);
            TextView value = view.findViewById(R.id.tv_val);
            name.setText(log.getName());
            value.setText(log.getValue());
            if ("".equals(log.getValue())) {
                value.setTextColor(Color.parseColor(""));
            }


            licenceContainer.addView(view);
        }
    }


    /**
     * Toggled together with the VIP block in `bindAbout`.
     */
    @BindView(R.id.iv_vip)
    ImageView ivVip;


}
