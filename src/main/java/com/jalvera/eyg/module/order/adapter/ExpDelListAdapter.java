/*
 * Renders ExpressTrace entries as a vertical timeline. Each row shows the explanation, with the
 * date and time below it. The row at layout position 0 is highlighted with icon_logi_1 and color
 * C1, and its top spacer is shown. Every later row uses icon_logi_2 and C4 with the spacer hidden,
 * and the last row also hides its connecting line.
 */
package com.jalvera.eyg.module.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;

import java.util.List;

import com.jalvera.eyg.bean.common.ExpressTrace;

public class ExpDelListAdapter extends BaseQuickAdapter<ExpressTrace, BaseViewHolder> {
    public ExpDelListAdapter(List<ExpressTrace> data) {
        super(R.layout.re_exp_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressTrace trace) {
        helper.setText(R.id.re_logi_title, trace.explain);
        // The date and time strings are joined with nothing between them, so any spacing has to
        // come from the values themselves.
        helper.setText(R.id.re_logi_time, trace.date + trace.time);

        // Position 0 is tested before the last-row case. In a one-entry list, position 0 is also
        // size - 1, but the first branch wins, so that single row keeps its line visible and takes
        // the highlighted style.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.re_top, false);
            helper.setGone(R.id.re_logi_line, false);
            helper.setImageResource(R.id.re_logi_img, R.drawable.icon_logi_1);
            helper.setTextColor(R.id.re_logi_title, getContext().getColor(R.color.C1));
            helper.setTextColor(R.id.re_logi_time, getContext().getColor(R.color.C1));
        } else if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setGone(R.id.re_top, true);
            helper.setGone(R.id.re_logi_line, true);
            helper.setImageResource(R.id.re_logi_img, R.drawable.icon_logi_2);
            helper.setTextColor(R.id.re_logi_title, getContext().getColor(R.color.C4));
            helper.setTextColor(R.id.re_logi_time, getContext().getColor(R.color.C4));
        } else {
            helper.setGone(R.id.re_top, true);
            helper.setGone(R.id.re_logi_line, false);
            helper.setImageResource(R.id.re_logi_img, R.drawable.icon_logi_2);
            helper.setTextColor(R.id.re_logi_title, getContext().getColor(R.color.C4));
            helper.setTextColor(R.id.re_logi_time, getContext().getColor(R.color.C4));
        }
    }
}
