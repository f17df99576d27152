/*
 * Shows a credit summary header above a paged list of credit usage records. createHeader builds
 * the header and keeps references to its two amount views. loadHeaderText then fetches the credit
 * summary, fills those views and stores the repayment periods that the repay link later hands to a
 * dialog. loadPage fetches one page of usage records per call and passes them to the base list's
 * onDataLoaded, and onBindItem renders each row through CreditViewHolder. Pull-to-refresh and
 * load-more are both switched on.
 */
package means;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;
import app.request.JsonCallback;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.activits.CommonListActivity;
import com.jalvera.eyg.bean.base.JpfPageResult;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.NewMeans;
import com.jalvera.eyg.dialog.PeriodRepaymentDialog;
import com.jalvera.eyg.tools.PriceFormatter;

import java.util.List;

import goodslist.BaseListFragment;

import app.util.ToastUtils;

import credit.CreditInfo;
import credit.RepaymentItem;

public class CreditFragment extends BaseListFragment {

    /**
     * Assigned by createHeader and written by the credit callback, so the header must exist before
     * that response arrives.
     */
    private TextView amountView;
    private TextView totalView;
    /**
     * Null until a credit summary request succeeds; onRepayClick checks for null or empty before
     * opening the dialog.
     */
    private List<RepaymentItem> repaymentPeriods;

    /**
     * Creates the fragment with an empty argument Bundle; this class reads no arguments.
     */
    public static CreditFragment newInstance() {
        Bundle args = new Bundle();
        CreditFragment fragment = new CreditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createEmptyView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setText("");
        return view;
    }

    @Override
    protected void loadHeaderText() {
        super.loadHeaderText();
        // Calls the base hook first, then requests the credit summary; a failure leaves the header
        // views and repaymentPeriods as they were.
        ApiRequests.getCredit().submit(new JsonCallback<ResponseData<CreditInfo>>() {
            @Override
            public void onFailure(ERR error) {
                ToastUtils.showToast(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<CreditInfo> data) {
                // Only the expected code updates the header; any other code leaves the stored
                // periods untouched and shows the server's message instead.
                if( data.getCode().equals("000000") ) {
                    amountView.setText(PriceFormatter.format(data.getContent().amount));
                    totalView.setText("" + PriceFormatter.format(data.getContent().total) + "");
                    // Stored as given, so a later refresh replaces the list only when that request
                    // also succeeds.
                    repaymentPeriods = data.getContent().periods;
                } else {
                    ToastUtils.showToast(getContext(), data.getMessage());
                }
            }
        });
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // The casts assume every item in this list is a NewMeans supplied by loadPage and every
        // holder was created by onCreateItem.
        CreditViewHolder vh = (CreditViewHolder) holder;
        NewMeans item = (NewMeans) getItem(position);
        vh.bind(item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        return new CreditViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, parent, false));
    }

    @Override
    protected View createHeader(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_credit, parent, false);
        amountView = view.findViewById(R.id.tv_num);
        totalView = view.findViewById(R.id.tv_num_0);
        // The first header link opens a record list; the second opens the repayment dialog.
        view.findViewById(R.id.tv_skip_1).setOnClickListener(v -> {
            onRecordClick(v);
        });
        view.findViewById(R.id.tv_skip_2).setOnClickListener(v -> {
            onRepayClick(v);
        });
        return view;
    }

    @Override
    protected void loadPage(final int page) {
        // Each page is requested separately, and on every path, including failures and unexpected
        // codes, the page number is reported back with either that page's data or null.
        ApiRequests.getCreditUse(page).submit(new JsonCallback<ResponseData<JpfPageResult<NewMeans>>>() {
            @Override
            public void onFailure(ERR error) {
                onDataLoaded(page, null);
                ToastUtils.showToast(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<NewMeans>> data) {
                if( data.getCode().equals("000000") ) {
                    onDataLoaded(page, data.getContent().getData());
                } else {
                    onDataLoaded(page, null);
                    ToastUtils.showToast(getContext(), data.getMessage());
                }
            }
        });
    }

    private void onRecordClick(View v) {
        CommonListActivity.start(getContext(), 4, false);
    }

    private void onRepayClick(View v) {
        // The dialog needs at least one period; before a successful summary, or when the list is
        // empty, a toast is shown instead.
        if( repaymentPeriods != null && repaymentPeriods.size() > 0 ) {
            PeriodRepaymentDialog dialog = new PeriodRepaymentDialog(getActivity(), repaymentPeriods);
            dialog.show();
        } else {
            ToastUtils.showToast(getContext(), "");
        }
    }

    class CreditViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView infoView;
        TextView priceView;
        TextView timeView;

        public CreditViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            infoView = (TextView) itemView.findViewById(R.id.tv_info);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
        }

        /**
         * Fills one row; the title is cut at the found index only when that index is above zero,
         * otherwise the whole remark is shown.
         */
        public void bind(NewMeans item) {
            if( !TextUtils.isEmpty(item.getRemark()) ) {
                int idx = item.getRemark().indexOf("");
                if( idx > 0 ) {
                    String remark = item.getRemark().substring(0, idx);
                    titleView.setText(remark);
                } else {
                    titleView.setText(item.getRemark());
                }
            } else {
                titleView.setText("");
            }

            // The order number is shown only when it has at least two characters; shorter or empty
            // values get the fallback text.
            if( !TextUtils.isEmpty(item.getOrderNumber()) && item.getOrderNumber().length() >= 2 ) {
                infoView.setText("" + item.getOrderNumber());
            } else {
                infoView.setText("");
            }
            // Positive types use dark grey text (#333333), while zero and negative types use red
            // (#FF0000).
            if( item.getType() > 0 ) {
                priceView.setText("" + item.getNumericalValue());
                priceView.setTextColor(Color.parseColor("#333333"));
            } else {
                priceView.setTextColor(Color.parseColor("#FF0000"));
                priceView.setText("" + item.getNumericalValue());
            }
            // The creation time is shown exactly as the server string, without formatting.
            timeView.setText(item.getCreateTime());
        }
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }
}
