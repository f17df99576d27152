/*
 * Fills the recommend list from a private copy of the items. Each holder keeps the item it last
 * bound, and a tap opens the goods detail for that item's id.
 */
package adapter;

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

import java.util.ArrayList;
import java.util.List;

import app.api.ImageLoader;

/** "为你推荐" goods row under the goods detail; a tap opens that goods' detail. */
public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendHolder> {

    private final Context context;
    /**
     * Owned by the adapter: setItems copies into it instead of keeping the caller's list.
     */
    private final List<HomeItem> items = new ArrayList<>();

    public RecommendAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<HomeItem> items) {
        this.items.clear();
        // A null list just empties the row.
        if (items != null) {
            this.items.addAll(items);
        }
        // Redraws every cell, since the whole list was replaced.
        notifyDataSetChanged();
    }

    @Override
    public RecommendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendHolder(LayoutInflater.from(context).inflate(R.layout.item_activit_centent_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(RecommendHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class RecommendHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView imageView;
        private final TextView nameText;
        private final TextView priceText;
        private final TextView modelText;
        /**
         * Set on every bind, so a recycled holder's tap opens the goods it shows now.
         */
        private HomeItem item;

        RecommendHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
            nameText = itemView.findViewById(R.id.tv_name);
            priceText = itemView.findViewById(R.id.tv_price);
            modelText = itemView.findViewById(R.id.tv_model);
            // Registered once per holder; the click reads the item field at tap time.
            itemView.setOnClickListener(this);
        }

        void bind(HomeItem item) {
            this.item = item;
            ImageLoader.load(imageView, item.getImg());
            nameText.setText(item.getName());
            // The selling price goes through PriceFormatter before it is shown.
            priceText.setText(PriceFormatter.format(item.getSellingPrice()));
            modelText.setText(item.getSpecification());
        }

        @Override
        public void onClick(View v) {
            GoodsDetailActivity.start(context, item.getId());
        }
    }
}
