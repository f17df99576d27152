/*
 * Builds the home recommendation tab from two chained requests. loadHome fetches the home sections
 * and fills each section view, then loadGoods(1) fetches the first goods page, with the goods
 * banners that loadHome stored placed first. Pull-to-refresh runs loadHome again, and load-more
 * asks for the page after goodsView's current one. After the first home answer, checkPopups shows
 * the popup advertisement. If there is none, if the request fails, or once the ad reports closing
 * through onViewChange, showNotice pops up the first unread notice. The parent HomeFragment, set
 * through setParent, receives the top banner data and gates refreshData.
 */
package fragment;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.JpfPageResult;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.HomeItem;
import com.jalvera.eyg.bean.common.HomeTitleBean;
import com.jalvera.eyg.bean.common.NoticeData;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.bean.home_bean.HomeBanner;
import com.jalvera.eyg.bean.home_bean.NewHomeItem;
import com.jalvera.eyg.bean.home_bean.PageList;
import com.jalvera.eyg.main.new_home.pop.HomeAdvertisementPop;
import com.jalvera.eyg.main.new_home.pop.HomeGgPop;
import com.jalvera.eyg.main.new_home.view.HomeBannerView;
import com.jalvera.eyg.main.new_home.view.HomeBrandView;
import com.jalvera.eyg.main.new_home.view.HomeCouponsView;
import com.jalvera.eyg.main.new_home.view.HomeImgsView;
import com.jalvera.eyg.main.new_home.view.HomeMsView;
import com.jalvera.eyg.main.new_home.view.HomeShortcutView;
import com.jalvera.eyg.main.new_home.view.HomeWeekView;
import com.jalvera.eyg.main.new_home.view.HomeZdyView;
import com.jalvera.eyg.main.new_home.view.HomeZqView;
import com.jalvera.eyg.main.new_home.view.but.HomeButGoodsListView;
import com.jalvera.eyg.main.new_home.view.but.HomeButItem;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseContentFragment;
import com.lornelio.xbase.qk.bean.ERR;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import app.request.JsonCallback;
import app.util.ToastUtils;

/**
 * The home page's first tab (推荐): the sections of the shop's home data (banners, shortcut menu, flash sale, pictures,
 * coupons, weekly goods, brands, zones, custom sections) above the recommended goods, which page on at the end;
 * on its first load the home advertisement (if the stand-in has one) and then an unread popup notice pop up.
 */
public class RecommendFragment extends BaseContentFragment implements OnViewChangeListener {

    /**
     * Set through setParent and may stay null; then showSections skips the top banner and
     * refreshData does nothing.
     */
    private HomeFragment parent;
    private SmartRefreshLayout refreshLayout;
    private HomeBannerView bannerView;
    private HomeShortcutView shortcutView;
    private HomeMsView flashSaleView;
    private HomeImgsView imagesView;
    private HomeCouponsView couponsView;
    private HomeWeekView weekView;
    private HomeBrandView brandView;
    private HomeZqView zoneView;
    private HomeZdyView customView;
    private HomeButGoodsListView goodsView;
    /**
     * The goods banners from the latest home answer, kept for loadGoods to put at the head of page
     * 1.
     */
    private List<HomeBanner> goodsBanners;
    /**
     * Set on the first checkPopups call, so the popups are asked for at most once per fragment
     * instance, even across refreshes.
     */
    private boolean popupsChecked;

    public static RecommendFragment create() {
        return new RecommendFragment();
    }

    public void setParent(HomeFragment parent) {
        this.parent = parent;
    }

    /** Reloads the home data and the recommended goods while the home page is on screen. */
    public void refreshData() {
        // Needs the parent attached and this fragment's view created, because loadHome's callbacks
        // use the views found in initView.
        if (parent != null && parent.isAdded() && getView() != null) {
            loadHome();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_recommend;
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout = findView(R.id.home_refresh);
        bannerView = findView(R.id.home_banner_view);
        shortcutView = findView(R.id.home_shortcut_view);
        flashSaleView = findView(R.id.home_ms_view);
        imagesView = findView(R.id.home_imgs_view);
        couponsView = findView(R.id.home_coupons_view);
        weekView = findView(R.id.home_week_view);
        brandView = findView(R.id.home_brand_view);
        zoneView = findView(R.id.home_zq_view);
        customView = findView(R.id.home_zdy_view);
        goodsView = findView(R.id.home_goods_view);
        // Pull-to-refresh reloads everything: the home sections, then goods page 1.
        refreshLayout.setOnRefreshListener(layout -> loadHome());
        // Load-more asks for the page after the one goodsView last got, e.g. page 3 after page 2.
        refreshLayout.setOnLoadMoreListener(layout -> loadGoods(goodsView.getPage() + 1));
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadHome();
    }

    private void loadHome() {
        ApiRequests.getAppAds().submit(new JsonCallback<ResponseData<NewHomeItem>>() {
            @Override
            public void onSuccess(ResponseData<NewHomeItem> data) {
                // The answer may arrive after the fragment detached; then nothing is shown and
                // neither goods nor popups are requested.
                if (getContext() == null) {
                    return;
                }
                // A bad answer keeps the old sections and toasts, but goods still load; loadGoods'
                // callback ends the refresh indicator.
                if ("000000".equals(data.getCode()) && data.getContent() != null) {
                    showSections(data.getContent());
                } else {
                    ToastUtils.showToast(getContext(), data.getMessage());
                }
                loadGoods(1);
                // Runs after every successful home answer, but checkPopups acts only the first
                // time.
                checkPopups();
            }

            @Override
            public void onFailure(ERR err) {
                // On failure only the refresh indicator stops; no goods page is requested.
                refreshLayout.finishRefresh();
            }
        });
    }

    private void showSections(NewHomeItem item) {
        // The parent gets the whole home item for its top banner area.
        if (parent != null) {
            parent.applyTopBanner(item);
        }
        bannerView.setAdvDatas(item.indexAppTopAD);
        // The shortcut menu, flash sale and weekly views keep their previous data when the answer
        // lacks them. The other views are given whatever the answer holds, null included.
        if (!ListUtils.isEmpty(item.app_entry)) {
            shortcutView.setEntries(item.app_entry, item.getApp_entry_num());
        }
        if (item.IndexFlashSale != null) {
            flashSaleView.setData(item.IndexFlashSale);
        }
        imagesView.setDataTop(item.horizontalDisplay);
        imagesView.setDataBut(item.verticalDisplay);
        couponsView.setData(item.appCoupon);
        if (item.selection != null) {
            weekView.setData(item.selection);
        }
        brandView.setData(item.brand);
        // indexZone is split in two: entries with a zone layout go to zoneView, all others to
        // customView.
        zoneView.setData(zones(item.indexZone, true));
        customView.setData(zones(item.indexZone, false));
        // Stored for loadGoods, which loadHome calls right after this method.
        goodsBanners = item.banner;
    }

    /** The zones of the home data that have a zone layout (topics 287-289), or the custom sections (any other). */
    static List<HomeTitleBean> zones(List<HomeTitleBean> all, boolean zoneLayouts) {
        List<HomeTitleBean> zones = new ArrayList<>();
        // A null list gives an empty result.
        for (int i = 0; all != null && i < all.size(); i++) {
            Integer topic = all.get(i).topic_id;
            // Checks whether the topic falls in the range and compares that with the side asked
            // for. Topic 288 passes when zoneLayouts is true, while a null topic or 300 passes
            // when it is false, so each entry lands in exactly one of the two lists.
            if ((topic != null && topic >= 287 && topic <= 289) == zoneLayouts) {
                zones.add(all.get(i));
            }
        }
        return zones;
    }

    /** One page (from 1) of the recommended goods; the first one begins with the home data's goods banners. */
    private void loadGoods(final int page) {
        ApiRequests.getIntelligentGoods(page).submit(new JsonCallback<ResponseData<PageList<Goods>>>() {
            @Override
            public void onSuccess(ResponseData<PageList<Goods>> data) {
                // Both indicators finish for every answer, before the context and code checks, so
                // neither keeps spinning after a bad or late answer.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A detached fragment shows nothing.
                if (getContext() == null) {
                    return;
                }
                if (!"000000".equals(data.getCode()) || data.getContent() == null) {
                    ToastUtils.showToast(getContext(), data.getMessage());
                    return;
                }
                List<HomeButItem> items = new ArrayList<>();
                // Banners lead only page 1 (or lower), as one image item; later pages hold goods
                // only.
                if (page <= 1 && !ListUtils.isEmpty(goodsBanners)) {
                    HomeButItem banners = new HomeButItem(HomeButItem.BUT_ITEM_IMG);
                    banners.banners = goodsBanners;
                    items.add(banners);
                }
                // A null goods list leaves only the banner item on page 1, or nothing on later
                // pages.
                for (int i = 0; data.getContent().list != null && i < data.getContent().list.size(); i++) {
                    HomeButItem goods = new HomeButItem(HomeButItem.BUT_ITEM);
                    goods.goods = data.getContent().list.get(i);
                    items.add(goods);
                }
                // goodsView gets the answer's page number and total pages together with the
                // refresh layout.
                goodsView.updateData(items, data.getContent().pageNumber, data.getContent().totalPage, refreshLayout);
            }

            @Override
            public void onFailure(ERR err) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /** Once per home page: the advertisement (nothing remembers it), then (when it closes) a notice. */
    private void checkPopups() {
        if (popupsChecked) {
            return;
        }
        // The flag is set before the request, so a second home answer arriving meanwhile does not
        // send another one.
        popupsChecked = true;
        ApiRequests.getIndexPopupAd().submit(new JsonCallback<ResponseData<PageList<HomeItem>>>() {
            @Override
            public void onSuccess(ResponseData<PageList<HomeItem>> data) {
                if (getContext() == null) {
                    return;
                }
                // Only the first advertisement in the list is shown; missing content or an empty
                // list counts as none and goes straight to the notice.
                HomeItem ad = data.getContent() == null || ListUtils.isEmpty(data.getContent().list) ? null : data.getContent().list.get(0);
                if (ad == null) {
                    showNotice();
                    return;
                }
                HomeAdvertisementPop pop = new HomeAdvertisementPop(getContext(), ad);
                // This fragment listens to the popup, so its close (code 100 in onViewChange)
                // brings up the notice.
                pop.setOnViewChangeListener(RecommendFragment.this);
                pop.showPopupWindow();
            }

            @Override
            public void onFailure(ERR err) {
                // A failed advertisement request still gives the notice its turn.
                showNotice();
            }
        });
    }

    /** The first unread popup notice (display label 1) pops up; showing it marks it read (HomeGgPop): each one once. */
    private void showNotice() {
        ApiRequests.getSystemMessages().submit(new JsonCallback<ResponseData<JpfPageResult<NoticeData>>>() {
            @Override
            public void onSuccess(ResponseData<JpfPageResult<NoticeData>> data) {
                // With no context or no data, no notice is shown.
                if (getContext() == null || data.getContent() == null || data.getContent().getData() == null) {
                    return;
                }
                for (NoticeData notice : data.getContent().getData()) {
                    // Shows the first notice with read 0 and display label 1, then returns, so any
                    // later unread notices wait for another call.
                    if (notice.getRead() == 0 && notice.getDisplayLabel() == 1) {
                        new HomeGgPop(getContext(), notice).showPopupWindow();
                        return;
                    }
                }
            }

            // A failed notice request shows nothing.
            @Override
            public void onFailure(ERR err) {
            }
        });
    }

    @Override
    public void onViewChange(int what, Object... args) {
        // 100: the advertisement closed
        if (what == 100) {
            // Other codes are ignored.
            showNotice();
        }
    }
}
