/*
 * Shows a paged list of log records fetched with ApiRequests.getRedPacketItem, under a header that
 * displays a total amount. BaseListFragment drives the flow: it asks for the header, empty view
 * and item rows, and calls loadPage for each page. loadPage hands the response's use logs, or null
 * on any failure, to onDataLoaded, and onBindItem later binds each stored item through
 * LogViewHolder. The header's amount TextView is shared state: createHeader assigns it and a
 * successful response writes to it.
 */
package means;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;
import app.request.JsonCallback;
import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.Means;
import com.jalvera.eyg.tools.PriceFormatter;
import goodslist.BaseListFragment;
import app.util.ToastUtils;

public class MeansRecordFragment extends BaseListFragment {
    /**
     * Set only in createHeader; onSuccess writes to it without a check, so the header must be
     * built before a successful response arrives.
     */
    private TextView amountText;

    /**
     * Attaches an empty argument Bundle, so the fragment needs no parameters.
     */
    public static MeansRecordFragment newInstance() {
        Bundle args = new Bundle();
        MeansRecordFragment fragment = new MeansRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createEmptyView(ViewGroup parent) {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView tv_hint = (TextView) emptyView.findViewById(R.id.tv_hint);
        tv_hint.setText("暂无相关记录~");
        return emptyView;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder baseHolder, int position) {
        LogViewHolder holder = (LogViewHolder) baseHolder;
        // Items come from the use-log list that loadPage passed to onDataLoaded, so each position
        // is cast to Means.LogItem.
        Means.LogItem item = (Means.LogItem) getItem(position);
        holder.bind(item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        return new LogViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, parent, false));
    }

    @Override
    protected View createHeader(ViewGroup parent) {
        View topView = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);
        amountText = (TextView) topView.findViewById(R.id.tv_num);
        ImageView iv_img = (ImageView) topView.findViewById(R.id.iv_img);
        TextView tv_title = (TextView) topView.findViewById(R.id.tv_title);
        iv_img.setImageResource(R.drawable.icon_means_top_img_5);
        tv_title.setText("");
        return topView;
    }

    @Override
    protected void loadPage(final int page) {
        // The same page number is sent with the request and passed back to onDataLoaded, so the
        // base list can place or replace the results.
        ApiRequests.getRedPacketItem(page).submit(new JsonCallback<ResponseData<Means>>() {
            @Override
            public void onFailure(ERR err) {
                // Passing null reports the page as failed with no items.
                MeansRecordFragment.this.onDataLoaded(page, null);
                ToastUtils.showToast(MeansRecordFragment.this.getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<Means> responseData) {
                // Only the exact code "000000" updates the header amount and delivers the logs;
                // any other code is treated like a failure and its message is shown.
                if (responseData.getCode().equals("000000")) {
                    amountText.setText(PriceFormatter.format(responseData.getContent().getAmount()));
                    MeansRecordFragment.this.onDataLoaded(page, responseData.getContent().getUseLogs());
                } else {
                    MeansRecordFragment.this.onDataLoaded(page, null);
                    ToastUtils.showToast(MeansRecordFragment.this.getContext(), responseData.getMessage());
                }
            }
        });
    }

    protected boolean isTopViewEnabled() {
        return true;
    }

    protected boolean isEmptyViewEnabled() {
        return true;
    }

    class LogViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView infoText;
        TextView priceText;
        TextView timeText;

        public LogViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            infoText = (TextView) itemView.findViewById(R.id.tv_info);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
        }

        public void bind(Means.LogItem item) {
            String title = "";
            // An empty or null remark leaves the title blank.
            if (!TextUtils.isEmpty(item.getRemark())) {
                // Show only the part of the remark before the first colon
                int index = item.getRemark().indexOf(":");
                // Keeps only the text before the first colon, so "Refund:A12" shows "Refund". A
                // colon at index 0, or no colon (index -1), shows the full remark.
                if (index > 0) {
                    title = item.getRemark().substring(0, index);
                    titleText.setText(title);
                } else {
                    titleText.setText(item.getRemark());
                }
            } else {
                titleText.setText(title);
            }
            // An order id shorter than two characters is treated as missing and replaced by the
            // placeholder text.
            if (!TextUtils.isEmpty(item.getOrderId()) && item.getOrderId().length() >= 2) {
                infoText.setText("" + item.getOrderId());
            } else {
                infoText.setText("订单编号：无");
            }
            // A type greater than zero is shown as a deduction in dark grey, so type 1 with value
            // 5 shows "- 5". A type of zero or below is shown as an addition in red, such as "+
            // 5".
            if (item.getType() > 0) {
                priceText.setText("- " + item.getNumericalValue());
                priceText.setTextColor(Color.parseColor("#333333"));
            } else {
                priceText.setTextColor(Color.parseColor("#FF0000"));
                priceText.setText("+ " + item.getNumericalValue());
            }
            // The creation time is shown exactly as received, with no formatting.
            timeText.setText(item.getCreateTime());
        }
    }
}
