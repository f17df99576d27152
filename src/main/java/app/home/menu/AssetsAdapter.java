/*
 * Binds a list of AssetsItem rows, each showing a name and a value, and opens MeansActivity when a
 * row is tapped. Each view holder keeps the item it was last bound to, so the click handler acts
 * on the row it currently shows after recycling.
 */
package app.home.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.AssetsItem;
import com.jalvera.eyg.module.means.MeansActivity;

import java.util.List;

public class AssetsAdapter extends RecyclerView.Adapter<AssetsAdapter.AssetsViewHolder> {

    private Context context;
    private List<AssetsItem> items;


    public AssetsAdapter(Context context, List<AssetsItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(AssetsViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public AssetsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(context).inflate(R.layout.item_about_assets, parent, false);
        return new AssetsViewHolder(itemLayout);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class AssetsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Set in bind and read by onClick, so a tap uses the row the holder currently displays.
         */
        AssetsItem item;


        TextView valueView, nameView;

        public AssetsViewHolder(View itemView) {
            super(itemView);
            valueView = itemView.findViewById(R.id.tv_val);
            nameView = itemView.findViewById(R.id.tv_name);
            // The whole row is clickable, not just its text views.
            itemView.setOnClickListener(this);
        }


        /**
         * Name and value text are replaced on every bind, so a recycled holder does not keep text
         * from an earlier row.
         */
        public void bind(AssetsItem item) {
            this.item = item;
            nameView.setText(item.menuName);
            valueView.setText(item.value);
        }

        @Override
        public void onClick(View v) {
            // Ids 1 through 9 open MeansActivity at index id minus one, for example id 4 opens
            // index 3; any other id leaves the tap with no effect.
            switch (item.id) {
                case 1:
                    MeansActivity.start(context, 0);
                    break;
                case 2:
                    MeansActivity.start(context, 1);
                    break;
                case 3:
                    MeansActivity.start(context, 2);
                    break;
                case 4:
                    MeansActivity.start(context, 3);
                    break;
                case 5:
                    MeansActivity.start(context, 4);
                    break;
                case 6:
                    MeansActivity.start(context, 5);
                    break;
                case 7:
                    MeansActivity.start(context, 6);
                    break;
                case 8:
                    MeansActivity.start(context, 7);
                    break;
                case 9:
                    MeansActivity.start(context, 8);
                    break;
            }
        }
    }
}
