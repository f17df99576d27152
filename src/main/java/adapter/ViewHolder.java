/*
 * Row holder for WrapperAdapter. It caches child views by id after the first lookup, offers
 * chained setters for binding code, and sends clicks on chosen child views to the adapter's
 * child-click listener along with the row's current position.
 */
package adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * WrapperAdapter 使用的 ViewHolder，缓存查找过的子View
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * View lookups are cached per holder by view id.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final WrapperAdapter adapter;

    public ViewHolder(@NonNull View itemView, WrapperAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A miss is stored as null, which SparseArray.get also returns, so a missing id is
            // looked up again on the next call.
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is used.
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * 子View的点击交给 WrapperAdapter.OnItemChildClickListener 处理
     */
    public ViewHolder addOnClickListener(int... viewIds) {
        for (int viewId : viewIds) {
            View view = getView(viewId);
            // Ids not found in the row are skipped quietly.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                        // The listener is fetched at click time, so it can be set after rows are
                        // bound; clicks on a row that has no position are dropped.
                        if (position != RecyclerView.NO_POSITION && adapter.getOnItemChildClickListener() != null) {
                            adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, position);
                        }
                    }
                });
            }
        }
        return this;
    }
}
