/*
 * Shows the family health goods module of the home page as a two-column block built on
 * BaseHomeFragment, which supplies the list data, the header and item click handling. loadData
 * stores the context and sets the header. The base class then gets holders from
 * createGoodsViewHolder and fills them through bindGoodsViewHolder. Each holder keeps its
 * HomeItem, so a tap reports that item through onItemClick.
 */
package com.jalvera.eyg.main.home.activity;

import android.content.Context;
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
 * 家庭保健商品模块（首页使用的 BaseHomeFragment）
 */
public class FamilyGoodFragment extends BaseHomeFragment {
    /**
     * Set in loadData and used for inflation, so createGoodsViewHolder depends on loadData having
     * run first.
     */
    private Context context;

    @Override
    protected int getSpanCount() {
        return 2;
    }

    @Override
    protected void loadData() {
        context = getContext();
        setHeader("家庭保健", "");

    }


    /**
     * More and ad clicks do nothing in this module.
     */
    @Override
    public void onMoreAction() {

    }

    @Override
    public void onAdvClick() {

    }

    @Override
    public RecyclerView.ViewHolder createGoodsViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_activit_centent_jtbj, parent, false);
        return new FamilyGoodHolder(view);
    }

    /**
     * The cast holds because createGoodsViewHolder only returns FamilyGoodHolder.
     */
    @Override
    public void bindGoodsViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FamilyGoodHolder) holder).bind(position);
    }

    class FamilyGoodHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private HomeItem item;
        private ImageView imageView;
        private TextView nameText, priceText, modelText;

        public FamilyGoodHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
            nameText = itemView.findViewById(R.id.tv_name);
            priceText = itemView.findViewById(R.id.tv_price);
            modelText = itemView.findViewById(R.id.tv_model);
            itemView.setOnClickListener(this);
        }

        public void bind(int position) {
            // Stored so onClick reports the item bound last, which changes when RecyclerView
            // recycles the holder for another position.
            item = (HomeItem) getGoodsItem(position);
            ImageLoader.load(imageView, item.getImg());
            nameText.setText(item.getName());
            modelText.setText(item.getSpecification());
            priceText.setText(PriceFormatter.format(item.getSellingPrice()));
        }

        @Override
        public void onClick(View v) {
            onItemClick(item);
        }
    }
}
