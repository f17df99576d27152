/*
 * Paged list of group-purchase goods for one list id, loaded through listGroupPurchaseGoods.
 * setListId stores the id and restarts loading. loadPage has no guard, so it requests with
 * whatever listId holds, which is 0 until set. Before rows reach onDataLoaded, each item's num is
 * seeded from its minimum, and paging uses current_page and last_page from the response. Header
 * and footer use a #333333 accent over the C7 background, with load-more and the no-more-data
 * footer on and the empty view off.
 */
package com.jalvera.eyg.module.zone_all.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.base.XPageData;
import com.jalvera.eyg.bean.zone_bean.ZPtListBean;
import com.jalvera.eyg.module.zone_all.adapter.ZonePtAdapter;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseLitsViewGroup;

import app.request.JsonCallback;

import app.util.ToastUtils;

import java.util.ArrayList;

import app.api.ApiRequests;

public class ZonePtListView extends BaseLitsViewGroup {

    
    /**
     * Id sent with every page request. It is public, so it can be assigned directly, but only
     * setListId also triggers a reload.
     */
    public  int listId ;
    public ZonePtListView(Context context) {
        super(context);
    }

    public ZonePtListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZonePtListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getHeaderAccentColor() {
        return Color.parseColor("#333333");
    }

    @Override
    protected int getHeaderBackgroundColor() {
        return getContext().getColor(R.color.C7);
    }

    @Override
    protected int getLoadingBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int getFooterAccentColor() {
        return Color.parseColor("#333333");
    }

    @Override
    protected int getFooterBackgroundColor() {
        return getContext().getColor(R.color.C7);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isNoMoreDataEnabled() {
        return true;
    }

    @Override
    protected boolean isEmptyViewEnabled() {
        return false;
    }

   
    public void setListId(int listId){
        this.listId = listId;
        retryLoad();
    }
    /**
     * Inflates simple_empty_view with a transparent background. A tap anywhere on it calls
     * retryLoad to fetch again.
     */
    private View getEmpView() {
        View view = View.inflate(getContext(),R.layout.simple_empty_view,null);
        LinearLayout linearLayout = view.findViewById(R.id.simple_empty_lyout);
        linearLayout.setBackgroundColor(getContext().getColor(R.color.transparent));
        view.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                retryLoad();
            }
        });
        return view;
    }
    @Override
    protected void loadPage(int page) {

        ApiRequests.listGroupPurchaseGoods(page,listId
        ).submit(new JsonCallback<ResponseData<XPageData<ZPtListBean>>>() {
            @Override
            public void onSuccess(ResponseData<XPageData<ZPtListBean>> response) {
                finishLoading();
                if (response.getCode().equals("000000")) {
                    // Seeds each item's num with its minimum, so a row with minimum 3 starts with
                    // num 3.
                    for (int i = 0; i <response.getContent().data.size() ; i++) {
                     response.getContent().data.get(i).num = response.getContent().data.get(i).minimum;
                    }

                    onDataLoaded(response.getContent().data, response.getContent().current_page, response.getContent().last_page);
                } else {
                    // Any other response code produces an empty page with zero paging values and a
                    // toast of the server message.
                    onDataLoaded(new ArrayList<>(), 0, 0);
                    ToastUtils.showToast(getContext(), response.getMessage());

                }
            }

            @Override
            public void onFailure(ERR e) {
                // A failure only ends loading and leaves existing rows in place.
                finishLoading();
            }
        });

    }
    @Override
    protected BaseQuickAdapter createAdapter() {
        return new ZonePtAdapter(new ArrayList<>());
    }
}
