/*
 * Binds plain strings to a list of choices. The divider re_blist_line is hidden on the first row,
 * and any row whose text equals the selected string is colored C1, with the rest colored C3.
 */
package com.jalvera.eyg.module.order.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;

import java.util.List;

public class ButListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ButListAdapter(List<String> data) {
        super(R.layout.re_pop_blist, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.re_blist_text, item);
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.re_blist_line, true);
        } else {
            helper.setGone(R.id.re_blist_line, false);
        }
        // convert calls equals on selected, so setSelected must supply a non-null value before any
        // row binds. Every row whose text matches is highlighted, including duplicates.
        if (selected.equals(item)) {
            helper.setTextColor(R.id.re_blist_text, getContext().getColor(R.color.C1));
        } else {
            helper.setTextColor(R.id.re_blist_text, getContext().getColor(R.color.C3));
        }
    }

    private String selected;

    public void setSelected(String selected) {
        this.selected = selected;
    }
}
