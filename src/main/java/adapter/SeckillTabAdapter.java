/*
 * Binds each session's time and status label and colours the tab at selectedPosition. The item
 * list is the caller's, held by reference. Selection changes only through setSelectedPosition,
 * which redraws every tab. A tap only reports the tab's position to the listener, so the listener
 * decides whether to select it.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.SeckillItem;

import java.util.List;

/**
 * 秒杀场次标签：场次时间与状态（0 已结束、1 抢购中、2 即将开始），选中的场次高亮
 */
public class SeckillTabAdapter extends RecyclerView.Adapter<SeckillTabAdapter.TabHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Activity activity;
    private final List<SeckillItem> items;
    /**
     * -1 means no tab is selected, since no position equals it.
     */
    private int selectedPosition = -1;
    private OnItemClickListener listener;

    public SeckillTabAdapter(Activity activity, List<SeckillItem> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh redraws both the previously and the newly selected tab.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no tabs.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public TabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TabHolder(LayoutInflater.from(activity).inflate(R.layout.item_seckill_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TabHolder holder, int position) {
        SeckillItem item = items.get(position);
        boolean selected = position == selectedPosition;
        holder.tvTime.setText(item.getTime());
        // Any status other than 0 or 1 is shown as upcoming, not only 2.
        switch (item.getStatus()) {
            case 0:
                holder.tvStatus.setText("已结束");
                break;
            case 1:
                holder.tvStatus.setText("抢购中");
                break;
            default:
                holder.tvStatus.setText("即将开始");
                break;
        }
        // The selected tab uses C1 for both texts; every other tab uses C3.
        int color = activity.getResources().getColor(selected ? R.color.C1 : R.color.C3);
        holder.tvTime.setTextColor(color);
        holder.tvStatus.setTextColor(color);
        // Sets the selected state on the row, so a state-dependent background follows the
        // selection as well.
        holder.itemView.setSelected(selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, so it is current even after the tabs
                    // change.
                    listener.onItemClick(holder.getBindingAdapterPosition());
                }
            }
        });
    }

    static class TabHolder extends RecyclerView.ViewHolder {
        final TextView tvTime;
        final TextView tvStatus;

        TabHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }
}
