/*
 * Binds home sections that show a title above a two-column grid of goods. For each section,
 * convert sets the name, and bindGoodsList attaches a new HomeZq2ListItemAdapter over the
 * section's list. Tapping a cell opens that goods entry's detail page.
 */
package com.jalvera.eyg.main.new_home.view.banner_adapter;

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

import java.util.List;

import app.util.ToastUtils;

public class HomeZq2ListAdapter extends BaseQuickAdapter<HomeTitleBean,BaseViewHolder> {

    private void bindGoodsList(BaseViewHolder helper, List<HomeItemGoods> goodsList){
        RecyclerView rv = helper.getView(R.id.view_zq2_re);
        BaseQuickAdapter<HomeItemGoods, BaseViewHolder> adapter = new HomeZq2ListItemAdapter(goodsList);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Nested scrolling is off so the grid does not scroll on its own inside the outer list.
        rv.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // An id of 0 marks an entry with nothing to open, so a toast is shown instead of
                // the detail page. The listener reads the same goodsList captured here, so
                // position indexes it directly.
                if(goodsList.get(position).id == 0){
                    ToastUtils.showToast(getContext(),"未查询到商品信息");
                    return;
                }
                GoodsDetailActivity.start(getContext(), goodsList.get(position).id);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTitleBean item) {
        helper.setText(R.id.view_zq2_title, item.name);
        bindGoodsList(helper, item.list);
    }

    protected HomeZq2ListAdapter() {
        super(0);
        addChildClickViewIds(R.id.view_zq2_more);
    }
}
