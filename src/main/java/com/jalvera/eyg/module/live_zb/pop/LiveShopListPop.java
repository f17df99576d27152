/*
 * Lists a live room's products under a title in a popup that does not close on an outside tap. The
 * product ids from the second argument go to the list view once init finishes, and the list's own
 * events pass straight on to the popup's listener. A tap on an item's buy button becomes event 111
 * with the product and buy type, or a toast when the product is already bought or sold out.
 * Destroying the popup stops the list's polling.
 */
package com.jalvera.eyg.module.live_zb.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.live_bean.VideoPShopBean;
import com.jalvera.eyg.module.live_zb.view.ZbPopListView;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

import app.util.ToastUtils;

import java.util.List;

public class LiveShopListPop extends BaseXPopup {

    private String title;
    private String shopIds;
    private TextView titleText;
    private ImageView clearButton;
    private ZbPopListView shopList;

    public LiveShopListPop(Context context,Object...args) {
        super(context, 1, args);
    }

    @Override
    public void initArgs(Object... args) {
        super.initArgs(args);
        // args[0] is the title and args[1] the product id string; both must be Strings.
        title = (String) args[0];
        shopIds = (String) args[1];
        setOutSideDismiss(false);
    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        // Ids go to the list only after init finishes, once shopList has been found.
        shopList.setIds(shopIds);
    }

    @Override
    protected void onInitData() {
        super.onInitData();

        shopList.getAdapter().setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                // Only the re_zbs_ok child reacts; pos indexes the adapter's data and buy type 0
                // is passed on.
                if(view.getId() == R.id.re_zbs_ok){
                    VideoPShopBean bean = (VideoPShopBean) shopList.getAdapter().getData().get(pos);
                    handleCartClick(bean,0);
                }
            }
        });

        clearButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                closePopup();
            }
        });
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        titleText = findViewById(R.id.view_zbs_title);
        clearButton = findViewById(R.id.view_zbs_clear);
        shopList = findViewById(R.id.view_zbs_list);
        titleText.setText(title);
        shopList.setOnViewChangeListener(new OnViewChangeListener() {
            @Override
            public void onViewChange(int seq, Object... params) {
                // Forwards seq and params unchanged, so this popup's listener receives the list's
                // events as its own.
                getListener().onViewChange(seq,params);
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.view_live_shop_list;
    }

    /**
     * 处理用户购物车单击事件
     */
    public void handleCartClick(VideoPShopBean shopBean, int buyType){
        // Status 0 hands the purchase to the listener as event 111 with bean and buyType, 1 and 2
        // only show a toast, and any other value does nothing.
        switch (shopBean.cartBasketStatus){
            case 0:{
                getListener().onViewChange(111,shopBean,buyType);
                break;
            }
            case 1:{
                ToastUtils.showToast(getContext(), "该商品已抢购");
                break;
            }
            case 2:{
                ToastUtils.showToast(getContext(), "商品已抢光");
                break;
            }
        }
    }

    //获取商品列表
    public List<VideoPShopBean> getShopList(){
        return shopList.getAdapter().getData();
    }

    //返回当前列表是否为空
    public boolean isListEmpty(){
        // Emptiness is read from the list view's getList, not from the adapter data that
        // getShopList returns.
        return ListUtils.isEmpty(shopList.getList());
    }

    //刷新当前列表
    public void refreshShopList(){
        shopList.refreshData();
    }

    public void resetShopList(){
        shopList.requestQuantities();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        shopList.stopPolling();
    }
}
