/*
 * Lists the goods of the live session named by ids and keeps their stock state current by polling.
 * setIds stores ids and reloads through retryLoad, and loadPage then fetches the goods, stores
 * them for getList and reports code 112. While the window is visible, a Handler runs
 * requestQuantities 350 ms after polling starts and then every 10 s. Each run updates quantity and
 * status from the reply, moves items below their minimum to the end and reloads the list.
 */
package com.jalvera.eyg.module.live_zb.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.live_bean.VGoodsQuant;
import com.jalvera.eyg.bean.live_bean.VideoPShopBean;
import com.jalvera.eyg.module.live_zb.adapter.ZbShopListAdapter;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseLitsViewGroup;

import app.api.ApiRequests;
import app.request.JsonCallback;

import java.util.ArrayList;
import java.util.List;

public class ZbPopListView extends BaseLitsViewGroup {

    private String ids;
    private Handler handler;
    private List<VideoPShopBean> list;
    private Runnable refreshTask;

    public ZbPopListView(Context context) {
        super(context);
    }

    public ZbPopListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZbPopListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLoadingBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    public void startPolling() {
        // The guard stops repeated calls from starting a second polling chain.
        if (handler==null){
            handler=new Handler();
            refreshTask = new Runnable() {
                @Override
                public void run() {
                    requestQuantities();
                }
            };
            handler.postDelayed(refreshTask, 350);
        }
    }

    public void stopPolling() {
        if (handler!=null){
            // Nulling handler ends polling, because a request still in flight finds it null and
            // does not reschedule.
            handler.removeCallbacks(refreshTask);
            handler.removeCallbacksAndMessages(null);
            refreshTask=null;
            handler=null;
        }
    }

    public void requestQuantities() {
        // When nothing is shown, the request is skipped and retried in 10 s.
        if (ListUtils.isNullOrEmpty(getAdapter().getData())){
            if (handler!=null) handler.postDelayed(refreshTask,10000);
            return;
        }
        // Works on a copy so the request and the reply refer to one ordered snapshot, and goodsIds
        // keeps that same order.
        List<VideoPShopBean> items=ListUtils.copy(getAdapter().getData());
        List<String> goodsIds=new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            goodsIds.add(items.get(i).goodsId);
        }
        ApiRequests.updateLiveGoodsQuantity(ids,goodsIds)
                .submit(new JsonCallback<ResponseData<List<VGoodsQuant>>>() {
                    @Override 
                    public void onFailure(ERR err) {
                        if (handler!=null) handler.postDelayed(refreshTask,10000);
                    }

                    @Override
                    public void onSuccess(ResponseData<List<VGoodsQuant>> data) {
                        List<VGoodsQuant> content=data.getContent();
                        if (!ListUtils.isEmpty(content)){
                            for (int i = 0; i < content.size(); i++) {
                                // Reply entries are matched to the snapshot by position, and an
                                // item is updated only where the goodsId at that index agrees.
                                if (items.get(i).goodsId.equals(content.get(i).goodsId)){
                                    items.get(i).quantity=content.get(i).quantity;
                                    // quantity is a string parsed as an integer. Below minimum
                                    // gives status 2, e.g. "3" with minimum 5; otherwise buy 1
                                    // gives 0 and anything else 1.
                                    if (Integer.parseInt(items.get(i).quantity)
                                            <items.get(i).minimum
                                    ){items.get(i).cartBasketStatus=2;}
                                    else {
                                        if (content.get(i).buy==1){items.get(i).cartBasketStatus=0;}
                                        else {items.get(i).cartBasketStatus=1;}
                                    }
                                }
                            }
                        }
                        //对数据进行分类
                        List<VideoPShopBean> temp=new ArrayList<>();
                        // Walks backwards so removals do not shift unvisited indexes, and inserts
                        // at the front of temp to keep order; [2a,0,2b,1] becomes [0,1,2a,2b].
                        for (int i = items.size()-1; i >= 0; i--) {
                            if (items.get(i).cartBasketStatus==2){
                                temp.add(0,items.get(i));
                                items.remove(items.get(i));
                            }
                        }
                        items.addAll(items.size(),temp);
                        // Gives the reordered snapshot back to the base list view as its new
                        // contents.
                        onDataLoaded(items,0,0);
                        if (handler!=null) handler.postDelayed(refreshTask,10000);
                    }
                });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new ZbShopListAdapter(new ArrayList<>());
    }

    public List<VideoPShopBean> getList() {
        // Returns a fresh empty list, which is not stored, when nothing has loaded yet.
        if (ListUtils.isEmpty(list))return new ArrayList<>();
        return list;
    }

    @Override
    protected void loadPage(int pageIndex) {
        // pageIndex is ignored, because the whole goods list for ids comes back in one request.
        ApiRequests.listLiveGoods(ids)
                .submit(new JsonCallback<ResponseData<List<VideoPShopBean>>>() {
                    @Override
                    public void onSuccess(ResponseData<List<VideoPShopBean>> data) {
                        list=data.getContent();
                        onDataLoaded(data.getContent(), 0,0);
                        getListener().onViewChange(112,data.getContent());
                    }

                    @Override
                    public void onFailure(ERR err) { }
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler!=null){
            handler.removeCallbacks(refreshTask);
            handler.removeCallbacksAndMessages(null);
            refreshTask=null;
            handler=null;
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // On becoming visible it tears down any old handler and restarts, so polling resumes after
        // a fresh 350 ms; any other state stops it.
        if (visibility==View.VISIBLE){
            if (handler!=null){
                handler.removeCallbacks(refreshTask);
                handler.removeCallbacksAndMessages(null);
                refreshTask=null;
                handler=null;
            }
            startPolling();
        }else {
            stopPolling();
        }
    }

    public void setIds(String ids) {
        this.ids = ids;
        retryLoad();
    }
}
