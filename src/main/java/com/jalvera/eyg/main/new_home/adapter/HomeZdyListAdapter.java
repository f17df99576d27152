/*
 * Renders each HomeTitleBean as a home section: an optional title image, a title, a "more" button
 * and a nested four-column goods grid. The button routes through JumpRouter using the bean's
 * target_type, url and name. The nested grid uses HomeZdyItemAdapter over the bean's list. Tapping
 * a goods cell opens GoodsDetailActivity for that goods id, or shows a toast when the id is 0.
 */
package com.jalvera.eyg.main.new_home.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.HomeItemGoods;
import com.jalvera.eyg.bean.common.HomeTitleBean;
import com.jalvera.eyg.module.goods.GoodsDetailActivity;
import com.jalvera.eyg.tools.JumpRouter;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;

import java.util.List;

import app.api.ImageLoader;
import app.util.ToastUtils;
import decoration.DividerDecorationBuilder;

public class HomeZdyListAdapter extends BaseQuickAdapter<HomeTitleBean, BaseViewHolder> {

    public HomeZdyListAdapter(List<HomeTitleBean> list) {
        super(R.layout.item_view_home_zdy_list, list);
    }

    /**设置商品列表*/
    private void setupGoodsList(BaseViewHolder holder, List<HomeItemGoods> goods) {
        RecyclerView re = holder.getView(R.id.zdy_list_re);
        // A new child adapter is created and attached on every bind, so the grid always reflects
        // the goods list of the bean being bound.
        HomeZdyItemAdapter adapter = new HomeZdyItemAdapter(goods);
        re.setAdapter(adapter);
        re.setLayoutManager(new GridLayoutManager(getContext(),4));
        // With nested scrolling off, the inner grid does not scroll by itself, and the outer home
        // list handles scrolling.
        re.setNestedScrollingEnabled(false);
        // The holder's RecyclerView is reused across binds. Without this check, each rebind would
        // add one more divider decoration, and the dividers would get thicker.
        if (re.getItemDecorationCount() == 0) {
            re.addItemDecoration(new DividerDecorationBuilder(getContext())
                    .setHorizontalSize(1.0F)
                    .setVerticalSize(1.0F)
                    .setColor(getContext().getColor(R.color.C6))
                    .setShowLastLine(false)
                    .build());
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A goods id of 0 means there is no product to open, so the user gets a toast and
                // no detail page starts.
                if (goods.get(position).id==0){
                    ToastUtils.showToast(getContext(),"未查询到商品信息");
                    return;
                }
                GoodsDetailActivity.start(getContext(), goods.get(position).id);

            }
        });
    }

    @Override
    protected void convert( BaseViewHolder baseViewHolder,HomeTitleBean item) {
        // The title image is hidden when img is null or "". The load call below still runs in that
        // case.
        baseViewHolder.setGone(R.id.zdy_list_title_img, TextUtils.isEmpty(item.img));
        ImageLoader.load(baseViewHolder.getView(R.id.zdy_list_title_img),item.img);
        baseViewHolder.setText(R.id.zdy_list_title,item.name);
        // The listener is reassigned on every bind, so the click uses the item currently bound
        // rather than one from an earlier recycle.
        baseViewHolder.getView(R.id.zdy_btn_more).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                JumpRouter.openByTypeWithTitle(getContext(),item.target_type,item.url,item.name);
            }
        });
        setupGoodsList(baseViewHolder, item.list);
    }
}
