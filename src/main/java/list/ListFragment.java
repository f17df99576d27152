/*
 * Shows withdrawal records in the paged RecyclerView that BaseListFragment provides. loadPage
 * requests one page and reports it back through onDataLoaded, and the base class builds and fills
 * rows through onCreateItem and onBindItem. Pull-to-refresh and load-more are both on. Every
 * answer, success or failure, calls onDataLoaded for the page that was asked for, with null when
 * there is no data.
 */
package list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.JpfPageResult;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.NewMeans;
import com.jalvera.eyg.tools.PriceFormatter;

import app.api.ApiRequests;
import app.request.JsonCallback;
import app.util.ToastUtils;
import goodslist.BaseListFragment;

// 提现记录列表（通用列表 type 3）
public class ListFragment extends BaseListFragment {

    public static ListFragment newInstance() {
        // An empty arguments bundle is attached, so getArguments() returns it instead of null.
        Bundle args = new Bundle();
        ListFragment fragment = new ListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createEmptyView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        // The empty layout's hint text is replaced with this list's own text.
        tvHint.setText("\u6682\u65e0\u76f8\u5173\u8bb0\u5f55~");
        return view;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever viewType is.
        return new RecordViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        ((RecordViewHolder) holder).bind((NewMeans) getItem(position));
    }

    @Override
    protected void loadPage(final int page) {
        // page is final so both callbacks can pass it back to onDataLoaded.
        ApiRequests.getWithdrawalRecords(page).submit(new JsonCallback<ResponseData<JpfPageResult<NewMeans>>>() {
            @Override
            public void onFailure(ERR error) {
                // A failed request reports the page with no data, then toasts.
                onDataLoaded(page, null);
                ToastUtils.showToast(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<NewMeans>> data) {
                // Only the "000000" code counts as success; its content's data list becomes the
                // page.
                if (data.getCode().equals("000000")) {
                    onDataLoaded(page, data.getContent().getData());
                } else {
                    // Other codes report the page with no data and toast the server's message.
                    onDataLoaded(page, null);
                    ToastUtils.showToast(getContext(), data.getMessage());
                }
            }
        });
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * An inner class holding one row's four text views, found once when the row is created.
     */
    class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView infoView;
        TextView priceView;
        TextView timeView;

        RecordViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            infoView = itemView.findViewById(R.id.tv_info);
            priceView = itemView.findViewById(R.id.tv_price);
            timeView = itemView.findViewById(R.id.tv_time);
        }

        void bind(NewMeans item) {
            titleView.setText(item.getRemark());
            infoView.setText(item.getOrderNumber());
            // The amount is shown as "- " followed by PriceFormatter's text for the value.
            priceView.setText("- " + PriceFormatter.format(item.getNumericalValue()));
            timeView.setText(item.getCreateTime());
        }
    }
}
