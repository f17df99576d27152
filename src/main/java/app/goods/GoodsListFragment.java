/*
 * Shows a paged, refreshable list of goods for one category on top of RefreshListBase. loadPage
 * requests a page from ApiRequests.listGoods using the current categoryId, then hands the list (or
 * null on any failure) to handleResultNoPayload. bindView fills each row's GoodsItemView and
 * registers two child views for clicks, and initLoadView sends those clicks to GoodsClickHelper.
 * setCategory switches the category and reloads from an empty state.
 */
package app.goods;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.load.RefreshLoadMutual;
import com.jalvera.eyg.base.new_list.RefreshListBase;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.tools.item.GoodsClickHelper;
import com.jalvera.eyg.tools.item.GoodsItemView;

import adapter.ViewHolder;
import adapter.WrapperAdapter;
import app.api.ApiRequests;
import app.request.JsonCallback;
import app.util.ToastUtils;

import java.util.List;

/**
 * @Description 商品列表
 */
public class GoodsListFragment extends RefreshListBase {

    public static GoodsListFragment newInstance() {
        Bundle args = new Bundle();
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stays 0 until setCategory is called; loadPage reads it on every request, so it always uses
     * the latest category.
     */
    private int categoryId;

    @Override
    public void initLoadView() {
        super.initLoadView();
        setLoad(new RefreshLoadMutual() {
            @Override
            protected int getLoadingLayoutId() {
                return super.getLoadingLayoutId();
            }

            @Override
            protected void bindLoading(View view, boolean loading, Object params) {
                super.bindLoading(view, loading, params);
            }
        });
        setDataBackgroundColor(getResources().getColor(R.color.C6));
        // Only clicks on child views registered through addOnClickListener in bindView reach this
        // listener.
        getAdapter().setOnItemChildClickListener(new WrapperAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(RecyclerView.Adapter adapter, View view, int position) {
                Goods goods = (Goods) getItem(position);
                GoodsClickHelper.handleClick(getContext(), goods, view);
            }

        });
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected void loadPage(final int page) {
        // Each request sends the page number, the current categoryId and a fixed 9.
        ApiRequests.listGoods(page, categoryId, 9).submit(new JsonCallback<ResponseData<List<Goods>>>() {
            @Override
            public void onFailure(ERR err) {
                // Both a failure and a non-matching response code pass null, so the base class
                // always gets a result for this page.
                handleResultNoPayload(page, null);
            }

            @Override
            public void onSuccess(ResponseData<List<Goods>> data) {
                if (data.getCode().equals("000000")) {
                    handleResultNoPayload(page, data.getContent());
                } else {
                    handleResultNoPayload(page, null);
                    ToastUtils.showToast(getContext(), data.getMessage());
                }
            }
        });
    }


    public void setCategory(int id) {
        //重新加载
        categoryId = id;
        // The id is stored before the reload so that the reload's requests already use the new
        // category.
        reloadWithEmptyState();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_goods_list;
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        Goods goods = (Goods) getItem(position);
        GoodsItemView goodsItemView = (GoodsItemView) holder.getView(R.id.goods_item_view);
        goodsItemView.bind(goods, null);

        // These two ids are the child views whose clicks reach the listener set in initLoadView.
        holder.addOnClickListener(R.id.regmn_lyout, R.id.regmn_add);
    }


}
