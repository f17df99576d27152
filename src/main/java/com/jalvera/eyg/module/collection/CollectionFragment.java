/*
 * Shows the user's favorited goods as a paged, pull-to-refresh list built on BaseListFragment,
 * with a checkbox on each row and a footer holding a select-all checkbox plus bulk delete and buy
 * buttons. Pages come from ApiRequests.getCollectionGoods and go to onDataLoaded. Selection lives
 * in each CollectionGoods' checked flag, which the row checkboxes, the select-all box and
 * getCheckedIds all read or write. Delete and buy send the chosen ids to the server, and a
 * successful delete removes those items locally and recomputes the select-all box and footer
 * visibility. The footer must exist before updateCheckAllState or setCheckAllChecked run, since
 * both touch its views.
 */
package com.jalvera.eyg.module.collection;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.JpfPageResult;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.goods.CollectionGoods;
import com.jalvera.eyg.module.goods.GoodsDetailActivity;
import com.jalvera.eyg.tools.PriceFormatter;

import app.api.ApiRequests;
import app.api.ImageLoader;
import app.request.JsonCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import goodslist.BaseListFragment;

import app.util.ToastUtils;

public class CollectionFragment extends BaseListFragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * Select-all checkbox in the footer; it stays null until createFooter assigns it.
     */
    private CheckBox checkAll;
    private View bottomView;

    public static CollectionFragment newInstance() {
        Bundle args = new Bundle();

        CollectionFragment fragment = new CollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected View createEmptyView(ViewGroup aty) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, aty, false);
        ((TextView) inflate.findViewById(R.id.tv_hint)).setText("暂无收藏~");
        return inflate;
    }

    @Override protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override protected int getBackgroundColor() {
        return Color.parseColor("#f1f2f6");
    }

    @Override protected void onBindItem(RecyclerView.ViewHolder holder, int i) {
        ((ItemViewHolder)holder).bind((CollectionGoods) getItem(i));
    }

    @Override protected View createFooter(ViewGroup aty) {
        bottomView = LayoutInflater.from(getContext()).inflate(R.layout.layout_collect_bottom, aty, false);
        checkAll = bottomView.findViewById(R.id.check_all);
        bottomView.findViewById(R.id.tv_btn_cancel).setOnClickListener(v -> onDeleteClick(v));
        bottomView.findViewById(R.id.tv_btn_buy).setOnClickListener(v -> onBuyClick(v));
        checkAll.setOnCheckedChangeListener(this);

        // The footer starts hidden; updateCheckAllState shows it once a loaded page leaves at
        // least one item.
        bottomView.setVisibility(View.GONE);
        return bottomView;
    }

    private void onBuyClick(View v) {
        buySelected();
    }

    private void onDeleteClick(View v) {
        deleteSelected();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItem(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_collection, viewGroup, false));
    }

    /**
     * A failure passes null to onDataLoaded while the 200948 code passes an empty list, so the two
     * reach the base class as different values; only the success path recomputes the select-all
     * box and footer.
     */
    @Override protected void loadPage(int p) {
        ApiRequests.getCollectionGoods(p).submit(new JsonCallback<ResponseData<JpfPageResult<CollectionGoods>>>() {
            @Override public void onFailure(ERR err) {
                onDataLoaded(p, null);
            }

            @Override public void onSuccess(ResponseData<JpfPageResult<CollectionGoods>> d) {
                if (d.getCode().equals("000000")) {
                    onDataLoaded(p, d.getContent().getData());
                    updateCheckAllState();
                } else if (d.getCode().equals("200948")) {
                    onDataLoaded(p, new ArrayList<>());
                } else {
                    onDataLoaded(p, null);
                    ToastUtils.showToast(getContext(), d.getMessage());
                }
            }
        });
    }

    /**
     * An empty selection stops here with a toast and sends no request.
     */
    public void buySelected() {
        List<Integer> checkedIds = getCheckedIds();
        if (checkedIds == null || checkedIds.size() < 1) {
            ToastUtils.showToast(getContext(), "请选择要删除的商品");
            return;
        }
        buyGoods(checkedIds);
    }

    /**
     * The box ends checked only when the list is non-empty and every item is checked: with three
     * items and two checked, the loop meets the unchecked one and yields false; with no items the
     * start value is already false and the footer is hidden.
     */
    public void updateCheckAllState() {
        boolean isChecked = getItems().size() > 0;
        for (CollectionGoods list : this.<CollectionGoods>getItems()) {
            if (!list.isChecked()) {
                isChecked = false;
                break;
            }
        }
        setCheckAllChecked(isChecked);
        if (getItems().size() < 1) {
            bottomView.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
        }
    }

    public void deleteSelected() {
        List<Integer> checkedIds = getCheckedIds();
        if (checkedIds == null || checkedIds.size() < 1) {
            ToastUtils.showToast(getContext(), "请选择要删除的商品");
            return;
        }
        deleteGoods(checkedIds);
    }

    /**
     * Ids come back in list order and the result is never null; an empty list means nothing is
     * selected.
     */
    public List<Integer> getCheckedIds() {
        List<Integer> res = new ArrayList<>();
        for (CollectionGoods collectionGoods : this.<CollectionGoods>getItems()) {
            if (collectionGoods.isChecked()) {
                res.add(collectionGoods.getId());
            }
        }
        return res;
    }

    /**
     * Row view for one favorite; it keeps the bound CollectionGoods so its checkbox and buttons
     * act on that item.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
        @BindView(R.id.check_0) CheckBox check0;
        @BindView(R.id.iv_img) ImageView ivImg;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_model) TextView tvModel;
        @BindView(R.id.tv_price) TextView tvPrice;
        /**
         * Set in bind. The checkbox listener and click handlers read it, so they rely on bind
         * having run for this row.
         */
        CollectionGoods goods;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            check0.setOnCheckedChangeListener(this);
        }

        private void bind(CollectionGoods goods) {
            this.goods = goods;
            // The listener is detached while the saved state is restored, since a recycled row's
            // checkbox changing here would otherwise run onCheckedChanged during binding and touch
            // the select-all box.
            check0.setOnCheckedChangeListener(null);
            check0.setChecked(goods.isChecked());
            check0.setOnCheckedChangeListener(this);
            // The first picture's thumbnail is shown; an empty picture list falls back to the
            // default image.
            if (goods.getList().size() > 0) {
                ImageLoader.load(ivImg, goods.getList().get(0).getThumbnail());
            } else {
                ivImg.setImageResource(R.drawable.icon_default_goods);
            }
            tvName.setText(goods.getName());
            tvModel.setText(goods.getSpecification());
            tvPrice.setText(PriceFormatter.format(goods.getSellingPrice()));
        }

        /**
         * Checking re-scans all items because it may complete the set; unchecking can only clear
         * select-all, so that is done directly without a scan.
         */
        @Override public void onCheckedChanged(CompoundButton cb, boolean b) {
            if (b) {
                goods.setChecked(true);
                updateCheckAllState();
            } else {
                goods.setChecked(false);
                setCheckAllChecked(false);
            }
        }

        /**
         * Single-row actions reuse the bulk delete and buy paths with a one-element id list.
         */
        @OnClick({R.id.iv_btn_del, R.id.iv_btn_buy, R.id.v_btn_scan})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_btn_del:
                    deleteGoods(Arrays.asList(goods.getId()));
                    break;
                case R.id.iv_btn_buy:
                    buyGoods(Arrays.asList(goods.getId()));
                    break;
                case R.id.v_btn_scan:
                    GoodsDetailActivity.start(getContext(), goods.getId());
                    break;
            }
        }
    }

    /**
     * The listener is removed around setChecked because the fragment's onCheckedChanged applies
     * the state to every item: unchecking one of five checked rows would otherwise uncheck the
     * other four.
     */
    public void setCheckAllChecked(boolean isChecked) {
        checkAll.setOnCheckedChangeListener(null);
        checkAll.setChecked(isChecked);
        checkAll.setOnCheckedChangeListener(this);
    }

    /**
     * Runs for user taps on select-all, since programmatic updates go through setCheckAllChecked,
     * which mutes it; it sets every item's flag and then redraws the list.
     */
    @Override public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
        for (CollectionGoods list : this.<CollectionGoods>getItems()) {
            list.setChecked(state);
        }
        notifyDataChanged();
    }

    /**
     * The result is only reported by toast; the local list is left unchanged on both success and
     * failure.
     */
    private void buyGoods(List<Integer> ids) {
        ApiRequests.addGoodsToCart(ids).submit(new JsonCallback<ResponseData<String>>() {
            @Override public void onFailure(ERR err) {
                ToastUtils.showToast(getContext(), "购买失败，请检查网络是否通畅");
            }

            @Override public void onSuccess(ResponseData<String> d) {
                if (d.getCode().equals("000000")) {
                    ToastUtils.showToast(getContext(), "购买成功");
                } else {
                    ToastUtils.showToast(getContext(), d.getMessage());
                }
            }
        });
    }

    private void deleteGoods(List<Integer> ids) {
        ApiRequests.deleteFavoriteGoods(ids).submit(new JsonCallback<ResponseData<String>>() {
            @Override public void onFailure(ERR err) {
                ToastUtils.showToast(getContext(), "删除失败，请检查网络是否通畅");
            }

            @Override public void onSuccess(ResponseData<String> d) {
                if (d.getCode().equals("000000")) {
                    ToastUtils.showToast(getContext(), "删除成功");
                    // Only a success code removes items locally, so a failed delete leaves the
                    // list as it was.
                    List<CollectionGoods> list = getItems();
                    for (int i = 0; i < list.size(); i++) {
                        CollectionGoods goods = list.get(i);
                        if (ids.contains(goods.getId())) {
                            removeItem(goods);
                            // Steps the index back after a removal so the element that moves into
                            // this slot is checked next, which holds when removeItem removes from
                            // the list getItems returned.
                            i--;
                        }
                    }
                    // Recomputed afterwards because the removed items may have been the unchecked
                    // ones, or the list may now be empty and the footer must hide.
                    updateCheckAllState();
                } else {
                    ToastUtils.showToast(getContext(), d.getMessage());
                }
            }
        });
    }
}
