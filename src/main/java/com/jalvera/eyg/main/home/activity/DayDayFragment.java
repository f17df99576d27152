/*
 * A home-page deal section listing goods with image, name, specification, selling price and a
 * struck-through retail price. Rows inflate from getContext directly. Row taps hand the bound
 * HomeItem to the base onItemClick, and the advert and more actions do nothing.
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

public class DayDayFragment extends BaseHomeFragment {
    @Override
    public void onAdvClick() {

    }

    @Override
    protected int getSpanCount() {
        return 0;
    }

    @Override
    public void onMoreAction() {

    }

    @Override
    public void bindGoodsViewHolder(RecyclerView.ViewHolder holder, int position) {
        DayDayHolder couponHolder = (DayDayHolder) holder;
        couponHolder.bindItem(position);
    }

    @Override
    public RecyclerView.ViewHolder createGoodsViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_day, parent, false);
        return new DayDayHolder(rootView);
    }

    @Override
    protected void loadData() {
        context5 = getContext();
        setHeader("", "");
    }

    /**
     * Holds one row's views and the last bound HomeItem, and registers itself as the row's click
     * listener when created.
     */
    class DayDayHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView priceText;
        private ImageView icon;
        private TextView nameText, modelText;
        private TextView retailPriceText;
        private HomeItem item;

        public DayDayHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            icon = itemView.findViewById(R.id.iv_img);
            nameText = itemView.findViewById(R.id.tv_name);
            modelText = itemView.findViewById(R.id.tv_model);
            priceText = itemView.findViewById(R.id.tv_price);
            retailPriceText = itemView.findViewById(R.id.tv_price_0);

        }

        public void bindItem(int pos) {
            // Keeps the item for this position so a later click passes the goods the row is
            // showing.
            item = (HomeItem) getGoodsItem(pos);
            ImageLoader.load(icon, item.getImg());
            nameText.setText(item.getName());
            priceText.setText(PriceFormatter.format(item.getSellingPrice()));
            // Both prices go through PriceFormatter, so the retail price is shown in the same form
            // as the selling price it sits beside.
            retailPriceText.setText(PriceFormatter.format(item.getRetailPrice()));
            // setFlags replaces the paint's whole flag set with the strike-through flag. It runs
            // on every bind, so each recycled row keeps the line through its retail price.
            retailPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            modelText.setText(item.getSpecification());
        }

        @Override
        public void onClick(View v) {
            onItemClick(item);
        }
    }

    private Context context5;
}
