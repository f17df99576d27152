/*
 * Screen that shows every promotion zone as a horizontal title strip above a ViewPager, with one
 * fragment per zone and a banner for the selected zone. Loading runs as a chain: initData fetches
 * a theme color, and every outcome of that request goes on to loadZoneTitles, which fetches the
 * zone list and passes the color into each fragment it builds. The titles list is shared by the
 * strip adapter, the pager callbacks and selectTab. Every selection (a tap, a swipe or the first
 * one after loading) goes through selectTab plus a pager move and a strip scroll, so the three
 * views stay in step. The chooseId extra picks the zone that opens first, and zero or an unknown
 * id opens the first zone.
 */
package com.jalvera.eyg.module.zone_all;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.zone_bean.ZTitleBean;
import com.jalvera.eyg.module.zone_all.adapter.ZoneTitleAdapter;
import com.jalvera.eyg.module.zone_all.view.ZoneAllBannerView;
import com.jalvera.eyg.tools.CenterLayoutManager;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXActivity;

import app.api.ApiRequests;
import app.request.JsonCallback;

import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import pager.ZonePagerAdapter;

import zone.CombZoneFragment;
import zone.CouponZoneFragment;
import zone.DefaultZoneFragment;
import zone.ZoneMzGoodsFragment;
import zone.ZonePtFragment;
import zone.ZoneTjGoodsFragment;

public class ZoneAllActivity extends BaseXActivity {

    private ZoneAllBannerView bannerView;
    private LinearLayout zoneLayout;
    private RecyclerView zoneRecycler;
    private ViewPager viewPager;

    private ZoneTitleAdapter titleAdapter;
    private ZonePagerAdapter pagerAdapter;

    /**
     * Zone list behind the title strip, replaced by the server list once loaded; selectTab sets
     * isCheck on its entries and then refreshes titleAdapter.
     */
    private List<ZTitleBean> titles;
    /**
     * Pages handed to the pager adapter, appended in the same order as titles, so page i belongs
     * to zone i.
     */
    private ArrayList<Fragment> fragments;
    private ArrayList<String> tabNames;

    private CenterLayoutManager layoutManager;

    /**
     * Zone id to open first, read from the start extra; 0 means no preference.
     */
    private int chooseId;

    /**
     * Pass 0 as chooseId to open on the first zone.
     */
    public static void start(Context context, int chooseId) {
        Intent intent = new Intent(context, ZoneAllActivity.class);
        intent.putExtra("chooseId", chooseId);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        loadThemeColor();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Titles and pages share indexes, so a tapped title selects that tab, moves the pager to
        // the same index and scrolls the strip to it.
        titleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectTab(position);
                viewPager.setCurrentItem(position);
                layoutManager.smoothScrollToPosition(zoneRecycler, new RecyclerView.State(), position);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // A swipe has already moved the pager, so only the tab state and the strip scroll are
            // updated here.
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                layoutManager.smoothScrollToPosition(zoneRecycler, new RecyclerView.State(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();

        zoneLayout = findViewById(R.id.view_zone_lyout);
        bannerView = findViewById(R.id.zone_banner_view);

        zoneRecycler = findViewById(R.id.zone_re);
        viewPager = findViewById(R.id.zone_pager);

        // titleAdapter is created in initArgs, so this needs initArgs to have run first.
        zoneRecycler.setAdapter(titleAdapter);
        layoutManager = new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false);
        zoneRecycler.setLayoutManager(layoutManager);
        viewPager = findViewById(R.id.zone_pager);
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);

        setTitleText("促销专区");
        setTopVisible(true);
        setTitleBarVisible(true);

        // Falls back to 0, which means no preferred zone, when the extra is missing.
        chooseId = getIntent().getIntExtra("chooseId", 0);

        tabNames = new ArrayList<>();
        fragments = new ArrayList<>();

        titles = new ArrayList<>();
        // Starts empty so the strip can be attached before the zones arrive.
        titleAdapter = new ZoneTitleAdapter(titles);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_zone_all;
    }

    /**
     * Shows the loading view and fetches the background color. A success with code "000000" and a
     * non-empty content string applies that string to the zone layout and hands it on. Any other
     * outcome hands on the fallback "#FA735D", so the zone list is requested in every case.
     */
    private void loadThemeColor() {
        showLoadingView();

        ApiRequests.getPromotionBackground().submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                loadZoneTitles("#FA735D");
            }

            @Override
            public void onSuccess(ResponseData<String> entity) {
                if (entity.getCode().equals("000000")) {
                    if (!TextUtils.isEmpty(entity.getContent())) {
                        loadZoneTitles(entity.getContent());
                        zoneLayout.setBackgroundColor(Color.parseColor(entity.getContent()));
                    } else {
                        loadZoneTitles("#FA735D");
                    }
                } else {
                    loadZoneTitles("#FA735D");
                }
            }
        });
    }

    /**
     * Hides the loading view on both outcomes, then builds one fragment per zone with the given
     * color. An empty list shows a toast and closes the screen, because there would be no tab to
     * select.
     */
    private void loadZoneTitles(String color) {
        ApiRequests.getPromotionMenus().submit(new JsonCallback<ResponseData<List<ZTitleBean>>>() {
            @Override
            public void onFailure(ERR err) {
                hideLoadingView();
            }

            @Override
            public void onSuccess(ResponseData<List<ZTitleBean>> entity) {
                hideLoadingView();
                if (entity.getCode().equals("000000")) {
                    if (ListUtils.isEmpty(entity.getContent())) {
                        ToastUtils.showToast(ZoneAllActivity.this, "促销专区暂无数据");
                        finish();
                        return;
                    }

                    titles = entity.getContent();
                    // Drops earlier pages before the loop appends one tab name and one fragment
                    // per zone, in list order.
                    fragments.clear();

                    for (int i = 0; i < titles.size(); i++) {
                        tabNames.add(titles.get(i).name);
                        // The numeric zone id is passed on as a string.
                        fragments.add(createZoneFragment(
                                titles.get(i).url, titles.get(i).id + "", color));
                    }

                    pagerAdapter = new ZonePagerAdapter(getSupportFragmentManager(), fragments, tabNames);
                    viewPager.setAdapter(pagerAdapter);

                    titleAdapter.setNewData(titles);

                    // Runs after the current main-thread work, once the adapters just set are in
                    // place.
                    viewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            // 选中 chooseId 对应的专区，找不到时选第一个
                            int choosePosition = 0;
                            // Example: ids [5, 9, 12] with chooseId 9 give position 1; chooseId 7
                            // matches nothing and keeps 0.
                            if (chooseId != 0) {
                                for (int i = 0; i < titles.size(); i++) {
                                    if (titles.get(i).id == chooseId) {
                                        choosePosition = i;
                                        break;
                                    }
                                }
                            }

                            selectTab(choosePosition);
                            // false jumps straight to the page with no scroll animation.
                            viewPager.setCurrentItem(choosePosition, false);

                            layoutManager.smoothScrollToPosition(zoneRecycler,
                                    new RecyclerView.State(), choosePosition);
                        }
                    });
                } else {
                    ToastUtils.showToast(ZoneAllActivity.this, entity.getMessage());
                }
            }
        });
    }

    /**
     * Maps the zone's url key to a fragment type. Only specialZone, mzZone and the default pass
     * the zone id; the others take just the color. Any unrecognised key gets DefaultZoneFragment.
     */
    private Fragment createZoneFragment(String url, String id, String color) {
        switch (url) {
            case "specialZone":
                return ZoneTjGoodsFragment.newInstance(id, color);
            case "groupZone": // 拼团
                return ZonePtFragment.newInstance(color);
            case "combZone": //组合实惠
                return CombZoneFragment.newInstance(color);
            case "mzZone": // 买赠商品
                return ZoneMzGoodsFragment.newInstance(id, color);
            case "useCoupon":
                return CouponZoneFragment.newInstance(color);
            default: // 默认
                return DefaultZoneFragment.newInstance(id, color);
        }
    }

    /**
     * Clears isCheck on every zone, sets it on index and redraws the strip. It then gives the
     * banner that zone's banner_app image, or an empty list when it has none. index must be a
     * valid position in titles.
     */
    private void selectTab(int index) {
        for (int i = 0; i < titles.size(); i++) {
            titles.get(i).isCheck = false;
        }
        titles.get(index).isCheck = true;
        titleAdapter.notifyDataSetChanged();

        List<String> images = new ArrayList<>();
        if (!TextUtils.isEmpty(titles.get(index).banner_app)) {
            images.add(titles.get(index).banner_app);
        }
        bannerView.setData(images);
    }

}
