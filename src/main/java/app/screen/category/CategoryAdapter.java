/*
 * Lists top-level categories, each row holding a title and a nested three-column grid of its
 * subcategories driven by its own SubCateAdapter. Tapping a row's title flips the expanded flag
 * stored on the CateItem and redraws the row, and the nested adapter shows at most 12
 * subcategories while that flag is off. The CategorySelector passed in is shared with every nested
 * adapter, so subcategory selection is tracked in one place across all rows.
 */
package app.screen.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.CateItem;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CateViewHolder> {

    private Context context;
    private List<CateItem> cates;
    private CategorySelector selector;

    public CategoryAdapter(Context context, List<CateItem> cates, CategorySelector selector) {
        this.context = context;
        this.cates = cates;
        this.selector = selector;
    }

    @Override
    public void onBindViewHolder(CateViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public CateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(context).inflate(R.layout.item_srceen_cate_item, parent, false);
        return new CateViewHolder(itemLayout);
    }

    @Override
    public int getItemCount() {
        return cates.size();
    }

    class CateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameView, downView;
        private RecyclerView itemsView;
        private SubCateAdapter itemAdapter;

        private CateItem cate;

        public CateViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            downView = itemView.findViewById(R.id.tv_down);

            itemsView = itemView.findViewById(R.id.rv_content);
            // Each row gets its own three-column grid built once per holder; nested scrolling is
            // off so the outer list scrolls the whole content.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            layoutManager.setReverseLayout(false);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            layoutManager.setAutoMeasureEnabled(true);
            itemsView.setLayoutManager(layoutManager);
            itemsView.setNestedScrollingEnabled(false);
            itemAdapter = new SubCateAdapter(context, selector);
            itemsView.setAdapter(itemAdapter);

            // Only the title bar toggles expansion; taps on subcategory cells go to their own
            // holders.
            itemView.findViewById(R.id.ll_title).setOnClickListener(this);

        }

        public void bind(int position) {
            cate = cates.get(position);
            refresh();
        }

        public void refresh() {
            nameView.setText(cate.getCategoryName());
            // The toggle text appears only with more than 12 subcategories, matching the 12-item
            // cap in the nested adapter; with 12 or fewer everything already fits.
            if (cate.getSubList() != null && cate.getSubList().size() > 12) {
                downView.setVisibility(View.VISIBLE);
            } else {
                downView.setVisibility(View.GONE);
            }
            if (cate.isOpen()) {
                downView.setText("收起");
                downView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.icon_up_2), null);
            } else {
                downView.setText("全部");
                downView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.icon_down_2), null);
            }
            // Passing the CateItem again makes the nested adapter recount, e.g. 20 subcategories
            // go from 12 shown to 20 once opened.
            itemAdapter.setCate(cate);
        }

        @Override
        public void onClick(View v) {
            // The open state lives on the CateItem, so it survives holder recycling and is
            // restored by the next bind.
            cate.setOpen(!cate.isOpen());
            refresh();
        }
    }
}
