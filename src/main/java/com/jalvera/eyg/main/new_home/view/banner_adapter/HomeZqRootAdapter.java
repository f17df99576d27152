/*
 * Binds the home page's section list and picks one of three layouts for each HomeTitleBean by its
 * item type: 1 is a titled banner, 2 a titled two-column goods grid, and 3 a titled three-column
 * goods grid with dividers. convert fills each type's header, then hands the section's list to
 * bindBanner, bindGoodsList or bindZdyList, and each of these builds a fresh child adapter on
 * every bind. Every click listener set here first sends a logged-out user to XLoginActivity. After
 * that, goods taps skip entries whose id is 0 and open GoodsDetailActivity for the others.
 */
package com.jalvera.eyg.main.new_home.view.banner_adapter;

import android.graphics.Outline;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.bean.common.HomeItemGoods;
import com.jalvera.eyg.bean.common.HomeTitleBean;
import com.jalvera.eyg.main.new_home.adapter.HomeZdyItemAdapter;
import com.jalvera.eyg.module.goods.GoodsDetailActivity;
import com.jalvera.eyg.module.login.XLoginActivity;
import com.jalvera.eyg.tools.DensityUtil;
import com.jalvera.eyg.tools.JumpRouter;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

import homebanner.BannerImageAdapter;

import app.api.ImageLoader;

import decoration.DividerDecorationBuilder;

import app.util.ToastUtils;

// 使用多布局
public class HomeZqRootAdapter extends BaseMultiItemQuickAdapter<HomeTitleBean, BaseViewHolder> {

    /**
     * These type numbers must match the item type that each HomeTitleBean reports, because convert
     * switches on the same values 1, 2 and 3.
     */
    public HomeZqRootAdapter(List<HomeTitleBean> data) {
        super(data);
        addItemType(1, R.layout.re_home_zq1);
        addItemType(2, R.layout.re_home_zq2);
        addItemType(3, R.layout.item_view_home_zdy_list);
    }

    /**
     * Here each banner slide is treated as a goods entry, unlike in HomeZq1ListAdapter. The tapped
     * position indexes titleBean.list to find the id to open.
     */
    private void bindBanner(BaseViewHolder helper, HomeTitleBean titleBean) {
        Banner bannerView = helper.getView(R.id.view_zq1_banner);
        // The context must implement LifecycleOwner, such as an activity, or this cast throws.
        bannerView.setAdapter(new BannerImageAdapter(titleBean.list))
                .addBannerLifecycleObserver((LifecycleOwner) getContext());
        bannerView.setLoopTime(5000);
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                if (!MyApp.getInstance().isLogin() ) {
                    XLoginActivity.start(getContext());
                    return;
                }

                if (titleBean.list.get(position).id == 0){
                    ToastUtils.showToast(getContext() ,"未查询到商品信息");
                    return;
                }
                GoodsDetailActivity.start(getContext() ,titleBean.list.get(position).id);
            }
        });
        bannerView.setIndicator(new CircleIndicator(getContext()));
        // 设置圆角
        bannerView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtil.dp2px(getContext(), 10));
            }
        });
        bannerView.setClipToOutline(true);

        // Indicator dots are 8dp wide normally and 10dp when selected, spaced 6dp apart, and
        // coloured C4 normally and C1 when selected.
        bannerView.setIndicatorWidth(DensityUtil.dp2px(getContext(), 8), DensityUtil.dp2px(getContext(), 10));
        bannerView.setIndicatorSelectedColor(getContext().getResources().getColor(R.color.C1));
        bannerView.setIndicatorNormalColor(getContext().getResources().getColor(R.color.C4));
        bannerView.addBannerLifecycleObserver((LifecycleOwner) getContext());
        bannerView.setIndicatorSpace(DensityUtil.dp2px(getContext(), 6));
    }

    /**
     * This is the same two-column grid as in HomeZq2ListAdapter, with the login check placed ahead
     * of the id check.
     */
    private void bindGoodsList(BaseViewHolder helper, List<HomeItemGoods> goodsList) {
        RecyclerView rv = helper.getView(R.id.view_zq2_re);
        BaseQuickAdapter<HomeItemGoods, BaseViewHolder> adapter = new HomeZq2ListItemAdapter(goodsList);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                if (!MyApp.getInstance().isLogin() ) {
                    XLoginActivity.start(getContext());
                    return;
                }

                if (goodsList.get(position).id == 0) {
                    ToastUtils.showToast(getContext(), "未查询到商品信息");
                    return;
                }
                GoodsDetailActivity.start(getContext(), goodsList.get(position).id);
            }
        });
    }

    private void bindZdyList(BaseViewHolder helper, List<HomeItemGoods> goodsList) {
        RecyclerView rv = helper.getView(R.id.zdy_list_re);
        BaseQuickAdapter<HomeItemGoods, BaseViewHolder> adapter = new HomeZdyItemAdapter(goodsList);
        rv.setAdapter(adapter);
        // Three columns per row, so a list of 7 goods fills rows of 3, 3 and 1.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv.setNestedScrollingEnabled(false);

        // The RecyclerView belongs to a holder that is reused and rebound, while the adapter is
        // replaced on each bind. The count check adds the divider only once; without it, each
        // rebind would stack another divider decoration.
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new DividerDecorationBuilder(getContext())
                    .setHorizontalSpan(1)
                    .setVerticalSpan(1)
                    .setColor(getContext().getColor(R.color.C6))
                    .setShowLastLine(false)
                    .build());
        }

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                if (!MyApp.getInstance().isLogin() ) {
                    XLoginActivity.start(getContext());
                    return;
                }

                if (goodsList.get(position).id == 0) {
                    ToastUtils.showToast(getContext(), "未查询到商品信息");
                    return;
                }
                GoodsDetailActivity.start(getContext(), goodsList.get(position).id);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTitleBean item) {
        // The view type decides which ids exist in the holder, so each case touches only views
        // from its own layout.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.view_zq1_title, item.name);
                ImageLoader.load((ImageView) helper.getView(R.id.view_zq1_img), item.img);
                // The listener is replaced on each bind so it captures the current item. A tap
                // opens the section's target and passes its name as the title.
                helper.getView(R.id.view_zq1_more).setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        if (!MyApp.getInstance().isLogin() ) {
                            XLoginActivity.start(getContext());
                            return;
                        }
                        // 点击更多
                        JumpRouter.openByTypeWithTitle(getContext() ,item.target_type ,item.url, item.name);
                    }
                });
                bindBanner(helper, item);
                break;
            case 2:
                helper.setText(R.id.view_zq2_title, item.name);
                ImageLoader.load((ImageView) helper.getView(R.id.view_zq2_img), item.img);
                helper.getView(R.id.view_zq2_more).setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        if (!MyApp.getInstance().isLogin() ) {
                            XLoginActivity.start(getContext());
                            return;
                        }
                        // 点击更多
                        JumpRouter.openByTypeWithTitle(getContext() ,item.target_type ,item.url, item.name);
                    }
                });
                bindGoodsList(helper, item.list);
                break;
            case 3:
                // The title image is hidden when img is null or empty, and the load call below
                // still runs in either case.
                helper.setGone(R.id.zdy_list_title_img , TextUtils.isEmpty(item.img));
                ImageLoader.load((ImageView) helper.getView(R.id.zdy_list_title_img), item.img);
                helper.setText(R.id.zdy_list_title ,item.name);
                helper.getView(R.id.zdy_btn_more).setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        if (!MyApp.getInstance().isLogin() ) {
                            XLoginActivity.start(getContext());
                            return;
                        }
                        // 点击更多
                        JumpRouter.openByTypeWithTitle(getContext() ,item.target_type ,item.url, item.name);
                    }
                });
                bindZdyList(helper, item.list);
            default:
                break;
        }
    }
}
