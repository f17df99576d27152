/*
 * Shows an account balance header above a paged list of account usage records. createHeader builds
 * the header with two buttons and keeps its balance view. loadHeaderText fetches the balance as a
 * string, parses it into the balance field and shows it formatted. The left button opens a cash
 * activity with that balance once it is known, and the right button opens a record list. loadPage
 * fetches usage records one page at a time for the base list, and RechargeViewHolder binds each
 * row.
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
import com.jalvera.eyg.base.activits.CommonListActivity;
import com.jalvera.eyg.bean.base.JpfPageResult;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.NewMeans;
import com.jalvera.eyg.module.means.other.CashActivity;
import com.jalvera.eyg.tools.PriceFormatter;

import goodslist.BaseListFragment;

import app.util.ToastUtils;

public class RechargeListFragment extends BaseListFragment {

    private TextView balanceView;
    /**
     * -1 marks a balance that has not loaded yet; onBalanceClick acts only after a successful load
     * has replaced it.
     */
    private double balance = -1;

    public static RechargeListFragment newInstance() {
        Bundle args = new Bundle();
        RechargeListFragment fragment = new RechargeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createEmptyView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setText("\u6682\u65e0\u76f8\u5173\u8bb0\u5f55~");
        return view;
    }

    @Override
    protected void loadHeaderText() {
        super.loadHeaderText();
        // Calls the base hook first, then requests the balance; on failure the field keeps its
        // last value, or -1 if it never loaded.
        ApiRequests.getAccount().submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR error) {
                ToastUtils.showToast(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if( data.getCode().equals("000000") ) {
                    // Parsed before the view is updated, so content that is not a number throws
                    // NumberFormatException and leaves both the field and the view unchanged.
                    balance = Double.parseDouble(data.getContent());
                    // The header shows the formatted server string, while the parsed double is
                    // kept for the cash screen.
                    balanceView.setText(PriceFormatter.format(data.getContent()));
                } else {
                    ToastUtils.showToast(getContext(), data.getMessage());
                }
            }
        });
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        RechargeViewHolder vh = (RechargeViewHolder) holder;
        // The casts assume every item is a NewMeans supplied by loadPage and every holder was
        // created by onCreateItem.
        NewMeans item = (NewMeans) getItem(position);
        vh.bind(item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        return new RechargeViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, parent, false));
    }

    @Override
    protected View createHeader(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);
        balanceView = view.findViewById(R.id.tv_num);
        ImageView ivImg = view.findViewById(R.id.iv_img);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ivImg.setImageResource(R.drawable.icon_means_top_img_1);
        tvTitle.setText("");
        // Both buttons are made visible here; the left one leads to the cash screen and the right
        // one to the record list.
        TextView tvLeft = view.findViewById(R.id.tv_btn_left);
        TextView tvRight = view.findViewById(R.id.tv_btn_right);
        tvLeft.setText("");
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setOnClickListener(v -> {
            onBalanceClick(v);
        });
        tvRight.setText("\u67e5\u770b\u63d0\u73b0\u8bb0\u5f55");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(v -> {
            onRecordClick(v);
        });
        return view;
    }

    @Override
    protected void loadPage(final int page) {
        // Each page is requested separately; failures and unexpected codes still report the page
        // with null data, so every request gets an answer.
        ApiRequests.getAccountUse(page).submit(new JsonCallback<ResponseData<JpfPageResult<NewMeans>>>() {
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

    private void onBalanceClick(View v) {
        // Taps before the balance has loaded do nothing; a loaded balance of 0 still opens the
        // screen, because 0 > -1.
        if( balance > -1 ) {
            CashActivity.start(getContext(), balance);
        }
    }

    private void onRecordClick(View v) {
        CommonListActivity.start(getContext(), 3, true);
    }

    class RechargeViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView infoView;
        TextView priceView;
        TextView timeView;

        public RechargeViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            infoView = (TextView) itemView.findViewById(R.id.tv_info);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
        }

        public void bind(NewMeans item) {
            if( !TextUtils.isEmpty(item.getRemark()) ) {
                // The title is the remark cut before its first colon when that colon is past index
                // 0; otherwise the whole remark is shown.
                int idx = item.getRemark().indexOf(":");
                if( idx > 0 ) {
                    String remark = item.getRemark().substring(0, idx);
                    titleView.setText(remark);
                } else {
                    titleView.setText(item.getRemark());
                }
            } else {
                titleView.setText("");
            }

            // Order numbers with fewer than two characters fall back to the fixed text.
            if( !TextUtils.isEmpty(item.getOrderNumber()) && item.getOrderNumber().length() >= 2 ) {
                infoView.setText("" + item.getOrderNumber());
            } else {
                infoView.setText("\u8ba2\u5355\u7f16\u53f7\uff1a\u65e0");
            }
            // Positive types get a minus sign in dark grey, and all others a plus sign in red; for
            // example, type 2 with value 50.0 shows "- 50.0".
            if( item.getType() > 0 ) {
                priceView.setText("- " + item.getNumericalValue());
                priceView.setTextColor(Color.parseColor("#333333"));
            } else {
                priceView.setTextColor(Color.parseColor("#FF0000"));
                priceView.setText("+ " + item.getNumericalValue());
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
