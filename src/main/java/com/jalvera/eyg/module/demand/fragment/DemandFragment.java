/*
 * Shows the current user's proposals as a paged list with pull-to-refresh and load-more, built on
 * the shared list base class. loadPage fetches one page through the API and passes the result, or
 * null on any error, to onDataLoaded. The base class then reads those items back through getItem
 * when it binds rows. Each row is an ItemViewHolder that fills its views from one DemandData and
 * opens the detail screen when tapped. A result with request code 22 calls refreshList.
 */
package com.jalvera.eyg.module.demand.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.JpfPageResult;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.DemandData;
import com.jalvera.eyg.module.msg.detail.DemandDetailActivity;
import com.jalvera.eyg.tools.PriceFormatter;

import app.api.ApiRequests;
import app.request.JsonCallback;
import goodslist.BaseListFragment;
import app.util.ToastUtils;

public class DemandFragment extends BaseListFragment {
    /**
     * Creates the fragment with an empty argument bundle; this class reads nothing from it.
     */
    public static DemandFragment newInstance() {
        Bundle args = new Bundle();
        DemandFragment fragment = new DemandFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadPage(final int page) {
        // Both error paths still call onDataLoaded with null for the same page, so the base list
        // gets an answer for every request it starts.
        ApiRequests.getMyProposals(page).submit(new JsonCallback<ResponseData<JpfPageResult<DemandData>>>() {
            @Override
            public void onFailure(ERR error) {
                onDataLoaded(page,null);
                ToastUtils.showToast(getContext(),"");
            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<DemandData>> jpfPageResultResponseData) {
                // Only a response code equal to "000000" counts as success. Any other code takes
                // the error branch and shows the server's message.
                if (jpfPageResultResponseData.getCode().equals("000000")){
                    onDataLoaded(page, jpfPageResultResponseData.getContent().getData());
                }else {
                    onDataLoaded(page,null);
                    ToastUtils.showToast(getContext(),jpfPageResultResponseData.getMessage());
                }
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row layout params from the
        // RecyclerView without adding it to the parent, which RecyclerView needs because it
        // attaches rows itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_demand_list, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }
    /**
     * The holder's view fields are filled by the generated binding when ButterKnife.bind runs in
     * the constructor.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.tv_reply)
        TextView tvReply;

        @BindView(R.id.tv_price)
        TextView tvPrice;

        /**
         * This is the item last bound to this row and is handed to the detail screen on click.
         * Holders are reused, so it is replaced on every bind.
         */
        DemandData demand;

        public ItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            DemandDetailActivity.start(getContext(),demand);
        }

        private void bindData(DemandData demand) {
            this.demand = demand;
            tvName.setText(demand.getName());
            tvCompany.setText(demand.getManufacturer());
            tvModel.setText(demand.getSpecification());
            // Concatenating with an empty string turns the quantity into text before it reaches
            // setText.
            tvNum.setText("" + demand.getQuantity());
            tvTime.setText(demand.getExpirationTime());
            tvPrice.setText(PriceFormatter.format(demand.getPrice()));

            // The reply line is shown only when the reply text is non-empty, with the app name
            // string in front of it. Otherwise GONE removes it from the layout so it takes no
            // space.
            if (!TextUtils.isEmpty(demand.getReply())) {
                tvReply.setVisibility(View.VISIBLE);
                tvReply.setText(getString(R.string.app_name) +  "" + demand.getReply());
            } else {
                tvReply.setVisibility(View.GONE);
            }
        }
    }
    @Override
    protected void onBindItem(RecyclerView.ViewHolder vh, int position) {
        // The cast holds as long as loadPage supplies only DemandData lists and onCreateItem
        // returns only ItemViewHolder.
        DemandData demand = (DemandData) getItem(position);
        ((ItemViewHolder) vh).bindData(demand);
    }
    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected View createEmptyView(ViewGroup parent) {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView hintView = emptyView.findViewById(R.id.tv_hint);
        hintView.setText("\u6682\u65e0\u6c42\u8d2d\u4fe1\u606f~");
        return emptyView;
    }
    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 22 triggers refreshList; any other code is only passed on to the
        // superclass.
        if (requestCode == 22) {
            if (requestCode == 22) {
                refreshList();
            }
        }
    }
}
