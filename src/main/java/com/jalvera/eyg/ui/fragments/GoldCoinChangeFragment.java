/*
 * List page of gold-coin exchange options built on BaseListFragment. loadPage fills it with five
 * fixed GoldCoinBg entries instead of fetching them, and each row is inflated and bound through
 * ItemViewHolder. Tapping a row's ll_right area asks the server, through
 * ApiRequests.exchangeGoldCoins, to exchange that row's gold-coin amount. A success code opens a
 * confirmation dialog, and any other result shows a toast. An empty list shows the hint text set
 * in createEmptyView.
 */
package com.jalvera.eyg.ui.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.GoldCoinBg;

import app.api.ApiRequests;
import app.request.JsonCallback;

import app.dialog2.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import goodslist.BaseListFragment;

import app.util.ToastUtils;

public class GoldCoinChangeFragment extends BaseListFragment {
    public static GoldCoinChangeFragment newInstance() {
        // The arguments Bundle is attached empty, and nothing in this class reads it.
        Bundle bundle = new Bundle(  );
        GoldCoinChangeFragment fragment = new GoldCoinChangeFragment();
        fragment.setArguments( bundle );
        return fragment;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from( getContext() ).inflate( R.layout.item_activit_goldcoin, parent, false );
        return new ItemViewHolder( view );
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder holder1 = (ItemViewHolder) holder;
        // The cast holds because loadPage only ever supplies GoldCoinBg items.
        GoldCoinBg bean = (GoldCoinBg) getItem( position );
        holder1.bind( bean );
    }

    @Override
    protected View createEmptyView(ViewGroup parent) {
        View view = LayoutInflater.from( getContext() ).inflate( R.layout.layout_base_empty, parent, false );
        TextView tvHint = view.findViewById( R.id.tv_hint );
        tvHint.setText( "暂无相关充值~" );
        return view;
    }

    @Override
    protected void loadPage(int page) {
        // The page number is not used: every call passes the same five entries to onDataLoaded and
        // makes no network request.
        List<GoldCoinBg> datas=new ArrayList<> (  );
        datas.add( new GoldCoinBg( 10,4000 ) );
        datas.add( new GoldCoinBg( 20,8000 ) );
        datas.add( new GoldCoinBg( 30,12000 ) );
        datas.add( new GoldCoinBg( 40,16000 ) );
        datas.add( new GoldCoinBg( 50,20000 ) );
        this.onDataLoaded( page,datas );
    }

    /**
     * An inner, non-static class, so its callbacks can use the fragment's getActivity and
     * getContext.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set by bind and read by onViewClicked, so a click acts on whichever item the recycled
         * row currently shows.
         */
        GoldCoinBg goldCoinBg;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_info)
        TextView tvInfo;

        public ItemViewHolder(View itemView) {
            super( itemView );
            ButterKnife.bind( this, itemView );
        }

        public void bind(GoldCoinBg goldCoinBg) {
            this.goldCoinBg = goldCoinBg;
            // Concatenating with a string turns each value into text before setText; tvInfo
            // repeats the gold-coin value that tvNum shows.
            tvPrice.setText( "" + goldCoinBg.getJf() );
            tvNum.setText( "" + goldCoinBg.getGoldCoin() );
            tvInfo.setText( "" + goldCoinBg.getGoldCoin() + "" );
        }

        @OnClick(R.id.ll_right)
        public void onViewClicked() {
            // The request carries only the bound row's gold-coin amount; the callback branches on
            // the response code.
            ApiRequests.exchangeGoldCoins( goldCoinBg.getGoldCoin() ).submit( new JsonCallback<ResponseData<String>>() {
                @Override
                public void onSuccess(ResponseData<String> responseData) {
                    // Only code 000000 counts as success; any other code toasts the server's
                    // message.
                    if (responseData.getCode().equals( "000000" )) {
                        // Both dialog callbacks only dismiss the dialog, so it serves purely as an
                        // acknowledgement.
                        DialogHelper.showConfirmDialog( getActivity(), "", "", new DialogHelper.DialogListener() {
                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        } );
                    } else {
                        ToastUtils.showToast( getContext(), responseData.getMessage() );
                    }
                }

                @Override
                public void onFailure(ERR err) {
                    // A failed request only shows a toast and leaves the list unchanged.
                    ToastUtils.showToast( getContext(), "" );
                }
            } );
        }
    }
}
