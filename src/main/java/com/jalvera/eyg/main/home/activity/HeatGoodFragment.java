/*
 * Shows the seasonal best-seller module of the home page in two columns, built on
 * BaseHomeFragment, which supplies the list data, the header and item click handling. loadData
 * only sets the header. The base class gets holders from createGoodsViewHolder and fills them
 * through bindGoodsViewHolder. Each holder keeps its bound HomeItem so a tap passes it to
 * onItemClick.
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
 * 当季热销商品模块（首页使用的 BaseHomeFragment）
 */
public class HeatGoodFragment extends BaseHomeFragment {
    @Override
    protected int getSpanCount() {
        return 2;
    }

    @Override
    protected void loadData() {
        setHeader("当季热销", "");
    }

    @Override
    public void onMoreAction() {

    }

    @Override
    public void onAdvClick() {

    }

    @Override
    public RecyclerView.ViewHolder createGoodsViewHolder(ViewGroup parent, int viewType) {
        // Inflates with getContext() at call time, so no context field is kept and holders do not
        // depend on loadData having run.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_activit_centent_djrx, parent, false);
        return new HeatGoodHolder(view);
    }

    /**
     * Only HeatGoodHolder instances come from createGoodsViewHolder, so the cast holds.
     */
    @Override
    public void bindGoodsViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HeatGoodHolder) holder).bind(position);
    }

    class HeatGoodHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private HomeItem item;
        private ImageView imageView;
        private TextView nameText, priceText, modelText;

        public HeatGoodHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
            nameText = itemView.findViewById(R.id.tv_name);
            priceText = itemView.findViewById(R.id.tv_price);
            modelText = itemView.findViewById(R.id.tv_model);
            itemView.setOnClickListener(this);
        }

        public void bind(int position) {
            // Kept for onClick, which reports the item bound last to this recycled holder.
            item = (HomeItem) getGoodsItem(position);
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
