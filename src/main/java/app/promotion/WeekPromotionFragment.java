/*
 * Lists the weekly promotion units, each one a titled two-column grid of goods.
 * BaseRecyclerFragment supplies the outer list. Each row is cast to HomeUnit and bound by a
 * UnitViewHolder, which copies the unit's goods into a list it shares with its own GoodsAdapter
 * and then notifies that adapter. Tapping a goods card or its add button opens GoodsDetailActivity
 * with that item's id.
 */
package app.promotion;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ImageLoader;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.HomeItem;
import com.jalvera.eyg.bean.common.HomeUnit;
import com.jalvera.eyg.module.goods.GoodsDetailActivity;
import com.jalvera.eyg.tools.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

import base.BaseRecyclerFragment;

public class WeekPromotionFragment extends BaseRecyclerFragment {

    public static WeekPromotionFragment newInstance() {
        Bundle args = new Bundle();
        WeekPromotionFragment fragment = new WeekPromotionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInit() {
        super.onInit();
        // Sets a white background behind the outer list.
        setListBackground(Color.parseColor("#FFFFFF"));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts assume every outer item is a HomeUnit and every holder a UnitViewHolder, since
        // onCreateItemViewHolder ignores viewType.
        UnitViewHolder itemViewHolder = (UnitViewHolder) holder;
        itemViewHolder.bind((HomeUnit) getItem(position));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new UnitViewHolder(getContext(), LayoutInflater.from(getContext()).inflate(R.layout.item_promotion_week_unit, parent, false));
    }


    /**
     * Created once per outer row and reused across binds. Its inner RecyclerView and GoodsAdapter
     * keep the same items list for the holder's whole life.
     */
    class UnitViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private RecyclerView recyclerView;
        private List<HomeItem> items = new ArrayList<>();
        private GoodsAdapter adapter;

        public UnitViewHolder(Context context, View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title);
            recyclerView = itemView.findViewById(R.id.rv_goods);

            // A vertical two-column grid. Auto-measure lets the inner list size itself to its
            // content.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            layoutManager.setReverseLayout(false);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            layoutManager.setAutoMeasureEnabled(true);

            recyclerView.setLayoutManager(layoutManager);
            // Disables nested scrolling, so the inner grid does not scroll on its own inside the
            // outer list.
            recyclerView.setNestedScrollingEnabled(false);
            adapter = new GoodsAdapter(context, items);
            recyclerView.setAdapter(adapter);
        }

        public void bind(HomeUnit unit) {
            if (unit.getName().contains("")) {
                titleView.setText("");
            } else if (unit.getName().contains("")) {
                titleView.setText("");
            } else {
                titleView.setText(unit.getName());
            }
            // Refilling the same list instead of assigning a new one keeps GoodsAdapter's
            // reference valid. notifyDataSetChanged then rebinds every cell for the new unit.
            items.clear();
            items.addAll(unit.getItems());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the caller's list by reference, so any change made through UnitViewHolder.bind is what
     * getItemCount and onBindViewHolder see.
     */
    class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder> {

        private Context context;
        private List<HomeItem> items;

        public GoodsAdapter(Context context, List<HomeItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public void onBindViewHolder(GoodsViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_area_week_goods, parent, false));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * One listener serves both the whole card and its add button, so either tap leads to the
         * same detail screen.
         */
        class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private ImageView imageView;
            private TextView nameView, modelView, originalPriceView, priceView;
            HomeItem item;

            public GoodsViewHolder(View itemView) {
                super(itemView);

                imageView = itemView.findViewById(R.id.iv_img);
                nameView = itemView.findViewById(R.id.tv_name);
                modelView = itemView.findViewById(R.id.tv_model);
                originalPriceView = itemView.findViewById(R.id.tv_price_0);
                priceView = itemView.findViewById(R.id.tv_price);

                // Strikes through the retail price, so it reads as the crossed-out original beside
                // the selling price.
                originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                itemView.setOnClickListener(this);
                itemView.findViewById(R.id.iv_add).setOnClickListener(this);
            }

            public void bind(HomeItem item) {
                // Keeps the bound item so onClick uses the goods currently shown, even after the
                // holder has been recycled.
                this.item = item;
                ImageLoader.load(imageView, item.getImg(), R.drawable.icon_default_goods, R.drawable.icon_default_goods);
                nameView.setText(item.getName());
                modelView.setText(item.getSpecification());

                // The selling price string is parsed as a number. So "0" and "0.00" both take the
                // zero branch, which hides the original price. A value such as "9.9" with a retail
                // "12.5" shows both prices, each through PriceFormatter. A null or non-numeric
                // price makes parseDouble throw.
                if (Double.parseDouble(item.getSellingPrice()) == 0) {
                    priceView.setText("");
                    originalPriceView.setVisibility(View.GONE);
                } else {
                    originalPriceView.setText(PriceFormatter.format(item.getRetailPrice()));
                    priceView.setText(PriceFormatter.format(item.getSellingPrice()));
                    originalPriceView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onClick(View v) {
                // Opens the detail screen for the item stored by the last bind.
                GoodsDetailActivity.start(getContext(),item.getId());
            }
        }
    }

}
