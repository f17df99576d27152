/*
 * A home-page goods section in a two-column grid, limited only by the base item count. Each row
 * shows the item's image, name, specification and formatted selling price. Row taps hand the bound
 * HomeItem to the base onItemClick, while the advert and more actions do nothing.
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

public class ChineGoodFragment extends BaseHomeFragment {
    @Override
    public void onAdvClick() {

    }

    @Override
    public void onMoreAction() {

    }

    @Override
    protected int getSpanCount() {
        return 2;
    }


    @Override
    public void bindGoodsViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChineGoodHolder chineGoodHolder = (ChineGoodHolder) holder;
        chineGoodHolder.bindItem(position);
    }

    @Override
    public RecyclerView.ViewHolder createGoodsViewHolder(ViewGroup parent, int viewType) {

        // Inflates with context4, which only loadData assigns, so rows depend on loadData having
        // run first.
        View rootView = LayoutInflater.from(context4).inflate(R.layout.item_activit_centent_zyyp, parent, false);
        return new ChineGoodHolder(rootView);
    }

    /**
     * The context captured in loadData for inflating rows.
     */
    private Context context4;

    @Override
    protected void loadData() {
        context4 = getContext();
        setHeader("", "");
    }

    /**
     * Holds one row's image and text views plus the HomeItem last bound, and registers itself as
     * the row's click listener at creation.
     */
    class ChineGoodHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView icon;
        private TextView nameText, priceText;
        private TextView modelText;
        private HomeItem item;

        public ChineGoodHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_img);
            nameText = itemView.findViewById(R.id.tv_name);
            priceText = itemView.findViewById(R.id.tv_price);
            modelText = itemView.findViewById(R.id.tv_model);
            itemView.setOnClickListener(this);
        }

        public void bindItem(int pos) {
            // Stores the item for this position before filling the views, so a later click passes
            // the same HomeItem the row is showing.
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
