/*
 * Shows a list of menu entries as icon-and-name rows in a RecyclerView and turns a tap on a row
 * into a navigation step chosen by the entry's numeric id. Binding stores the current MenuItem in
 * its holder, and each holder's click handler reads that item when tapped. Most ids open an
 * activity with the adapter's Context; id 12 is instead handed to an optional MenuCallback set
 * through setCallback.
 */
package app.home.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.base.activits.ChangeAccountActivity;
import com.jalvera.eyg.base.activits.CommonListActivity;
import com.jalvera.eyg.bean.common.MenuItem;
import com.jalvera.eyg.module.demand.DemandListActivity;
import com.jalvera.eyg.module.increment.IncrementOrderActivity;
import com.jalvera.eyg.module.means.MeansActivity;
import com.jalvera.eyg.module.zqht.PeriodAgreementActivity;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.web.CommonWebActivity;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    /**
     * Used both to inflate rows and as the Context passed to every activity start on click.
     */
    private Context context;
    /**
     * Kept by reference; getItemCount and onBindViewHolder read it directly, so a null list fails
     * on the first size or get call.
     */
    private List<MenuItem> items;
    private MenuListener listener;

    private MenuCallback callback;

    public MenuAdapter(Context context, List<MenuItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView, which it
        // does itself.
        View itemLayout = LayoutInflater.from(context).inflate(R.layout.item_about_menu, parent, false);
        return new MenuViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        // Storing the item on the holder lets the click handler, created once per holder, act on
        // whichever item is bound now after recycling.
        holder.item = items.get(position);
        holder.iconView.setImageResource(holder.item.icon);
        holder.nameView.setText(holder.item.menuName);
    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    public void setCallback(MenuCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {

        MenuItem item;

        ImageView iconView;

        TextView nameView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);

            // SafeClickListener routes the tap into onSafeClick rather than onClick.
            itemView.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    // Ids with no case, anything outside 1 to 12, make the tap do nothing. The
                    // same screen can get different arguments: id 1 calls CommonListActivity.start
                    // with 2 and true, id 2 with 1 and true.
                    switch (item.id) {
                        case 1:
                            CommonListActivity.start(context, 2, true);
                            break;
                        case 2:
                            CommonListActivity.start(context, 1, true);
                            break;
                        case 3:
                            MeansActivity.start(context, 3);
                            break;
                        // Opens an in-app web page; the first string is the page title, the second
                        // the address to load.
                        case 4:
                            //积分订单
                            CommonWebActivity.start(context, "积分订单", "http://www.shop.example:10001/#/PointsOrder");
                            break;
                        case 5:

                            DemandListActivity.start(context);

                            break;
                        case 6:
                            ChangeAccountActivity.start(context);
                            break;

                        case 7:

                            //帮助中心
                            CommonWebActivity.start(context, "帮助中心", "http://www.shop.example:10001/#/help");

                            break;
                        case 8:
                            IncrementOrderActivity.start(context);

                            break;

                        case 9:
                            CommonListActivity.start(context, 4, false);


                            break;

                        case 10:
                            PeriodAgreementActivity.start(context);


                            break;

                        // Ids 10 and 11 open the same screen with the same argument.
                        case 11:
                            PeriodAgreementActivity.start(context);

                            break;

                        case 12:

                            // With no callback set, tapping the id 12 entry has no effect.
                            if (callback != null)
                                callback.onAction();
                            break;
                    }
                }
            });
        }
    }


    public interface MenuListener {


    }

    /**
     * Lets the host screen handle the id 12 entry itself instead of the adapter starting an
     * activity.
     */
    public interface MenuCallback {

        void onAction();
    }


}
