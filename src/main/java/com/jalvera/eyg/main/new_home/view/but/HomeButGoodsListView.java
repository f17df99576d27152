/*
 * Hosts a two-column grid of HomeButItem rows and drives its paging and clicks. onInitContext
 * creates the backing list and adapter, onInitViews attaches them to the RecyclerView, and
 * onInitListeners routes child clicks to login, the buy dialog or the detail screen. The adapter
 * must exist before the later two steps touch it. Callers push each loaded page through updateData
 * together with their SmartRefreshLayout; it replaces or appends rows and toggles load-more. The
 * last page number can be read back through getPage.
 */
package com.jalvera.eyg.main.new_home.view.but;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.dialog.NewBuyGoodsDialog;
import com.jalvera.eyg.module.goods.GoodsDetailActivity;
import com.jalvera.eyg.module.login.XLoginActivity;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeButGoodsListView extends BaseXViewGroup {
    private HomeButGoodsAdapter adapter;
    private List<HomeButItem> items;
    private RecyclerView recyclerView;

    public int getPage() {
        return page;
    }

    /**
     * Holds the last page number accepted by updateData or setPage. It is 0 until either is
     * called.
     */
    private int page = 0;
    private int type =0;


    public int getType() {
        return type;
    }

    public HomeButGoodsListView(Context context) {
        super(context);
    }

    public HomeButGoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeButGoodsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_tjbut;
    }

    @Override
    public void onInitContext(Context mContext) {
        super.onInitContext(mContext);
        // items is handed to the adapter here and is later indexed by position in the click
        // listener.
        items = new ArrayList<>();
        adapter = new HomeButGoodsAdapter(items);

    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        recyclerView = findViewById(R.id.tjbut_re);
        // Relies on onInitContext having already created the adapter.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        // The grid does not take part in nested scrolling, so an enclosing scrolling parent
        // handles the movement.
        recyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    public void onInitListeners() {
        super.onInitListeners();
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()){
                    // For the add button, a guest is sent to the login screen first. The break
                    // leaves the switch before any goods is read.
                    case R.id.home_but_add:
                        if (!MyApp.getInstance().isLogin()){
                            //登录
                            XLoginActivity.start(getContext());
                            break;
                        }
                        Goods bg = items.get(position).goods;
                        // Only goods with a positive quantity open the purchase dialog. The dialog
                        // needs the view's context to be an Activity.
                        if (bg.getQuantity() >0){
                            NewBuyGoodsDialog dialog = new NewBuyGoodsDialog((Activity) getContext(),bg);
                            dialog.showPopupWindow();
                        }else {
                            ToastUtils.showToast(getContext(), "");
                        }
                        break;
                    // The card body opens the detail screen. A goods id of 0 is treated as no
                    // goods and only shows a toast.
                    case  R.id.home_but_lyout:
                        if ( !MyApp.getInstance().isLogin()){
                            //登陆
                            XLoginActivity.start(getContext());
                            break;
                        }
                        Goods goods = items.get(position).goods;
                        if (goods.getId()==0){
                            ToastUtils.showToast(getContext(), "未查询到商品信息");
                            break;
                        }
                        GoodsDetailActivity.start(getContext(),goods.getId());
                        break;
                }

            }
        });
    }


    /**
     * A null list clears all rows and turns load-more off, and page is left unchanged. Otherwise
     * load-more stays on only while page < pages. For example, page 3 with pages 3 turns it off,
     * and page 1 with pages 5 leaves it on.
     */
    public void updateData(List  list, int page, int pages, SmartRefreshLayout refreshLayout){
        if (list == null){
            adapter.getData().clear();
            // Clearing the backing list directly does not notify the RecyclerView, so a full
            // refresh is requested.
            adapter.notifyDataSetChanged();
            refreshLayout.setEnableLoadMore(false);
        }else {
            this.page = page;
            if (page >= pages) {
                //全部加载完毕
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
            // Page 1 or lower replaces the existing rows with the new list. Higher pages append to
            // what is already shown.
            if (page <= 1) {
                adapter.getData().clear();
                adapter.addData(list);
            } else {
                adapter.addData(list);
            }
        }
    }


    /**
     * Overrides the stored page number without changing the rows or the load-more state.
     */
    public void setPage(int page) {
        this.page = page;
    }
}
