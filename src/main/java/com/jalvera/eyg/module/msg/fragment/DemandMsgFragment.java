/*
 * Pages through purchase-request replies with ApiRequests.listProposalMessages and hands each
 * result to BaseListFragment.onDataLoaded under the page that was asked for. Rows use item_msg:
 * MsgHolder fills in the name, the reply, the update time and an unread dot. It also keeps the
 * bound item, so a tap opens that item in DemandDetailActivity.
 */
package com.jalvera.eyg.module.msg.fragment;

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
import com.jalvera.eyg.bean.common.DemandData;
import com.jalvera.eyg.module.msg.detail.DemandDetailActivity;

import app.api.ApiRequests;
import app.request.JsonCallback;
import app.util.ToastUtils;
import goodslist.BaseListFragment;

/**
 * Replies to the user's purchase requests; one opens its DemandDetailActivity.
 */
public class DemandMsgFragment extends BaseListFragment {

    /**
     * No arguments are read; the empty Bundle only makes getArguments return non-null.
     */
    public static DemandMsgFragment newInstance() {
        Bundle args = new Bundle();
        DemandMsgFragment fragment = new DemandMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadPage(final int page) {
        // Each callback calls onDataLoaded once for the same page, passing null when the request
        // fails or the reply is not usable.
        ApiRequests.listProposalMessages(page).submit(new JsonCallback<ResponseData<JpfPageResult<DemandData>>>() {
            @Override
            public void onFailure(ERR err) {
                onDataLoaded(page, null);
                ToastUtils.showToast(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<DemandData>> data) {
                // A usable reply has code 000000 and non-null content; any other reply also shows
                // the server's message.
                if (data.getCode().equals("000000") && data.getContent() != null) {
                    onDataLoaded(page, data.getContent().getData());
                } else {
                    onDataLoaded(page, null);
                    ToastUtils.showToast(getContext(), data.getMessage());
                }
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        return new MsgHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_msg, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        ((MsgHolder) holder).bind((DemandData) getItem(position));
    }

    @Override
    protected View createEmptyView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView textView = view.findViewById(R.id.tv_hint);
        textView.setText("");
        return view;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    class MsgHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView, contentView, timeView;
        View unreadView;
        /**
         * The item from the latest bind; because recycled holders are rebound, a tap opens the
         * item the row shows now.
         */
        DemandData msg;

        MsgHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            timeView = itemView.findViewById(R.id.tv_time);
            unreadView = itemView.findViewById(R.id.v_unread);
            itemView.setOnClickListener(this);
        }

        void bind(DemandData msg) {
            this.msg = msg;
            titleView.setText(msg.getName());
            contentView.setText(msg.getReply());
            timeView.setText(msg.getUpdateTime());
            // A read value of 0 shows the unread dot and any other value hides it, so a recycled
            // row does not keep an old dot.
            unreadView.setVisibility(msg.getRead() == 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            // Passes the whole bound DemandData to the detail screen.
            DemandDetailActivity.start(getContext(), msg);
        }
    }
}
