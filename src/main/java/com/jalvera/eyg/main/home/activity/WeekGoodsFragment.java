/*
 * Shows the weekly goods block: two tabs over two goods lists, with the chosen tab's goods in a
 * three-column grid whose cards open goods detail. items1 and items2 hold the goods for each tab,
 * and refreshList copies the selected one into items, the list the adapter reads. refreshList also
 * hides tabs with no goods, moves the selection off a hidden tab, and hides the whole block when
 * both lists are empty. onCreateView binds views and then runs initList, which needs those views.
 */
package com.jalvera.eyg.main.home.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ImageLoader;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.HomeItem;
import com.jalvera.eyg.module.columncx.PromotionActivity;
import com.jalvera.eyg.module.goods.GoodsDetailActivity;
import com.jalvera.eyg.tools.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

public class WeekGoodsFragment extends Fragment {
    private View rootView;
    private RecyclerView rc;
    private WeekGoodsAdapter adapter;
    private RadioGroup typeRadio;
    private RadioButton type1,type2;
    /**
     * Either 1 or 2, set by the radio listener and read by refreshList.
     */
    private int currType;
    /**
     * Display list read by the adapter and holders; refreshList refills this one object.
     */
    private List<HomeItem> items = new ArrayList<HomeItem>();
    private List<HomeItem> items1 = new ArrayList<HomeItem>();
    private List<HomeItem> items2 = new ArrayList<HomeItem>();
    private void initList(){
        GridLayoutManager gdlm = new GridLayoutManager(getContext(), 3);
        gdlm.setReverseLayout(false);
        gdlm.setOrientation(RecyclerView.VERTICAL);
        gdlm.setAutoMeasureEnabled(true);
        rc.setLayoutManager(gdlm);
        rc.setNestedScrollingEnabled(false);
        adapter = new WeekGoodsAdapter();
        rc.setAdapter(adapter);
        // Any checked id other than rb_type_2 means tab 1.
        typeRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId==R.id.rb_type_2){
                    currType = 2;
                }else{
                    currType = 1;
                }
                refreshList();
            }
        });
        // The header button opens the promotion screen.
        rootView.findViewById(R.id.tv_btn_scan).setOnClickListener(this::openPromotion);
        // Starts on tab 1 and fills the list now that the adapter exists.
        currType =1 ;
        refreshList();

    }

    private void bindViews() {
        rc = rootView.findViewById(R.id.rc_goods);
        typeRadio = rootView.findViewById(R.id.rg_type);
        type1 = rootView.findViewById(R.id.rb_type_1);
        type2 = rootView.findViewById(R.id.rb_type_2);
    }
    
    private void openPromotion(View v){

        PromotionActivity.start(getContext());
    }
    private void refreshList(){
        items.clear();
        if(currType==1){
            items.addAll(items1);
        }else{
            items.addAll(items2);
        }
        // Skipped until initList has created the adapter, though items is still refilled.
        if(adapter !=null ){
            if(items1.size()==0&&items2.size()==0){
                rootView.setVisibility(View.GONE);
            }else{
                rootView.setVisibility(View.VISIBLE);
                type1.setVisibility(items1.size()==0?View.GONE:View.VISIBLE);
                type2.setVisibility(items2.size()==0?View.GONE:View.VISIBLE);

                // Calling setChecked here fires the listener, which sets currType and runs
                // refreshList again. For example, with items1 empty and tab 1 checked, tab 2 is
                // selected and items is refilled from items2 before this call continues.
                if(type1.getVisibility()==View.GONE&&type1.isChecked()){
                    type2.setChecked(true);
                }
                if(type2.getVisibility()==View.GONE&&type2.isChecked()){
                    type1.setChecked(true);
                }
            }
            adapter.notifyDataSetChanged();

        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound and the list set up only when the root view is first inflated; later
        // calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_weekgoods, container, false);
            bindViews();
            initList();
        }
        return rootView;
    }
    public  class WeekGoodsAdapter extends RecyclerView.Adapter<WeekGoodHolder> {

        @Override
        public void onBindViewHolder(WeekGoodHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public WeekGoodHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activit_centent_1, parent, false);
            return new WeekGoodHolder(view);
        }

        @Override
        public int getItemCount() {
            // Size of the display list, so it changes only after refreshList and
            // notifyDataSetChanged.
            return items.size();
        }
    }

    public class WeekGoodHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView imageView;
        private TextView nameText, modelText,originalPriceText,priceText;
        HomeItem item;
        public WeekGoodHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
            nameText = itemView.findViewById(R.id.tv_name);
            modelText = itemView.findViewById(R.id.tv_model);
            originalPriceText = itemView.findViewById(R.id.tv_price_0);
            priceText = itemView.findViewById(R.id.tv_price);
            // Strike-through on the retail price.
            originalPriceText.getPaint().setFlags(originalPriceText.getPaint().STRIKE_THRU_TEXT_FLAG);
            itemView.setOnClickListener(this);
            // The add icon uses the same listener, so it also opens goods detail.
            itemView.findViewById(R.id.iv_add).setOnClickListener(this);

        }

        public void bind(int position) {
            // The item is kept for onClick, which opens detail with its id.
            item = items.get(position);
            // Passes the default goods drawable twice as extra arguments to ImageLoader.
            ImageLoader.load(imageView, item.getImg(), R.drawable.icon_default_goods, R.drawable.icon_default_goods);
            nameText.setText(item.getName());
            modelText.setText(item.getSpecification());
            originalPriceText.setText(PriceFormatter.format(item.getRetailPrice()));
            priceText.setText(PriceFormatter.format(item.getSellingPrice()));
            
        }

        @Override
        public void onClick(View v) {
            GoodsDetailActivity.start(getContext(),item.getId());
        }
    }

}
