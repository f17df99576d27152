/*
 * Binds each ExpressInfo to a row that shows its ErpOrder number. The exp_jian view is shown only
 * when the whole list holds more than one entry, and the re_top header is shown only on the first
 * row. Tapping exp_fz copies that row's number to the clipboard and then shows a toast.
 */
package com.jalvera.eyg.module.order.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.PayHelper;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;

import java.util.List;

import app.util.ToastUtils;
import com.jalvera.eyg.bean.common.ExpressInfo;

public class ExpDelAdapter extends BaseQuickAdapter<ExpressInfo, BaseViewHolder> {
    public ExpDelAdapter(List<ExpressInfo> data) {
        super(R.layout.re_exp_title_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressInfo info) {
        helper.setText(R.id.exp_number, info.ErpOrder);
        // This reads the size of the whole data list, not just this row, so a row keeps its old
        // exp_jian state until it is bound again.
        if (getData().size() == 1) {
            helper.setGone(R.id.exp_jian, true);
        } else {
            helper.setGone(R.id.exp_jian, false);
        }
        // setGone hides re_top whenever the position is not 0. With three rows, only row 0 keeps
        // the header.
        helper.setGone(R.id.re_top, helper.getAdapterPosition() != 0);
        helper.getView(R.id.exp_fz).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                PayHelper.copyToClipboard(getContext(), info.ErpOrder);
                ToastUtils.showToast(getContext(), "");
            }
        });
    }
}
