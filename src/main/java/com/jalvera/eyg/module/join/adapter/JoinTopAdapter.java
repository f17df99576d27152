/*
 * Renders each JoinLiatAll section as a header (name and image), an optional banner and a
 * horizontal strip of products. Items come from the section's units, chosen by their position
 * string: units containing "Banner" feed the banner, and those containing "List" feed the strip.
 * The strip gets a fresh JoinTopItemAdapter on each bind. Taps go through the listener as event
 * 101 for strip items and 102 for banner items, each carrying the tapped HomeItem. Binding casts
 * the context to LifecycleOwner and to Activity, so the host must be an Activity that is also a
 * LifecycleOwner.
 */
package com.jalvera.eyg.module.join.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.HomeItem;
import com.jalvera.eyg.bean.common.JoinLiatAll;
import com.jalvera.eyg.tools.DensityUtil;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import app.home.banner2.HomeBannerAdapter;

import java.util.ArrayList;
import java.util.List;

public class JoinTopAdapter extends BaseQuickAdapter<JoinLiatAll, BaseViewHolder> {
    /**
     * This field is public and may be null; click handlers reach it through getListener, which
     * substitutes a no-op listener.
     */
    public OnViewChangeListener listener;

    public JoinTopAdapter(OnViewChangeListener listener, List<JoinLiatAll> list) {
        super(R.layout.re_item_join_top, list);
        this.listener = listener;
    }

    /**
     * Matching is a case-sensitive substring test, so a unit whose position contains both "Banner"
     * and "List" feeds both lists. Matching units are concatenated in their original order.
     */
    private List<HomeItem> getBannerItems(JoinLiatAll homeTitle) {
        List<HomeItem> items = new ArrayList<>();
        for (int i = 0; i < homeTitle.unitAllList.size(); i++) {
            if (homeTitle.unitAllList.get(i).getPosition().contains("Banner")) {
                items.addAll(homeTitle.unitAllList.get(i).getItems());
            }
        }
        return items;
    }

    private List<HomeItem> getListItems(JoinLiatAll homeTitle) {
        List<HomeItem> items = new ArrayList<>();
        for (int i = 0; i < homeTitle.unitAllList.size(); i++) {
            if (homeTitle.unitAllList.get(i).getPosition().contains("List")) {
                items.addAll(homeTitle.unitAllList.get(i).getItems());
            }
        }
        return items;
    }

    private void bindItem(BaseViewHolder holder, JoinLiatAll joinLiatAll) {
        List<HomeItem> items = getListItems(joinLiatAll);
        List<HomeItem> itemsBanner = getBannerItems(joinLiatAll);
        holder.setText(R.id.join_top_item_top_name, joinLiatAll.name);
        holder.setImageResource(R.id.join_top_item_top_img, joinLiatAll.img);

        // When there are no banner items the banner is hidden, but it is still resized and given a
        // click listener further down.
        if (!ListUtils.isEmpty(itemsBanner)) {
            holder.setGone(R.id.join_top_item_banner, false);
            Banner banner = holder.getView(R.id.join_top_item_banner);
            banner.setAdapter(new HomeBannerAdapter(itemsBanner));
            //监听
            banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
            banner.start();
        } else {
            holder.setGone(R.id.join_top_item_banner, true);
        }

        RecyclerView recyclerView = holder.getView(R.id.join_top_item_re);
        // A new adapter is built on every bind, including for recycled rows, so the strip always
        // shows this section's items.
        BaseQuickAdapter<HomeItem, BaseViewHolder> adapter = new JoinTopItemAdapter(items);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        //设置点击事件监听
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // items is captured per bind, so position indexes the same list this strip was
                // built from.
                getListener().onViewChange(101, items.get(position));
            }
        });
        Banner recyc = holder.getView(R.id.join_top_item_banner);
        int widthBanner = DensityUtil.getScreenWidth((Activity) getContext());
        ViewGroup.LayoutParams lp = recyc.getLayoutParams();
        // Keeps a 4.16:1 width-to-height ratio based on screen width. For example, a 1080-pixel
        // screen gives 1080 / 4.16 = 259.6, which is truncated to 259.
        lp.height = (int) (widthBanner / 4.16);
        lp.width = widthBanner;
        recyc.setLayoutParams(lp);
        recyc.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                getListener().onViewChange(102, itemsBanner.get(position));
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, JoinLiatAll item) {
        bindItem(helper, item);
    }

    /**
     * Returns a throwaway empty listener when none was supplied, so callers can invoke it without
     * a null check.
     */
    public OnViewChangeListener getListener() {
        return null == listener ? new OnViewChangeListener() {
            @Override
            public void onViewChange(int event, Object... object) {

            }
        } : listener;
    }
}
