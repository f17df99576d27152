/*
 * Shows the new arrivals module of the home page on BaseHomeFragment, with each card giving the
 * selling price and a struck-through retail price. loadData stores the context and sets the
 * header. createGoodsViewHolder inflates with that stored context, so it must run after loadData.
 * Bound holders keep their HomeItem so a tap passes it to onItemClick.
 */
package com.jalvera.eyg.main.home.activity;

import android.content.Context;
import android.graphics.Paint;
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
 * 新品上市商品模块（首页使用的 BaseHomeFragment）
 */
public class NewGoodFragment extends BaseHomeFragment {
    /**
     * Stored by loadData; null until then.
     */
    private Context context;

    @Override
    protected int getSpanCount() {
        // Returns 0 here, unlike the two and three returned by the other home modules.
        return 0;
    }

    @Override
    protected void loadData() {
        context = getContext();
        setHeader("新品上架", "");
    }

    @Override
    public void onMoreAction() {

    }

    @Override
    public void onAdvClick() {

    }

    @Override
    public RecyclerView.ViewHolder createGoodsViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_activit_centent_xpsj, parent, false);
        return new NewGoodHolder(view);
    }

    @Override
    public void bindGoodsViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((NewGoodHolder) holder).bind(position);
    }

    class NewGoodHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private HomeItem item;
        private ImageView imageView;
        private TextView nameText, modelText, priceText, originalPriceText;

        public NewGoodHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
            nameText = itemView.findViewById(R.id.tv_name);
            modelText = itemView.findViewById(R.id.tv_model);
            priceText = itemView.findViewById(R.id.tv_price);
            // tv_price_0 carries the retail price shown beside the selling price.
            originalPriceText = itemView.findViewById(R.id.tv_price_0);
            // 中划线
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.setOnClickListener(this);
        }

        public void bind(int position) {
            // The position is resolved through the base class on each bind, and the item is kept
            // for onClick.
            item = (HomeItem) getGoodsItem(position);
            ImageLoader.load(imageView, item.getImg());
            nameText.setText(item.getName());
            priceText.setText(PriceFormatter.format(item.getSellingPrice()));
            // Both prices go through PriceFormatter, so they display in the same format.
            originalPriceText.setText(PriceFormatter.format(item.getRetailPrice()));
            modelText.setText(item.getSpecification());

        }

        @Override
        public void onClick(View v) {
            onItemClick(item);
        }
    }
}
