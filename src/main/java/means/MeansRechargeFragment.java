/*
 * Shows a paged list of recharge records under a header that holds the current total, with a
 * header button that opens CommonWebActivity. BaseListFragment builds the header and empty view
 * through createHeader and createEmptyView, and renders each NewMeans row through onCreateItem and
 * onBindItem. It loads data through loadHeaderText and loadPage. Those methods send ApiRequests
 * calls, and their callbacks write numberText or pass the page list to onDataLoaded. Because
 * numberText is captured in createHeader, the header must be built before the total reply comes
 * back.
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
import com.jalvera.eyg.web.CommonWebActivity;

import java.util.List;

import app.api.ApiRequests;
import app.request.JsonCallback;
import goodslist.BaseListFragment;
import app.util.ToastUtils;

public class MeansRechargeFragment extends BaseListFragment {

    /**
     * The fragment holds an empty arguments Bundle, so no per-instance options are passed.
     */
    public static MeansRechargeFragment newInstance() {
        Bundle args = new Bundle();
        MeansRechargeFragment fragment = new MeansRechargeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        // Inflated with the parent supplying layout params but not attached (false), because
        // RecyclerView adds item views itself.
        return new RechargeItemHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge,parent,false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateItem creating only RechargeItemHolder and on every list item
        // being a NewMeans; otherwise it throws ClassCastException.
        RechargeItemHolder itemHolder = (RechargeItemHolder) holder;
        itemHolder.bind((NewMeans) getItem(position));
    }

    class RechargeItemHolder extends RecyclerView.ViewHolder{
        TextView titleView,infoView,priceView,timeView;

        public RechargeItemHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            infoView = itemView.findViewById(R.id.tv_info);
            priceView = itemView.findViewById(R.id.tv_price);
            timeView = itemView.findViewById(R.id.tv_time);
        }

        public void bind(NewMeans means){
            if (!TextUtils.isEmpty(means.getRemark())) {
                // Unlike the other record lists, the remark is shown whole, with no cutting at a
                // separator.
                titleView.setText(means.getRemark());
            } else {
                // Clearing the title matters because holders are reused; without it an earlier
                // record's remark would stay visible.
                titleView.setText("");
            }

            // The order number is shown only when it has 2 or more characters; shorter, null or
            // empty values get the fallback text.
            if (!TextUtils.isEmpty(means.getOrderNumber()) && means.getOrderNumber().length() >= 2) {
                infoView.setText("" + means.getOrderNumber());
            } else {
                infoView.setText("");
            }

            // The type only picks the color. A type above 0 gives dark grey, and 0 or below gives
            // red, e.g. type 0 with value 30 shows "30" in red. Both branches set the color so
            // reused rows never keep the wrong one.
            if (means.getType() > 0) {
                priceView.setText("" + means.getNumericalValue());
                priceView.setTextColor(Color.parseColor("#333333"));
            } else {
                priceView.setTextColor(Color.parseColor("#FF0000"));
                priceView.setText("" + means.getNumericalValue());
            }

            timeView.setText(means.getCreateTime());
        }
    }

    /**
     * Filled by createHeader and written by the success callback in loadHeaderText, so it is null
     * before the header is built.
     */
    private TextView numberText;
    @Override
    protected View createHeader(ViewGroup parent) {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);
        numberText = header.findViewById(R.id.tv_num);
        ImageView img = header.findViewById(R.id.iv_img);
        TextView title = header.findViewById(R.id.tv_title);
        TextView btn = header.findViewById(R.id.tv_btn_left);
        img.setImageResource(R.drawable.icon_means_top_img_7);
        View onlyLable = header.findViewById(R.id.tv_unit);
        // The unit label is hidden in this header.
        onlyLable.setVisibility(View.GONE);

        title.setText("");
        btn.setText("");
        btn.setVisibility(View.VISIBLE);
        // The click reads getContext() when tapped, so it relies on the fragment still being
        // attached.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebActivity.start(getContext(), "", "");
            }
        });
        return header;
    }

    @Override
    protected View createEmptyView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty,parent,false);
        TextView textView = view.findViewById(R.id.tv_hint);
        textView.setText("");
        return view;
    }

    @Override
    protected void loadHeaderText() {
        // The base implementation runs before the total request is sent.
        super.loadHeaderText();
        ApiRequests.getVogueCoin().submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                ToastUtils.showToast(getContext(),"");
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                // Only code "000000" updates the header via PriceFormatter. Any other code is
                // ignored with no toast, so the header keeps its previous text.
                if (data.getCode().equals("000000")) {
                    numberText.setText(PriceFormatter.format(data.getContent()));
                }
            }
        });

    }

    @Override
    protected void loadPage(final int page) {
        // page is final so the anonymous callback can capture it and report to the page it asked
        // for.
        ApiRequests.getVogueCoinItems(page).submit(new JsonCallback<ResponseData<JpfPageResult<NewMeans>>>() {
            @Override
            public void onFailure(ERR err) {
                // Failure and a non-success code both report null to onDataLoaded, so each request
                // reports back for its page exactly once.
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
        // Both pull-to-refresh and load-more are turned on for this list.
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }
}
