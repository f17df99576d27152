/*
 * Shows one category as a vertical list: row 0 is a header with the category's icon and total
 * count, and each following row is one sub-category with its own nested two-column grid of child
 * categories, filled through SubCategoryAdapter. setCate replaces the category and redraws
 * everything. getItemViewType picks the view type that decides which holder onCreateViewHolder
 * builds, and onBindViewHolder casts by the same position rule, so the two must stay in step.
 * Tapping a count opens GoodListActivity with a GoodsWords filter of column type 2 and the tapped
 * category's id.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.CateItem;
import com.jalvera.eyg.bean.common.GoodsWords;
import com.jalvera.eyg.module.product.GoodListActivity;

import app.api.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Null until setCate is called; the bind paths check for null and fall back to a placeholder.
     */
    private CateItem cate;

    public CategoryAdapter(Context mContext) {
        this.context = mContext;
    }

    public void setCate(CateItem cate) {
        this.cate = cate;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        // one header row plus one row per sub category
        if (cate != null && cate.getSubList() != null) {
            // Example: a category with 3 sub-categories gives 4 items, positions 0 to 3.
            return cate.getSubList().size() + 1;
        }

        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position > 0){
            // Position p maps to sub-category p - 1, so position 3 reads index 2; the size check
            // keeps that index in range and otherwise binds an empty placeholder row. The parent
            // category's name is passed along so a row tap can use it as the list title.
            if (cate != null && cate.getSubList() != null && cate.getSubList().size() >= position){
                ((CategoryRowHolder)holder).bind(this.cate.getCategoryName(), this.cate.getSubList().get(position - 1));
            }else{
                ((CategoryRowHolder)holder).bind("", null);
            }
        }else{
            ((TopHolder)holder).bind(this.cate);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type 1 only ever comes from position 0, see getItemViewType.
        if (viewType == 1){
            View view = LayoutInflater.from(context).inflate(R.layout.item_cate_content_top, parent, false);
            return new TopHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.item_cate_content_item, parent, false);
            return new CategoryRowHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 1 = header, 2 = category row
        if (position == 0){
            return 1;
        }else {
            return 2;
        }
    }

    /**
     * Header row; a tap on the count text, not on the whole row, opens the goods list for the
     * whole category.
     */
    class TopHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private CateItem cate;
        private ImageView image;
        private TextView count;

        public TopHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.iv_img);
            count = itemView.findViewById(R.id.tv_num);
            count.setOnClickListener(this);
        }

        public void bind(CateItem cate){
            this.cate = cate;
            if (cate != null) {
                ImageLoader.load(image, this.cate.getIcon());
                this.count.setText("全部：" +this.cate.getCount() + "种");
            }else{
                // With no category the default goods icon is shown instead of a loaded image.
                this.image.setImageResource(R.drawable.icon_default_goods);
            }
        }

        @Override
        public void onClick(View v) {
            if (cate != null) {
                GoodsWords words = new GoodsWords();
                words.columnType = 2;
                words.clinicCategoryId = cate.getId();
                words.cateName = cate.getCategoryName();
                // The list screen title is the category's own name.
                GoodListActivity.launch(context, cate.getCategoryName(), words);
            }
        }
    }

    /**
     * Sub-category row: a title, a count and a nested grid of that sub-category's children.
     */
    class CategoryRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RecyclerView subList;
        private SubCategoryAdapter subAdapter;
        /**
         * The same list instance is handed to the nested SubCategoryAdapter, so bind fills it in
         * place and only has to notify that adapter.
         */
        private List<CateItem> subCates = new ArrayList<>();
        private TextView title;
        private TextView count;
        private String categoryName;
        private CateItem cate;

        public CategoryRowHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.tv_name);
            count = itemView.findViewById(R.id.tv_num);

            subList = itemView.findViewById(R.id.rv_content);

            // Two-column grid laid out top to bottom; GridLayoutManager is a LinearLayoutManager
            // subclass, which is why the setters below apply.
            LinearLayoutManager layoutManager = new GridLayoutManager(context, 2);
            layoutManager.setReverseLayout(false);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            subList.setLayoutManager(layoutManager);
            subAdapter = new SubCategoryAdapter(context, subCates);
            subList.setAdapter(subAdapter);

            count.setOnClickListener(this);

        }

        public void bind(String categoryName, CateItem cate){
            this.categoryName = categoryName;
            this.cate = cate;
            // Cleared first so a recycled holder never shows the previous row's children.
            this.subCates.clear();


            if (cate == null){
                this.title.setText("______");
                this.count.setText("共0种");

            }else{
                this.title.setText(cate.getCategoryName());
                this.count.setText("共" + cate.getCount() + "种");
                if (cate.getSubList() != null) {
                    this.subCates.addAll(cate.getSubList());
                }
            }

            // Needed after the in-place edits to subCates; without it the nested grid keeps
            // showing its old cells.
            subAdapter.notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            if (cate != null) {
                GoodsWords words = new GoodsWords();
                words.columnType = 2;
                words.clinicCategoryId = cate.getId();
                words.cateName = cate.getCategoryName();
                // Unlike the header, the screen title is the parent category name passed to bind,
                // while the filter uses this sub-category's id.
                GoodListActivity.launch(context, categoryName, words);
            }
        }
    }
}
