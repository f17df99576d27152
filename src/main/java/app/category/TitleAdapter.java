/*
 * Shows top-level category names as a vertical list of tabs and highlights the row at
 * selectedIndex. A tap only reports the row position through OnSelectListener; the adapter does
 * not change the selection itself, so the owner must call setSelectedIndex to move the highlight.
 * The items list is read directly from the owner's list on every count and bind.
 */
package app.category;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.CateItem;

import java.util.List;

public class TitleAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnSelectListener listener;
    private List<CateItem> items;
    /**
     * Starts at 0, so the first row is highlighted before setSelectedIndex is ever called.
     */
    private int selectedIndex;

    public TitleAdapter(Context context, List<CateItem> items, OnSelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        // Rebinds every row, so the old row loses its highlight and the new one gains it in the
        // same pass.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TitleHolder)holder).bind(position);
        Log.d("mylog", "onBindViewHolder" +position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cate_title, parent, false);
        Log.d("mylog", "onCreateViewHolder" +viewType);
        return new TitleHolder(view);
    }

    /**
     * Receives the adapter position of the tapped tab.
     */
    public interface OnSelectListener {
        void onSelect(int index);
    }

    class TitleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View rootView;
        private View indicator;
        private TextView nameView;
        private LinearLayout background;

        /**
         * Position stored at bind time; onClick reports this value, not a fresh lookup.
         */
        private int position;

        public TitleHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            indicator = rootView.findViewById(R.id.v_left);
            nameView = rootView.findViewById(R.id.tv_name);
            background = (LinearLayout) rootView.findViewById(R.id.ll_left);
            this.rootView.setOnClickListener(this);
        }

        public void bind(int position) {
            this.position = position;
            CateItem cateItem = items.get(position);
            // The selected row shows the indicator, C1 text and a C6 background; other rows hide
            // the indicator with GONE (taking no space), use grey text and a C7 background, and
            // both kinds set the root to white.
            if (selectedIndex == position) {
                rootView.setBackgroundColor(Color.parseColor("#ffffff"));
                indicator.setVisibility(View.VISIBLE);
                nameView.setTextColor(context.getResources().getColor(R.color.C1));
                background.setBackgroundColor(context.getColor(R.color.C6));
            } else {
                rootView.setBackgroundColor(Color.parseColor("#ffffff"));
                indicator.setVisibility(View.GONE);
                nameView.setTextColor(Color.parseColor("#666666"));
                background.setBackgroundColor(context.getColor(R.color.C7));
            }
            // Concatenating with "" turns a null name into the text "null" instead of throwing.
            nameView.setText("" + cateItem.getCategoryName());
        }

        @Override
        public void onClick(View v) {
            // The listener is called without a null check, so the constructor must be given a
            // non-null listener.
            listener.onSelect(position);
        }
    }
}
