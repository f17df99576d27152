/*
 * Adapter that hands layout choice, view type, item count and binding to a WrapperCallback, so it
 * holds no data itself. It creates ViewHolder rows that keep a reference back to it, and it sends
 * a whole-row tap to its item listener. Child-view taps go through the ViewHolder to the child
 * listener it exposes.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 由 WrapperCallback 提供布局、绑定和条目数的 RecyclerView.Adapter
 */
public class WrapperAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Supplies everything the adapter needs; getLayoutId is called with whatever getItemViewType
     * returned.
     */
    public interface WrapperCallback {

        void bindView(ViewHolder holder, int position);

        int getLayoutId(int viewType);

        int getItemViewType(int position);

        int getItemCount();
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(RecyclerView.Adapter adapter, View view, int position);
    }

    private final Context context;
    private final WrapperCallback callback;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    public WrapperAdapter(Context context, WrapperCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type picks the layout through the callback.
        View itemView = LayoutInflater.from(context).inflate(callback.getLayoutId(viewType), parent, false);
        final ViewHolder holder = new ViewHolder(itemView, this);
        // Registered once per created row, not on every bind; the position and the listener are
        // both read when the tap happens.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // A tap on a row that is being removed or has no position is dropped.
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(WrapperAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        callback.bindView(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The callback's view types are the values passed to onCreateViewHolder.
        return callback.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return callback.getItemCount();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }
}
