/*
 * A home-page gift-promotion section in a two-column grid, capped at six rows. Each row shows the
 * item's image, name, specification and formatted selling price. Row taps go to the base
 * onItemClick with the bound HomeItem, and the more action opens PromotionActivity.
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
import com.jalvera.eyg.module.columncx.PromotionActivity;
import com.jalvera.eyg.tools.PriceFormatter;

/**
 * 买赠
 */
public class BuyGiftFragment extends BaseHomeFragment {
    @Override
    public void onAdvClick() {

    }


    @Override
    protected int getSpanCount() {
        return 2;
    }

    @Override
    public void onMoreAction() {
        PromotionActivity.start(getContext());
    }

    @Override
    public int getItemCount() {
        // Caps the count at six using goodsItems directly rather than the base count. Nine items
        // give 6 and four items give 4.
        return goodsItems.size() <= 6 ? goodsItems.size() : 6;
    }

    @Override
    public void bindGoodsViewHolder(RecyclerView.ViewHolder holder, int position) {
        BuyGiftHolder buyGiftHolder = (BuyGiftHolder) holder;
        buyGiftHolder.bindItem(position);
    }

    @Override
    public RecyclerView.ViewHolder createGoodsViewHolder(ViewGroup parent, int viewType) {

        // Inflates with context3, which loadData sets, so row creation depends on loadData having
        // run first.
        View rootView = LayoutInflater.from(context3).inflate(R.layout.item_activit_centent_mzhg, parent, false);
        return new BuyGiftHolder(rootView);
    }

    private Context context3;

    @Override
    protected void loadData() {
        context3 = getContext();
        setHeader("", "");
    }

    /**
     * Holds the row's views and the HomeItem from the last bindItem, so a click refers to the data
     * the row currently shows.
     */
    class BuyGiftHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView icon;
        private TextView nameText, modelText, tagText, priceText;
        private HomeItem item;

        public BuyGiftHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            icon = itemView.findViewById(R.id.iv_img);
            nameText = itemView.findViewById(R.id.tv_name);
            modelText = itemView.findViewById(R.id.tv_model);
            tagText = itemView.findViewById(R.id.tv_tag);
            priceText = itemView.findViewById(R.id.tv_price);
            // The tag text is set once when the holder is created, and bindItem never changes it.
            tagText.setText("");
        }

        public void bindItem(int pos) {

            // The item comes from the base list by adapter position. Its selling price goes
            // through PriceFormatter the same way as in the other home sections.
            item = (HomeItem) getGoodsItem(pos);
            ImageLoader.load(icon, item.getImg());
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
