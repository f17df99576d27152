/*
 * Builds the home screen: a ViewPager with four tabs, a top bar with message, scan and search
 * buttons, and a "119" section driven by cached server data. onContentViewReady creates the tab
 * fragments and titles. initView binds the views and hands those lists to a HomePagerAdapter.
 * loadData then attaches the click and tab listeners. Each time the screen becomes visible, it
 * sets the status bar, re-requests the 119 data and refreshes the recommend tab. request119Data
 * writes the response to SpUtils under "119" and "119All", and refresh119Section reads "119All"
 * back to choose between ptLayout and view119. applyTopBanner, called from outside, resizes and
 * colors the top area.
 */
package fragment;

import android.Manifest;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiRequests;
import app.api.ImageLoader;
import callback.PermissionResultCallback;
import com.flyco.tablayout.listener.OnTabSelectListener;
import permission.PermissionBuilder;
import popup.AnchorPopup;
import app.util.SpUtils;
import app.request.JsonCallback;
import app.util.ToastUtils;

import com.lornelio.xbase.qk.bean.ERR;
import com.gyf.immersionbar.ImmersionBar;
import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.home_bean.Home119Bean;
import com.jalvera.eyg.bean.home_bean.NewHomeItem;
import com.flyco.tablayout.SlidingTabLayout;
import com.jalvera.eyg.main.new_home.view.Home119View;
import com.jalvera.eyg.module.hunt.HuntActivity;
import com.jalvera.eyg.module.login.XLoginActivity;
import com.jalvera.eyg.module.msg.MsgActivity;
import com.jalvera.eyg.module.scan_act.ScanActivity;
import com.jalvera.eyg.tools.AppSession;
import com.jalvera.eyg.tools.DensityUtil;
import com.jalvera.eyg.tools.JumpRouter;
import com.jalvera.eyg.tools.PayHelper;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseContentFragment;
import com.jalvera.eyg.tools.xx_tool.xxbase.XXPopup;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseContentFragment {

    private ViewPager topPager;
    private SlidingTabLayout tabLayout;
    private ArrayList<Fragment> fragments;
    private List<String> tabTitles;

    private RecommendFragment recommendFragment;

    /**
     * Returns an empty array when tabTitles is null or empty; otherwise it returns the titles in
     * list order, e.g. the four titles added in onContentViewReady.
     */
    private String[] tabTitlesArray() {
        if (ListUtils.isEmpty(tabTitles)) {
            return new String[0];
        }
        return tabTitles.toArray(new String[0]);
    }

    private RelativeLayout topBg;
    private ImageView topAdImg;
    private ImageView msgButton;
    private ImageView qrButton;
    private LinearLayout ptLayout;
    private Home119View view119;
    private LinearLayout searchLayout;
    private ImageView topImg;
    private HomePagerAdapter pagerAdapter;
    /**
     * Popup anchored to msgButton, created in initView and dismissed in onDestroy.
     */
    private AnchorPopup msgBadge;

    /**
     * Asks for CAMERA at runtime and opens the scanner only when the request result is true; a
     * refusal just shows a toast.
     */
    private void openScanner() {
        PermissionBuilder.with(getActivity())
                .permission(Manifest.permission.CAMERA)
                .request(new PermissionResultCallback() {
                    @Override
                    public void onResult(boolean result, List<String> permissionsGranted, List<String> permissionsDeclined) {
                        if (result) {
                            ScanActivity.start(getContext());
                        } else {
                            ToastUtils.showToast(getContext(), "请开启相机权限");
                        }
                    }
                });
    }

    /**
     * Reads the cached "119All" JSON. An empty value or "[]" shows ptLayout and hides view119.
     * Otherwise ptLayout is hidden and the page is loaded, but only while view119 is not yet
     * visible. So once it is showing, newer cached content is not reloaded by this method. It uses
     * ptLayout and view119, so initView must have bound them before the first call.
     */
    private void refresh119Section() {
        // The network callback can arrive after the fragment is detached, and SpUtils needs a
        // Context.
        if (getContext() == null) {
            return;
        }
        String str = SpUtils.getString(getContext(), "119All");
        if (TextUtils.isEmpty(str) || str.equals("[]")) {
            ptLayout.setVisibility(View.VISIBLE);
            view119.setVis(false);
            return;
        }
        // Example: after a first successful load, getVis() is true, so a second call with a
        // different "119All" string skips loadPage.
        if (!view119.getVis()) {
            ptLayout.setVisibility(View.GONE);
            view119.setVis(true);
            view119.loadPage(str,this);
        }
    }

    @Override
    protected void onViewInflated() {
        super.onViewInflated();
        refresh119Section();
    }

    @Override
    protected void onVisible() {
        // Each time the screen becomes visible, the status bar color is reset and the 119 data is
        // fetched again. The recommend tab is then refreshed.
        super.onVisible();
        ImmersionBar.with(this)
                .statusBarColor(R.color.C7)
                .statusBarDarkFont(false)
                .init();
        request119Data();
        if (recommendFragment != null) {
            recommendFragment.refreshData();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The message, scan and search buttons all send a logged-out user to login instead of
        // opening their screen.
        msgButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (!MyApp.getInstance().isLogin()) {
                    XLoginActivity.start(getContext());
                    return;
                }

                MsgActivity.start(getContext());
            }
        });

        qrButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (!MyApp.getInstance().isLogin()) {
                    XLoginActivity.start(getContext());
                    return;
                }
                String[] permissions = {Manifest.permission.CAMERA};
                // If the camera is not yet granted, an explanatory popup comes first, and its
                // button leads to openScanner, which makes the real permission request. If it is
                // already granted, openScanner is called straight away.
                boolean check = PayHelper.hasPermissions(getActivity(), permissions);
                if (!check) {
                    XXPopup p = new XXPopup(getActivity(), getString(R.string.app_name) + "需要申请使用相机\n需申请储存权限以便您能拍摄、扫码条码等服务。拒绝或取消授权不影响使用其他服务", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openScanner();
                        }
                    });
                    p.showPopup();
                } else {
                    openScanner();
                }
            }
        });

        searchLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (!MyApp.getInstance().isLogin()) {
                    XLoginActivity.start(getContext());
                    return;
                }

                HuntActivity.start(getContext());
            }
        });

        // Tab clicks and page swipes below share one rule. A logged-in user gets a delayed sync. A
        // logged-out user choosing any tab other than 0 is sent back to tab 0 and to login;
        // choosing tab 0 does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(final int position) {
                if (MyApp.getInstance().isLogin()) {
                    scheduleTabSync(position);
                } else {
                    if (0 != position) {
                        tabLayout.setCurrentTab(0);
                        XLoginActivity.start(getContext());
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        topPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                if (MyApp.getInstance().isLogin()) {
                    scheduleTabSync(position);
                } else {
                    if (0 != position) {
                        tabLayout.setCurrentTab(0);
                        XLoginActivity.start(getContext());
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Posts a check that runs 500 ms later. It acts only when the chosen position was 0, fragments
     * is non-empty, the adapter exists and the pager is still on page 0. Example: selecting tab 0
     * and then swiping to tab 1 within 500 ms skips the refresh. Because the adapter returns
     * POSITION_NONE, notifyDataSetChanged makes the pager re-query every page. Any exception
     * raised while scheduling is swallowed.
     */
    private void scheduleTabSync(final int position) {
        try {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (position == 0) {
                        if (!ListUtils.isEmpty(fragments)) {
                            if (pagerAdapter != null && topPager.getCurrentItem() == 0) {
                                pagerAdapter.notifyDataSetChanged();
                                tabLayout.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }, 500);
        } catch (Exception e) {

        }
    }

    @Override
    protected void initView() {
        super.initView();

        topBg = (RelativeLayout) findView(R.id.new_home_topbg);
        topImg = (ImageView) findView(R.id.new_home_topimg);
        searchLayout = (LinearLayout) findView(R.id.ll_btn_search);
        topAdImg = (ImageView) findView(R.id.htn_top_img);
        msgButton = (ImageView) findView(R.id.btn_msg);
        qrButton = (ImageView) findView(R.id.btn_qr);
        msgBadge = new AnchorPopup(getContext(), msgButton);

        topPager = (ViewPager) findView(R.id.view_top_pager);
        tabLayout = (SlidingTabLayout) findView(R.id.simple_sliding_tab);
        ptLayout = (LinearLayout) findView(R.id.home_pt_lyout);
        view119 = (Home119View) findView(R.id.home_119_view);
        // A tab strip with no tabs means first setup, so the adapter is built from the fragments
        // and titles prepared in onContentViewReady. Otherwise the existing adapter and strip are
        // only told to refresh.
        if (tabLayout.getTabCount() == 0) {
            pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), fragments, tabTitlesArray());
            topPager.setAdapter(pagerAdapter);
            tabLayout.setViewPager(topPager);
        } else {
            pagerAdapter.notifyDataSetChanged();
            tabLayout.notifyDataSetChanged();
        }

    }

    /**
     * Fetches the 119 content and caches it. An empty res clears both keys. When full is 1, res
     * goes to "119All" and "119" is cleared; any other full value puts res in "119" and clears
     * "119All". Example: full=0 with content leaves "119All" empty, so refresh119Section shows
     * ptLayout. A failed request changes nothing in the cache.
     */
    public void request119Data() {
        ApiRequests.getOtherIndexFull()
                .submit(new JsonCallback<ResponseData<Home119Bean>>() {
                    @Override
                    public void onSuccess(ResponseData<Home119Bean> data) {
                        if (getContext() == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(data.getContent().res)) {
                            //不需要显示
                            SpUtils.putString(getContext(), "119", "");
                            SpUtils.putString(getContext(), "119All", "");
                        } else {
                            if (data.getContent().full == 1) {
                                SpUtils.putString(getContext(), "119", "");
                                SpUtils.putString(getContext(), "119All", data.getContent().res);
                            } else {
                                SpUtils.putString(getContext(), "119", data.getContent().res);
                                SpUtils.putString(getContext(), "119All", "");
                            }
                        }
                        // The section is redrawn from the cache just written, then the recommend
                        // tab is refreshed as well.
                        refresh119Section();
                        if (recommendFragment != null) {
                            recommendFragment.refreshData();
                        }
                    }

                    @Override
                    public void onFailure(ERR err) {
                    }
                });
    }

    /**
     * Work is posted to topAdImg's message queue and re-checks the Context when it runs, since the
     * fragment may have detached by then.
     */
    public void applyTopBanner(NewHomeItem item) {
        topAdImg.post(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) {
                    return;
                }
                // No ad, or a first ad with an empty image, hides the ad and sets the top
                // background to 115 dp. Otherwise the background is 155 dp, and the first ad's
                // image is shown and opens that banner on click.
                if (ListUtils.isEmpty(item.indexAppTopAD) || TextUtils.isEmpty(item.indexAppTopAD.get(0).img)) {
                    topAdImg.setVisibility(View.GONE);
                    ViewGroup.LayoutParams lp = topBg.getLayoutParams();
                    lp.height = DensityUtil.dp2px(getContext(), 115.0F);
                    topBg.setLayoutParams(lp);
                } else {
                    topAdImg.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams lp = topBg.getLayoutParams();
                    lp.height = DensityUtil.dp2px(getContext(), 155.0F);
                    topBg.setLayoutParams(lp);
                    ImageLoader.load(topAdImg, item.indexAppTopAD.get(0).img);
                    topAdImg.setOnClickListener(new SafeClickListener() {
                        @Override
                        protected void onSafeClick(View v) {
                            JumpRouter.openBanner(getContext(), item.indexAppTopAD.get(0));
                        }
                    });
                }
                if (item.app_color_setting != null) {
                    if (!TextUtils.isEmpty(item.app_color_setting.app_top_bg_color)) {
                        topBg.setBackgroundColor(Color.parseColor(item.app_color_setting.app_top_bg_color));
                    }
                    if (!TextUtils.isEmpty(item.app_color_setting.app_top_bg_img)) {
                        ImageLoader.load(topImg, item.app_color_setting.app_top_bg_img);
                    }
                    // The one font color is used for the selected text, the unselected text and
                    // the indicator alike.
                    if (!TextUtils.isEmpty(item.app_color_setting.app_top_font_color)) {
                        tabLayout.setTextSelectColor(Color.parseColor(item.app_color_setting.app_top_font_color));
                        tabLayout.setTextUnselectColor(Color.parseColor(item.app_color_setting.app_top_font_color));
                        tabLayout.setIndicatorColor(Color.parseColor(item.app_color_setting.app_top_font_color));
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the badge popup so it does not outlive the fragment.
        if (msgBadge != null) {
            msgBadge.dismiss();
        }
    }

    @Override
    protected void onContentViewReady(View view) {
        super.onContentViewReady(view);
        // Titles and fragments are built in matching order, so index 0 is the recommend tab and
        // indexes 1 to 3 are goods lists. The strip shows tabTitles, not the titles passed to
        // GoodsListFragment.newInstance.
        fragments = new ArrayList<>();

        tabTitles = new ArrayList<>();
        tabTitles.add("推荐");
        tabTitles.add("普药");
        tabTitles.add("器械");
        tabTitles.add("保健品");

        recommendFragment = RecommendFragment.create();
        // Gives the recommend tab a reference back to this fragment.
        recommendFragment.setParent(this);
        fragments.add(recommendFragment);
        fragments.add(GoodsListFragment.newInstance("普药", AppSession.getPharmacyWords()));
        fragments.add(GoodsListFragment.newInstance("器械专区", AppSession.getEquipmentWords()));
        fragments.add(GoodsListFragment.newInstance("保健品专区", AppSession.getHealthWords()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }
}
