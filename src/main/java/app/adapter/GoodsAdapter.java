/*
 * Lists goods as cells with image, formatted selling price, name and specification, and opens the
 * goods detail screen for the tapped item's id. The list is kept by reference, so changes to it
 * show only after the caller notifies this adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.HomeItem;
import com.jalvera.eyg.module.goods.GoodsDetailActivity;
import com.jalvera.eyg.tools.PriceFormatter;

import app.api.ImageLoader;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsHolder> {


    private Context context;
    /**
     * Must not be null; getItemCount and onBindViewHolder read it directly.
     */
    private List<HomeItem> items;

    public GoodsAdapter(Context mContext, List<HomeItem> items) {
        this.context = mContext;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_area_clinic_goods, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class GoodsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView image;
        TextView price;
        TextView name;
        TextView model;
        HomeItem item;

        public GoodsHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_img);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            model = (TextView) itemView.findViewById(R.id.tv_model);

            // The whole cell is clickable, not a single child view.
            itemView.setOnClickListener(this);
        }

        public void bind(HomeItem item) {
            // Kept so onClick knows which item this recycled holder currently shows.
            this.item = item;
            ImageLoader.load(image, item.getImg());
            // The price text goes through PriceFormatter rather than showing the raw value.
            price.setText(PriceFormatter.format(item.getSellingPrice()));

            name.setText(item.getName());
            model.setText(item.getSpecification());
        }

        @Override
        public void onClick(View view) {
            GoodsDetailActivity.start(context, item.getId());
        }
    }
}
