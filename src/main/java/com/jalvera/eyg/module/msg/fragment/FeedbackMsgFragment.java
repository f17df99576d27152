/*
 * Pages through feedback replies with ApiRequests.listFeedbackMessages and hands each page to
 * BaseListFragment.onDataLoaded. Rows share the item_msg layout with the purchase-request list.
 * MsgHolder puts the feedback's content in the title slot and the reply below it, and shows an
 * unread dot. A tap opens FeedbackDetailActivity with the bound item.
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
import com.jalvera.eyg.bean.common.FeedbackBean;
import com.jalvera.eyg.module.msg.detail.FeedbackDetailActivity;

import app.api.ApiRequests;
import app.request.JsonCallback;
import app.util.ToastUtils;
import goodslist.BaseListFragment;

/**
 * Replies to the user's feedback; one opens its FeedbackDetailActivity.
 */
public class FeedbackMsgFragment extends BaseListFragment {

    /**
     * The arguments stay empty; no per-instance setting is read from them.
     */
    public static FeedbackMsgFragment newInstance() {
        Bundle args = new Bundle();
        FeedbackMsgFragment fragment = new FeedbackMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadPage(final int page) {
        // page is carried into both callbacks so onDataLoaded always gets the page that was asked
        // for.
        ApiRequests.listFeedbackMessages(page).submit(new JsonCallback<ResponseData<JpfPageResult<FeedbackBean>>>() {
            @Override
            public void onFailure(ERR err) {
                onDataLoaded(page, null);
                ToastUtils.showToast(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<FeedbackBean>> data) {
                // A 000000 code with content loads the page; otherwise null is loaded and the
                // server's message is shown.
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
        ((MsgHolder) holder).bind((FeedbackBean) getItem(position));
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
         * Set on each bind, so the click handler opens whatever this recycled row shows now.
         */
        FeedbackBean msg;

        MsgHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            timeView = itemView.findViewById(R.id.tv_time);
            unreadView = itemView.findViewById(R.id.v_unread);
            itemView.setOnClickListener(this);
        }

        void bind(FeedbackBean msg) {
            this.msg = msg;
            // The feedback's own content fills the title slot and the reply fills the body.
            titleView.setText(msg.getContent());
            contentView.setText(msg.getReply());
            // A read value of 0 shows the unread dot; anything else hides it.
            unreadView.setVisibility(msg.getRead() == 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            // Passes the bound FeedbackBean itself to the detail screen.
            FeedbackDetailActivity.start(getContext(), msg);
        }
    }
}
