/*
 * Builds a bottom-sheet style list dialog from a string array, with an optional title and cancel
 * button. Callers chain setItems, setListener, setCancelable and setSelectedIndex, then call
 * create, which returns the configured Dialog without showing it. One DownListEventHandler
 * receives the cancel click, item clicks and the dismissal and forwards them to the
 * DownListListener. The inner adapter reads the items and the selected index from the outer
 * instance when rows are drawn, so those values must be set before the list is displayed.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvera.eyg.R;

public class DownListDialog {
    private Context context;

    private String[] items;
    private DownListListener listener;
    /**
     * Controls cancelling by touches outside the dialog only; false by default.
     */
    private boolean cancelable;

    /**
     * Bottom unless changed; applied to the window in create.
     */
    private int gravity = Gravity.BOTTOM;
    private boolean showCancel;
    /**
     * Defaults to 0, so the first row gets the selected styling unless another index is set.
     */
    private int selectedIndex;
    /**
     * -1 keeps the style's own animation; create applies only values above 0.
     */
    private int animStyle;
    private String title;

    public DownListDialog(Context context) {
        this.context = context;
        this.showCancel = true;
        this.animStyle = -1;
    }

    /**
     * Each call builds a new Dialog from the current settings and returns it unshown; the caller
     * shows it.
     */
    public Dialog create() {
        final Dialog dialog = new Dialog(this.context, R.style.dialog_downlist);
        dialog.setContentView(R.layout.dialog_layout_downlist);

        WindowManager m = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Makes the window as wide as the default display.
        p.width = d.getWidth();
        p.gravity = gravity;
        dialog.getWindow().setAttributes(p);

        dialog.setCanceledOnTouchOutside(this.cancelable);

        if (this.animStyle > 0) {
            dialog.getWindow().setWindowAnimations(animStyle);
        }

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        // With no title, the divider line under it is hidden as well.
        if (!TextUtils.isEmpty(this.title)) {
            tvTitle.setText(this.title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
            dialog.findViewById(R.id.v_line).setVisibility(View.GONE);
        }


        // The same handler object serves the cancel button, list item clicks and the dismiss
        // event.
        DownListEventHandler handler = new DownListEventHandler(dialog, this.listener);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.btn_cancel);

        if (this.showCancel) {
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            tvCancel.setOnClickListener(handler);
        } else {
            tvCancel.setVisibility(View.GONE);
        }

        ListView listView = (ListView) (dialog.findViewById(R.id.dialog_listView));
        listView.setAdapter(new DownListAdapter(context));
        listView.setOnItemClickListener(handler);
        dialog.setOnDismissListener(handler);

        return dialog;
    }

    /**
     * Must be called before the list is laid out; the adapter dereferences this array for its row
     * count.
     */
    public DownListDialog setItems(String... items) {
        this.items = items;
        return this;
    }

    public DownListDialog setListener(DownListListener listener) {
        this.listener = listener;
        return this;
    }

    public DownListDialog setCancelable(boolean canceledOnTouchOutside) {
        this.cancelable = canceledOnTouchOutside;
        return this;
    }

    public DownListDialog setSelectedIndex(int index) {
        this.selectedIndex = index;
        return this;
    }

    private class DownListAdapter extends BaseAdapter {

        private class ItemHolder {
            public TextView textView;
        }

        private Context context;

        public DownListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return DownListDialog.this.items.length;
        }

        @Override
        public Object getItem(int position) {
            return DownListDialog.this.items[position];
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        /**
         * Holder pattern: the TextView lookup happens once per inflated row and is cached in the
         * view's tag.
         */
        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            ItemHolder holder;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.item_dialog_downlist, parent, false);

                holder = new ItemHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.text);

                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            // The row at selectedIndex and all other rows get separate text colours.
            if (pos == DownListDialog.this.selectedIndex) {
                holder.textView.setTextColor(Color.parseColor(""));
            } else {
                holder.textView.setTextColor(Color.parseColor(""));
            }

            holder.textView.setText(DownListDialog.this.items[pos]);

            return convertView;
        }
    }
}
