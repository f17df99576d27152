/*
 * Shows the subcategories of one CateItem, limited to the first 12 while the item is collapsed and
 * all of them when it is open.
 */
package app.screen.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.CateItem;

public class SubCateAdapter extends RecyclerView.Adapter<SubCateViewHolder> {

    private Context context;
    private CategorySelector selector;
    private CateItem cate;

    public SubCateAdapter(Context context, CategorySelector selector) {
        this.context = context;
        this.selector = selector;
    }

    @Override
    public void onBindViewHolder(SubCateViewHolder holder, int position) {
        // getItemCount returns zero when the category or its sub list is null, so this only runs
        // when both exist.
        holder.bind(cate.getSubList().get(position));
    }

    @Override
    public SubCateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(context).inflate(R.layout.item_screen_content, parent, false);
        return new SubCateViewHolder(itemLayout, selector);
    }

    public void setCate(CateItem cate) {
        this.cate = cate;
        // Redraws all cells because both the content and the count may change.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (cate == null) {
            return 0;
        }
        int subCount = cate.getSubList() != null ? cate.getSubList().size() : 0;
        if (cate.isOpen()) {
            return subCount;
        } else {
            // Example: 20 subcategories give 12 collapsed and 20 open; 5 give 5 either way.
            return subCount > 12 ? 12 : subCount;
        }
    }


}
