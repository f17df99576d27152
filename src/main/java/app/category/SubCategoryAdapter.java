/*
 * Lists CateItem children as tappable name cells inside the nested grid of a category row. A tap
 * opens GoodListActivity filtered by that item's id and titled with its name. The adapter keeps a
 * reference to the caller's list, so the caller changes the list and then calls
 * notifyDataSetChanged.
 */
package app.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.CateItem;
import com.jalvera.eyg.bean.common.GoodsWords;
import com.jalvera.eyg.module.product.GoodListActivity;

import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryHolder> {
    private Context context;
    /**
     * This is the caller's list itself (the field is just assigned), so a change the caller makes
     * to it shows up here.
     */
    private List<CateItem> items;

    public SubCategoryAdapter(Context context, List<CateItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(SubCategoryHolder holder, int position) {
        if (position % 2 == 0) {
            holder.bind(items.get(position));
        }else {
            holder.bind(items.get(position));
        }
    }

    @Override
    public SubCategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cate_content_item_sub, parent, false);
        return new SubCategoryHolder(context, view);
    }

    @Override
    public int getItemCount() {
        // The count follows the current size of the shared list, which may have been changed since
        // the last layout.
        return items.size();
    }

    class SubCategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameView;
        private TextView countView;
        private View rootView;
        private Context context;

        private CateItem category;

        public SubCategoryHolder(Context context, View itemView) {
            super(itemView);
            // The whole cell is clickable, not just the name text.
            itemView.setOnClickListener(this);
            this.context = context;
            this.rootView = itemView;
            nameView = rootView.findViewById(R.id.tv_name);
            countView = rootView.findViewById(R.id.tv_num);
        }

        public void bind(CateItem category) {
            this.category = category;
            // The category must be non-null here, because getCategoryName is called without a
            // check; the null check in onClick only covers a holder that has not been bound yet.
            nameView.setText(category.getCategoryName());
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
}
