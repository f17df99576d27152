/*
 * Shows a paged list of member points records under a header that holds the current points total.
 * A right-hand header button opens a web page through CommonWebActivity. BaseListFragment calls
 * createHeader and createEmptyView for the fixed views, onCreateItem and onBindItem for each
 * NewMeans row, and loadHeaderText and loadPage for data. The two load methods send ApiRequests
 * calls, and their callbacks fill numberText or hand the page list to onDataLoaded. numberText is
 * captured only in createHeader, so the header must be built before the points reply arrives.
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

public class MeansWebFragment extends BaseListFragment {

    /**
     * Creates the fragment with an empty arguments Bundle; no per-instance values are passed.
     */
    public static MeansWebFragment newInstance() {
        Bundle args = new Bundle();
        MeansWebFragment fragment = new MeansWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        // The parent provides layout params, but attaching is left to RecyclerView (false).
        return new WebItemHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge,parent,false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // Safe only because onCreateItem always returns WebItemHolder and every list item must be
        // a NewMeans; other types throw ClassCastException.
        WebItemHolder itemHolder = (WebItemHolder) holder;
        itemHolder.bind((NewMeans) getItem(position));
    }

    class WebItemHolder extends RecyclerView.ViewHolder{
        TextView titleView,infoView,priceView,timeView;

        public WebItemHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            infoView = itemView.findViewById(R.id.tv_info);
            priceView = itemView.findViewById(R.id.tv_price);
            timeView = itemView.findViewById(R.id.tv_time);
        }

        public void bind(NewMeans means){
            if (!TextUtils.isEmpty(means.getRemark())) {
                int indexOf = means.getRemark().indexOf("");
                if (indexOf > 0) {
                    String sub = means.getRemark().substring(0, indexOf);
                    titleView.setText(sub);
                } else {
                    titleView.setText(means.getRemark());
                }
            } else {
                // Reused holders need the title cleared here, or the previous record's title would
                // remain.
                titleView.setText("");
            }

            // Order numbers under 2 characters, or null or empty ones, count as absent and show
            // the fallback text.
            if (!TextUtils.isEmpty(means.getOrderNumber()) && means.getOrderNumber().length() >= 2) {
                infoView.setText("" + means.getOrderNumber());
            } else {
                infoView.setText("");
            }

            // The type only chooses the color. Above 0 gives dark grey, and 0 or negative gives
            // red, so type 2 with value 15 shows "15" in grey. Setting the color in both branches
            // stops recycled rows from keeping the other color.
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
     * Set once in createHeader and updated by the points callback; it stays null until the header
     * is inflated.
     */
    private TextView numberText;
    @Override
    protected View createHeader(ViewGroup parent) {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);
        numberText = header.findViewById(R.id.tv_num);
        ImageView img = header.findViewById(R.id.iv_img);
        TextView title = header.findViewById(R.id.tv_title);
        img.setImageResource(R.drawable.icon_means_top_img_3);

        title.setText("");
        // The fragment reference is kept in a local so the click lambda can call the private
        // openWebPage on it.
        MeansWebFragment fragment = this;
        // This header uses the right-hand button, whereas the recharge and gold coin headers use
        // the left one.
        TextView btn = header.findViewById(R.id.tv_btn_right);
        btn.setText("");
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(view -> fragment.openWebPage(view));

        // The unit label is hidden for this header.
        View lable = header.findViewById(R.id.tv_unit);
        lable.setVisibility(View.GONE);
        return header;
    }

    /**
     * The clicked view is passed in but not used; only getContext() is read, so the fragment must
     * still be attached at click time.
     */
    private void openWebPage(View view){
        CommonWebActivity.open(getContext(), "");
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
        // The base implementation runs first, then the points request is sent.
        super.loadHeaderText();
        ApiRequests.getMemberPoints().submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                ToastUtils.showToast(getContext(),"");
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                // Only the code "000000" counts as success, and its content is passed through
                // PriceFormatter into the header. Other codes show the server message as a toast.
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
        // page is final so the anonymous callback can capture it and report results for the
        // requested page.
        ApiRequests.getMemberPointsUse(page).submit(new JsonCallback<ResponseData<JpfPageResult<NewMeans>>>() {
            @Override
            public void onFailure(ERR err) {
                // Each outcome calls onDataLoaded once for the page, with null for a failure or a
                // non-success code.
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
        // Pull-to-refresh and load-more are both enabled in the base list.
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }
}
