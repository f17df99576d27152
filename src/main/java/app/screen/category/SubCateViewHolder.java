/*
 * Draws one subcategory cell and keeps its checked background in step with a CategorySelector. On
 * bind it asks the selector whether its id is chosen; on tap it checks itself and reports its id
 * and name, leaving the selector to uncheck the earlier cell.
 */
package app.screen.category;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.CateItem;

public class SubCateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView textView;

    public CateItem cate;
    private CategorySelector selector;

    public SubCateViewHolder(View itemView, CategorySelector selector) {
        super(itemView);
        this.selector = selector;
        textView = itemView.findViewById(R.id.tv_content);
        // Only the text view takes taps, not the whole cell.
        textView.setOnClickListener(this);

    }

    public void bind(CateItem cate) {
        this.cate = cate;
        textView.setText(cate.getCategoryName());
        if (selector.isSelected(this.cate.getId())) {
            setChecked(true);
            // Re-registering on bind makes this redrawn cell the one the selector will uncheck on
            // the next choice.
            selector.select(this, cate.getId(), cate.getCategoryName());
        } else {
            setChecked(false);
        }
    }

    public void setChecked(boolean selected) {
        if (selected) {
            itemView.setBackgroundResource(R.drawable.bg_screen_item_normal_check);
        } else {
            itemView.setBackgroundResource(R.drawable.bg_screen_item_normal);
        }
    }


    @Override
    public void onClick(View v) {
        setChecked(true);
        selector.select(SubCateViewHolder.this, cate.getId(), cate.getCategoryName());
    }
}
