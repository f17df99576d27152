/*
 * Fills a RecyclerView with one row for each sub-category of the CateItem given to setCategory.
 * Each row shows the sub-category's name, its product count and its own children in a nested
 * two-column grid. If no category or sub-list is set, the adapter reports one row bound to null,
 * so a placeholder row is drawn. getItemViewType returns 2 for every position, so
 * onCreateViewHolder always builds a ContentHolder. Tapping a row's count or its "more" area opens
 * GoodListActivity with a GoodsWords filter built from that sub-category.
 */
package app.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ImageLoader;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.CateItem;
import com.jalvera.eyg.bean.common.GoodsWords;
import com.jalvera.eyg.module.product.GoodListActivity;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Parent category whose sub-list backs the rows; it stays null until setCategory is called.
     */
    private CateItem category;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the parent category and redraws every row; passing null goes back to the single
     * placeholder row.
     */
    public void setCategory(CateItem category) {
        this.category = category;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A sub-list of 3 gives 3 rows, while a null category or null sub-list gives 1 row, which
        // onBindViewHolder fills with placeholder text.
        if (category == null || category.getSubList() == null)
            return 1;
        return category.getSubList().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= 0) {
            // With no data, position 0 is bound to ("", null) and shows dashes and a zero count;
            // otherwise the parent's name is passed as the title for the click-through screen.
            if (category == null || category.getSubList() == null || category.getSubList().size() < position) {
                ((ContentHolder) holder).bind("", null);
            } else {
                ((ContentHolder) holder).bind(category.getCategoryName(), category.getSubList().get(position));
            }
        }else {
            ((TopHolder)holder).bind(category);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 inflates the top layout, and any other value inflates the content row
        // layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cate_content_top, parent, false);
            return new TopHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cate_content_item, parent, false);
            return new ContentHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    /**
     * Header holder that shows a category's icon and total count; tapping the count opens the
     * goods list for that whole category.
     */
    class TopHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iconView;
        private TextView countView;
        /**
         * Category from the last bind, read by onClick, so a recycled holder opens the category it
         * currently shows.
         */
        private CateItem category;

        public TopHolder(View rootView) {
            super(rootView);
            iconView = rootView.findViewById(R.id.iv_img);
            countView = rootView.findViewById(R.id.tv_num);
            countView.setOnClickListener(this);
        }

        public void bind(CateItem category) {
            this.category = category;
            if (category != null) {
                ImageLoader.load(iconView, category.getIcon());
                // A count of 12 shows "全部：12种" ("all: 12 kinds").
                countView.setText("全部：" + category.getCount() + "种");
            } else {
                // For a null category only the icon is reset to the default, and the count text
                // keeps its previous value.
                iconView.setImageResource(R.drawable.icon_default_goods);
            }
        }

        @Override
        public void onClick(View v) {
            if (category != null) {
                GoodsWords words = new GoodsWords();
                words.pharmaCategoryId = category.getId();
                words.cateName = category.getCategoryName();
                GoodListActivity.launch(context, category.getCategoryName(), words);
            }
        }
    }

    class ContentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameView;
        private TextView countView;
        private LinearLayout moreLayout;
        private RecyclerView subRecycler;

        private SubCategoryAdapter subAdapter;
        /**
         * This same list instance is handed to subAdapter, so bind clears and refills it in place
         * and the nested adapter sees the new children without being rebuilt.
         */
        private List<CateItem> subItems = new ArrayList<>();

        /**
         * Parent category name from bind, used as the screen title when this row is tapped.
         */
        private String title;
        private CateItem category;

        public ContentHolder(View rootView) {
            super(rootView);
            nameView = rootView.findViewById(R.id.tv_name);
            countView = rootView.findViewById(R.id.tv_num);
            subRecycler = rootView.findViewById(R.id.rv_content);
            moreLayout = rootView.findViewById(R.id.ll_lyout);

            // GridLayoutManager extends LinearLayoutManager; with span 2 and vertical orientation,
            // the children are laid out two per row.
            LinearLayoutManager linearLayoutManager = new GridLayoutManager(context, 2);
            linearLayoutManager.setReverseLayout(false);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            subRecycler.setLayoutManager(linearLayoutManager);
            subAdapter = new SubCategoryAdapter(context, subItems);
            subRecycler.setAdapter(subAdapter);

            // The count text and the "more" layout share one onClick, so both open the same goods
            // list.
            countView.setOnClickListener(this);
            moreLayout.setOnClickListener(this);
        }

        public void bind(String title, CateItem category) {
            this.title = title;
            this.category = category;
            // The list is cleared first so a recycled holder drops its previous children, and
            // notifyDataSetChanged runs only after the list has been refilled.
            subItems.clear();
            if (category == null) {
                nameView.setText("______");
                countView.setText("( 共0种 )");
            } else {
                nameView.setText(category.getCategoryName());
                // A count of 8 shows "( 共8种 )" ("8 kinds in total").
                countView.setText("( 共" + category.getCount() + "种 )");
                if (category.getSubList() != null) {
                    subItems.addAll(category.getSubList());
                }
            }
            subAdapter.notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            if (category != null) {
                GoodsWords words = new GoodsWords();
                words.pharmaCategoryId = category.getId();
                words.cateName = category.getCategoryName();
                // The filter uses this sub-category's id and name, but the screen title is the
                // parent name passed in bind.
                GoodListActivity.launch(context, title, words);
            }
        }
    }
}
