/*
 * Paged goods list that requests nothing until setGoodsWords supplies criteria; after that it
 * fetches pages through listAutoGoods. Every callback path calls finishLoading first, so the
 * loading state always ends. Each accepted response passes its rows to onDataLoaded together with
 * the page number and page count the server reports. Load-more and the no-more-data footer are on
 * and the empty view is off. Header and footer use transparent accents over the C2 background.
 */
package com.jalvera.eyg.module.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.GoodsWords;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.bean.goods.XPageList;
import com.jalvera.eyg.module.zone_all.adapter.ZoneGoodsAdapter;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseLitsViewGroup;

import app.request.JsonCallback;

import app.util.ToastUtils;

import java.util.ArrayList;

import app.api.ApiRequests;

public class ZoneGoodsListView extends BaseLitsViewGroup {

    
    /**
     * Criteria sent to listAutoGoods. While this is null, loadPage returns at once without a
     * request.
     */
    private GoodsWords goodsWords;
    public ZoneGoodsListView(Context context) {
        super(context);
    }

    public ZoneGoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneGoodsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    protected int getHeaderAccentColor() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int getHeaderBackgroundColor() {
        return getContext().getColor(R.color.C2);
    }

    @Override
    protected int getLoadingBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int getFooterAccentColor() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int getFooterBackgroundColor() {
        return getContext().getColor(R.color.C2);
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

    /**
     * Stores the criteria and calls retryLoad, so loading restarts with the new values.
     */
    public void setGoodsWords(GoodsWords goodsWords){
        this.goodsWords = goodsWords;
        retryLoad();
    }
    @Override
    protected void loadPage(int page) {

        // With no criteria there is nothing to request, so loading is simply ended.
        if (goodsWords == null){
            finishLoading();
            return;
        }

        ApiRequests.listAutoGoods(page, goodsWords
        ).submit(new JsonCallback<ResponseData<XPageList<Goods>>>() {
            @Override
            public void onSuccess(ResponseData<XPageList<Goods>> response) {
                finishLoading();
                if (response.getCode().equals("000000")) {
                    onDataLoaded(response.getContent().list, response.getContent().pageNumber, response.getContent().totalPage);
                } else {
                    // Any other response code is treated as an empty page with zero page number
                    // and page count, and the server message is shown as a toast.
                    onDataLoaded(new ArrayList<>(), 0, 0);
                    ToastUtils.showToast(getContext(), response.getMessage());

                }
            }

            @Override
            public void onFailure(ERR e) {
                // On failure only the loading state ends; rows already shown stay in place.
                finishLoading();
            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new ZoneGoodsAdapter(new ArrayList<>());
    }
}
