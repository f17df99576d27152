/*
 * Binds each feedback record to one list row, putting its type, content and submission time into
 * three text views, each behind a fixed label.
 */
package com.jalvera.eyg.module.live_zb.tishi_act;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;

import java.util.List;

import feedback.FeedbackBean2;

public class ListTsAdapter extends BaseQuickAdapter<FeedbackBean2, BaseViewHolder> {
    public ListTsAdapter(List<FeedbackBean2> data) {
        super(R.layout.re_list_ts_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackBean2 item) {

            // Values are joined by string concatenation, so a null field shows as the text "null"
            // after its label.
            helper.setText(R.id.re_list_title, "反馈类型：" + item.type);
            helper.setText(R.id.re_list_msg, "反馈内容：" + item.content);
            helper.setText(R.id.re_list_time, "提交时间：" + item.time);


    }
}
