/*
 * Shows a paged history of balance records under a header that holds the current balance.
 * BaseListFragment drives the screen. It asks for rows through onCreateItem and onBindItem, for
 * the header and empty view through createHeader and createEmptyView, and for data through
 * loadHeaderText and loadPage. Each of those two sends one ApiRequests call and handles the reply
 * in an asynchronous callback. createHeader stores the balance TextView in numberText, which the
 * header callback later writes, so the header must exist before that reply arrives.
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

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.JpfPageResult;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.NewMeans;
import com.jalvera.eyg.tools.PriceFormatter;

import java.util.List;

import app.api.ApiRequests;
import app.request.JsonCallback;
import goodslist.BaseListFragment;
import app.util.ToastUtils;

public class MeansBalanceFragment extends BaseListFragment {

    /**
     * The fragment gets an empty arguments Bundle, so no per-instance settings are passed in.
     */
    public static MeansBalanceFragment newInstance() {
        Bundle args = new Bundle();
        MeansBalanceFragment fragment = new MeansBalanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        // The parent is passed so the inflated view gets the right layout params, but it is not
        // attached (false) because RecyclerView attaches item views itself.
        return new BalanceItemHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge,parent,false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateItem only ever creates BalanceItemHolder. getItem must
        // return a NewMeans, or the cast throws ClassCastException.
        BalanceItemHolder itemHolder = (BalanceItemHolder) holder;
        itemHolder.bind((NewMeans) getItem(position));
    }

    class BalanceItemHolder extends RecyclerView.ViewHolder{
        TextView titleView,infoView,priceView,timeView;

        public BalanceItemHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            infoView = itemView.findViewById(R.id.tv_info);
            priceView = itemView.findViewById(R.id.tv_price);
            timeView = itemView.findViewById(R.id.tv_time);
        }

        public void bind(NewMeans means){
            if (!TextUtils.isEmpty(means.getRemark())) {
                // Title shows only the part of the remark before the first colon
                int indexOf = means.getRemark().indexOf(":");
                // The check indexOf > 0 also rejects a leading colon. For example, "Top up:123"
                // shows "Top up", while ":123", or a remark with no colon (-1), shows the whole
                // remark.
                if (indexOf > 0) {
                    String sub = means.getRemark().substring(0, indexOf);
                    titleView.setText(sub);
                } else {
                    titleView.setText(means.getRemark());
                }
            } else {
                // Rows are recycled, so every branch sets the title; without this a reused row
                // would keep the previous record's title.
                titleView.setText("");
            }

            // The order number must be at least 2 characters long; a null, empty or one-character
            // number shows the fixed placeholder text instead.
            if (!TextUtils.isEmpty(means.getOrderNumber()) && means.getOrderNumber().length() >= 2) {
                infoView.setText("" + means.getOrderNumber());
            } else {
                infoView.setText("订单编号：无");
            }

            // A type above 0 gets a minus prefix in dark grey, and a type of 0 or below gets a
            // plus prefix in red. For example, type 1 with value 50 shows "- 50". Both branches
            // set the color so a recycled row never keeps the other one.
            if (means.getType() > 0) {
                priceView.setText("- " + means.getNumericalValue());
                priceView.setTextColor(Color.parseColor("#333333"));
            } else {
                priceView.setTextColor(Color.parseColor("#FF0000"));
                priceView.setText("+ " + means.getNumericalValue());
            }

            timeView.setText(means.getCreateTime());
        }
    }

    /**
     * Assigned only in createHeader and read by the success callback in loadHeaderText, so it
     * stays null until the header is built.
     */
    private TextView numberText;
    @Override
    protected View createHeader(ViewGroup parent) {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);
        numberText = header.findViewById(R.id.tv_num);
        ImageView img = header.findViewById(R.id.iv_img);
        TextView title = header.findViewById(R.id.tv_title);
        img.setImageResource(R.drawable.icon_means_top_img_6);
        title.setText("当前充值余额");
        return header;
    }

    @Override
    protected View createEmptyView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty,parent,false);
        TextView textView = view.findViewById(R.id.tv_hint);
        textView.setText("暂无相关记录~");
        return view;
    }

    @Override
    protected void loadHeaderText() {
        // The base implementation runs first, then the balance request is sent and its result
        // comes back later through the callback.
        super.loadHeaderText();
        ApiRequests.getDebit().submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                ToastUtils.showToast(getContext(),"");
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                // Only the code "000000" counts as success, and its content goes through
                // PriceFormatter into the header. Any other code shows the server message in a
                // toast and leaves the header unchanged.
                if (data.getCode().equals("000000")) {
                    numberText.setText(PriceFormatter.format(data.getContent()));
                } else {
                    ToastUtils.showToast(getContext(),data.getMessage());
                }
            }
        });
    }

    @Override
    protected void loadPage(final int page) {
        // page is final so the anonymous callback can capture it and report results for the same
        // page that was requested.
        ApiRequests.getDebitUse(page).submit(new JsonCallback<ResponseData<JpfPageResult<NewMeans>>>() {
            @Override
            public void onFailure(ERR err) {
                // Every outcome calls onDataLoaded exactly once for this page, passing null
                // whenever no list was obtained.
                onDataLoaded(page,null);
                ToastUtils.showToast(getContext(),"");
            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<NewMeans>> data) {
                if (data.getCode().equals("000000")) {
                    List<NewMeans> datas=data.getContent().getData();
                    onDataLoaded(page,datas);
                } else {
                    onDataLoaded(page,null);
                    ToastUtils.showToast(getContext(),data.getMessage());
                }
            }
        });
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        // Both switches return true, which turns on pull-to-refresh and load-more in the base
        // list.
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }
}
