/*
 * Shows the recommended-for-you module of the home page in three columns, built on
 * BaseHomeFragment, which supplies the list data, the header and item click handling. Unlike the
 * sibling modules, bindGoodsViewHolder looks up the HomeItem itself and hands it to the holder.
 * The holder stores it so a tap reports it through onItemClick.
 */
package com.jalvera.eyg.main.home.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ImageLoader;
import app.home.base.BaseHomeFragment;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.HomeItem;
import com.jalvera.eyg.tools.PriceFormatter;

/**
 * 为你推荐商品模块（首页使用的 BaseHomeFragment）
 */
public class RecommendFragment extends BaseHomeFragment {
    @Override
    protected int getSpanCount() {
        // Three columns, one more than the family and seasonal modules.
        return 3;
    }

    @Override
    protected void loadData() {
        setHeader("为你推荐", "");
    }

    @Override
    public void onMoreAction() {

    }

    @Override
    public void onAdvClick() {

    }

    @Override
    public RecyclerView.ViewHolder createGoodsViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_activit_centent_recommend, parent, false);
        return new RecommendHolder(view);
    }

    /**
     * Fetches and casts the item here, so RecommendHolder.bind works on any HomeItem without
     * knowing positions.
     */
    @Override
    public void bindGoodsViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecommendHolder) holder).bind((HomeItem) getGoodsItem(position));
    }

    class RecommendHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private HomeItem item;
        private ImageView imageView;
        private TextView nameText, priceText, modelText;

        public RecommendHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
            nameText = itemView.findViewById(R.id.tv_name);
            priceText = itemView.findViewById(R.id.tv_price);
            modelText = itemView.findViewById(R.id.tv_model);
            itemView.setOnClickListener(this);
        }

        /**
         * Saving the item first lets onClick report whatever was bound last; the rest only copies
         * its image, name, price and specification into the views.
         */
        public void bind(HomeItem item) {
            this.item = item;
            ImageLoader.load(imageView, item.getImg());
            nameText.setText(item.getName());
            priceText.setText(PriceFormatter.format(item.getSellingPrice()));
            modelText.setText(item.getSpecification());
        }

        @Override
        public void onClick(View v) {
            onItemClick(item);
        }
    }
}
