/*
 * Backs an ExpandableListView of search hints from a ZalviNorData, with up to two groups: goods
 * names and manufacturer names. An empty list is dropped and the other moves up, so group 0 is
 * goods when any exist and manufacturers otherwise; every lookup method repeats this mapping. Each
 * child row shows the name with every match of the hunt key colored and, for goods only, its first
 * manufacturer. Tapping the name passes type 0 (goods) or 1 (manufacturer) plus the name to
 * OnHintClickListener.
 */
package app.zalvinor;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.ZalviNorData;

public class ZalviNorAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Read again on every call; getGoods and getManufactor are sized without null checks, so both
     * must return lists.
     */
    private ZalviNorData data;
    private OnHintClickListener listener;

    public ZalviNorAdapter(Context context, ZalviNorData data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        // Goods 3 and manufacturers 0 give 1 group; both non-empty give 2; both empty give 0.
        int size = 0;
        if (data.getGoods().size() > 0) {
            size++;
        }
        if (data.getManufactor().size() > 0) {
            size++;
        }
        return size;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // If goods are empty and there are 4 manufacturers, group 0 reports 4 children.
        if (groupPosition == 0) {
            if (data.getGoods().size() > 0) {
                return data.getGoods().size();
            } else {
                return data.getManufactor().size();
            }
        } else if (groupPosition == 1) {
            return data.getManufactor().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the backing list itself as the group object, and null for any position past 1.
        if (groupPosition == 0) {
            if (data.getGoods().size() > 0) {
                return data.getGoods();
            } else {
                return data.getManufactor();
            }
        } else if (groupPosition == 1) {
            return data.getManufactor();
        }
        return null;
    }

    @Override
    public ZalviNorData.ItemName getChild(int groupPosition, int childPosition) {
        if (groupPosition == 0) {
            if (data.getGoods().size() > 0) {
                return data.getGoods().get(childPosition);
            } else {
                return data.getManufactor().get(childPosition);
            }
        } else if (groupPosition == 1) {
            return data.getManufactor().get(childPosition);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are only positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The group header view is reused when possible, but the text view is looked up again on
        // every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hunt_hint_group, parent, false);
        }
        TextView nameView = convertView.findViewById(R.id.tv_name);
        // Group labels read "药品名" (drug names) or "厂家名" (manufacturer names), following the same
        // group mapping as the counts.
        if (groupPosition == 0) {
            if (data.getGoods().size() > 0) {
                nameView.setText("药品名");
            } else {
                nameView.setText("厂家名");
            }
        } else if (groupPosition == 1) {
            nameView.setText("厂家名");
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HintChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hunt_hint_content, parent, false);
            holder = new HintChildHolder(convertView);
            // The holder is kept in the view's tag so a reused row skips the findViewById lookups.
            convertView.setTag(holder);
        }else {
            holder = (HintChildHolder) convertView.getTag();
        }
        if (groupPosition == 0) {
            if (data.getGoods().size() > 0) {
                // Goods rows are bound as type 0 with their first manufacturer, which bind shows
                // when it is non-empty.
                holder.bind(0,data.getGoods().get(childPosition).getName(), data.getGoods().get(childPosition).getFirstManufacturer());
            } else {
                if (data.getManufactor().size() > 0)
                    holder.bind(1,data.getManufactor().get(childPosition).getName(), data.getManufactor().get(childPosition).getFirstManufacturer());
            }
        } else if (groupPosition == 1) {
            // Manufacturer rows are bound as type 1, so bind leaves the company text blank.
            holder.bind(1,data.getManufactor().get(childPosition).getName(), data.getManufactor().get(childPosition).getFirstManufacturer());
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The listener is optional; while it is null, taps are ignored.
     */
    public void setOnItemClickListener(OnHintClickListener listener) {
        this.listener = listener;
    }

    public interface OnHintClickListener {
        void onHintClick(int type, String huntKey);
    }

    class HintChildHolder implements View.OnClickListener {
        public TextView contentView;
        public TextView companyView;
        /**
         * Text and type from the last bind, so a click on a recycled row reports what that row
         * currently shows.
         */
        public String text;
        public int type;

        public HintChildHolder(View itemView) {
            contentView = itemView.findViewById(R.id.tv_content);
            companyView = itemView.findViewById(R.id.tv_company);
            // Only the name text is clickable, not the company line.
            contentView.setOnClickListener(this);
        }

        public void bind(int type, String text, String company) {
            this.type = type;
            this.text = text;
            String key = data.getHuntKey();
            // An empty key is treated as no key, because indexOf with an empty string matches at
            // startIndex with length 0 and the loop would never advance.
            if (key == null ||  key.length() == 0) {
                key = null;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(this.text);
            int startIndex = 0;
            // highlight every occurrence of the search key
            while (key != null) {
                // The search restarts after the previous match, so matches never overlap: key "ab"
                // in "abab" colors [0,2) and [2,4).
                int index = this.text.indexOf(data.getHuntKey(), startIndex);
                if (index < 0) {
                    break;
                }
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span from taking
                // the highlight color.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#E5626C")), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                startIndex = index + key.length();
            }
            contentView.setText(builder);
            // The company is shown only for goods rows with a non-empty manufacturer, and cleared
            // otherwise so a reused view shows no stale text.
            if (type == 1 || TextUtils.isEmpty(company)) {
                companyView.setText("");
            } else {
                companyView.setText(company);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onHintClick(type, text);
            }
        }
    }
}
