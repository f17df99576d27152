/*
 * Fills the two-column grid of child categories inside a category row, showing each child's name
 * and count and opening the goods list filtered by that child's id on tap. It reads a list owned
 * and refilled by the parent row, and on each bind sets the cell's side margins by column so that
 * a gap appears only between the two columns.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.CateItem;
import com.jalvera.eyg.bean.common.GoodsWords;
import com.jalvera.eyg.module.product.GoodListActivity;

import com.jalvera.eyg.tools.DensityUtil;

import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryHolder> {

    private Context context;
    private List<CateItem> subCates;
    /**
     * Four dp converted to pixels once, at construction.
     */
    private int margin;

    public SubCategoryAdapter(Context mContext, List<CateItem> subCates) {
        this.context = mContext;
        this.subCates = subCates;
        margin = DensityUtil.dp2px(context, 4.0F);
    }

    @Override
    public void onBindViewHolder(SubCategoryHolder holder, int position) {
        // two-column grid: gap on the inner side of each cell
        if (position % 2 == 0){
            holder.bind(subCates.get(position), 0, margin);
        }else{
            holder.bind(subCates.get(position), margin, 0);
        }
    }

    @Override
    public SubCategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cate_content_item_sub, parent, false);
        return new SubCategoryHolder(context, view);
    }

    @Override
    public int getItemCount() {
        return subCates.size();
    }

    class SubCategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Context context;
        private TextView name;
        private TextView count;
        private CateItem cate;

        private View itemView;

        public SubCategoryHolder(Context context, View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.context = context;
            this.itemView = itemView;
            name = itemView.findViewById(R.id.tv_name);
            count = itemView.findViewById(R.id.tv_num);
        }

        public void bind(CateItem cate, int left, int right){
            this.cate = cate;
            name.setText(this.cate.getCategoryName());
            count.setText("共" + this.cate.getCount() + "种");

            // The cast holds because the cell is inflated with the RecyclerView as parent; both
            // margins are set on every bind since a recycled holder can move between columns.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)this.itemView.getLayoutParams();
            layoutParams.leftMargin = left;
            layoutParams.rightMargin = right;
            this.itemView.setLayoutParams(layoutParams);
        }

        @Override
        public void onClick(View view) {

            if (cate != null) {
                GoodsWords words = new GoodsWords();
                words.columnType = 2;
                words.clinicCategoryId = cate.getId();
                words.cateName = cate.getCategoryName();
                // The child's own name is the list screen's title.
                GoodListActivity.launch(context, cate.getCategoryName(), words);
            }
        }
    }
}
