/*
 * A home-page section that shows brand logos from BaseHomeFragment's goods list in a four-column
 * grid, at most twelve. Tapping a logo opens GoodListActivity filtered by that brand's id and
 * titled with its name. The more action opens BrandAreaActivity.
 */
package com.jalvera.eyg.main.home.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ImageLoader;
import app.home.base.BaseHomeFragment;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.GoodsWords;
import com.jalvera.eyg.bean.common.HomeItem;
import com.jalvera.eyg.module.columnbrand.BrandAreaActivity;
import com.jalvera.eyg.module.product.GoodListActivity;

/**
 * 品牌馆
 */
public class BrandFragment extends BaseHomeFragment {

    @Override
    public void onAdvClick() {

    }

    @Override
    public void onMoreAction() {
        BrandAreaActivity.start(getContext());
    }

    @Override
    protected int getSpanCount() {
        return 4;
    }

    /**
     * Caps the base count at 12, so 20 brands show 12 and 7 brands show 7.
     */
    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        if (count > 12) {
            count = 12;
        }
        return count;
    }


    @Override
    public void bindGoodsViewHolder(RecyclerView.ViewHolder holder, int position) {
        BrandHolder brandHolder = (BrandHolder) holder;
        brandHolder.bindItem(position);
    }

    @Override
    public RecyclerView.ViewHolder createGoodsViewHolder(ViewGroup parent, int viewType) {

        // Inflates with context2, which loadData sets, so rows can only be created after loadData
        // has run.
        View rootView = LayoutInflater.from(context2).inflate(R.layout.item_activit_centent_brand, parent, false);
        return new BrandHolder(rootView);
    }

    /**
     * The context captured in loadData and used to inflate brand rows.
     */
    private Context context2;

    @Override
    protected void loadData() {
        context2 = getContext();
        setHeader("", "");
    }

    class BrandHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView icon;

        private HomeItem item;

        public BrandHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_brand);
            itemView.setOnClickListener(this);
        }

        /**
         * Keeps the HomeItem for this position so onClick uses the brand the row currently shows,
         * even after the row is recycled.
         */
        public void bindItem(int pos) {

            item = (HomeItem) getGoodsItem(pos);
            ImageLoader.load(icon, item.getImg());
        }

        @Override
        public void onClick(View v) {

            // The brand id is put into GoodsWords as a string, and the item name becomes the list
            // screen's title.
            GoodsWords goodsWords = new GoodsWords();
            goodsWords.brandId = item.getId() + "";
            GoodListActivity.launch(getContext(),item.getName(), goodsWords);
        }
    }
}
