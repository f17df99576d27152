/*
 * Shows a paged goods list that supports refresh and load-more for one activity id, with the
 * keyword and sort state held in fields. loadPage sends those fields and the page number to
 * listCombinationGoods. It passes the goods list to handleResultNoPayload, or null on failure, and
 * on success also hands the combination-sale info to a RelationDetailActivity host. setKeyword and
 * setSort change the query and then call startLoading. bindView fills each row, and the listeners
 * open either a purchase dialog for in-stock goods or the goods detail page.
 */
package app.relation.goods;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.new_list.RefreshListBase;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.GoodsListBean;
import com.jalvera.eyg.bean.common.RelationDetail;
import com.jalvera.eyg.dialog.NewBuyGoodsDialog;
import com.jalvera.eyg.module.goods.GoodsDetailActivity;
import com.jalvera.eyg.module.relation.RelationDetailActivity;
import com.jalvera.eyg.tools.PriceFormatter;

import app.api.ApiRequests;
import app.api.ImageLoader;
import app.request.JsonCallback;
import app.util.ToastUtils;
import adapter.ViewHolder;
import adapter.WrapperAdapter;

public class RelationListFragment extends RefreshListBase {
    /**
     * Starts empty and is replaced in onCreate from the arguments; it is sent unchanged with every
     * page request.
     */
    private String activityId = "";

    /**
     * Empty means no explicit sort field, which is what setSort type 0 selects.
     */
    private String sortField = "";

    private String sortOrder = "desc";

    private String keyword = "";

    public static RelationListFragment newInstance(String activityId) {
        Bundle args = new Bundle();
        // This argument key must match the key read back in onCreate, or the activity id is not
        // restored.
        args.putString("activitId", activityId);
        RelationListFragment fragment = new RelationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getString returns null when the key is absent, so activityId can become null
            // here even though it starts empty.
            activityId = bundle.getString("activitId");
        }

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_goods_relation;
    }

    @Override
    public void initLoadView() {
        super.initLoadView();

        getAdapter().setOnItemChildClickListener(new WrapperAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(RecyclerView.Adapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_btn_add) {
                    GoodsListBean data = (GoodsListBean) getItem(position);
                    // Only goods with stock above zero open the purchase dialog; on out-of-stock
                    // rows the tap does nothing, matching the greyed add icon set in bindView.
                    if (data.getStockNum() > 0) {
                        new NewBuyGoodsDialog(getActivity(), data).showPopupWindow();
                    }

                }
            }
        });

        getAdapter().setOnItemClickListener(new WrapperAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                GoodsListBean data = (GoodsListBean) getItem(position);
                GoodsDetailActivity.start(getContext(), data.getGoodsId());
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
        // Each request reads the current filter and sort fields, so changes made through
        // setKeyword or setSort apply from the next load onward.
        ApiRequests.listCombinationGoods(activityId, sortField, sortOrder, keyword, page).submit(new JsonCallback<ResponseData<RelationDetail>>() {
            @Override
            public void onFailure(ERR e) {
                handleResultNoPayload(page, null);
            }

            @Override
            public void onSuccess(ResponseData<RelationDetail> entity) {
                // Only the code "000000" counts as success; any other code is handled like a
                // failure, and its message is shown as a toast.
                if (entity.getCode().equals("000000")) {
                    handleResultNoPayload(page, entity.getContent().getGoodsList());
                    // getActivity can be null once the fragment is detached; instanceof is then
                    // false, so the bind is skipped.
                    FragmentActivity context = getActivity();
                    if (context instanceof RelationDetailActivity) {
                        ((RelationDetailActivity) context).bindCombinationSale(entity.getContent().getCombinationSaleInfo());
                    }
                } else {
                    handleResultNoPayload(page, null);
                    ToastUtils.showToast(getContext(), entity.getMessage());
                }
            }
        });
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Restarts loading so the list reflects the new keyword.
        startLoading();
    }

    public void setSort(int type, int sort) {
        // Type 0 clears the field, 1 sorts by sales volume and 2 by selling price; any other type
        // keeps the previous field.
        if (type == 0) {
            sortField = "";
        } else if (type == 1) {
            sortField = "SALES_VOLUME";
        } else if (type == 2) {
            sortField = "SELLING_PRICE";
        }
        // Only sort 2 means descending, and every other value, including 0, means ascending; for
        // example setSort(2, 1) sends SELLING_PRICE with asc.
        if (sort == 2) {
            sortOrder = "desc";
        } else {
            sortOrder = "asc";
        }
        startLoading();
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        // Only the first row shows v_span; every other row must set it to GONE explicitly because
        // holders are reused.
        if (position == 0) {
            holder.getView(R.id.v_span).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.v_span).setVisibility(View.GONE);
        }
        GoodsListBean entity = (GoodsListBean) getItem(position);
        // Uses the first entry's thumbnail; when the list is null or empty, the icon view is left
        // untouched.
        if (entity.getList() != null && entity.getList().size() > 0) {
            ImageLoader.load(((ImageView) holder.getView(R.id.iv_icon)), entity.getList().get(0).getThumbnail());
        }
        if (entity.getStockNum() > 0) {
            holder.getView(R.id.tv_stock_tag).setVisibility(View.GONE);
            ((ImageView) holder.getView(R.id.iv_btn_add)).setImageResource(R.drawable.icon_list_goods_add);
        } else {
            holder.getView(R.id.tv_stock_tag).setVisibility(View.VISIBLE);
            ((ImageView) holder.getView(R.id.iv_btn_add)).setImageResource(R.drawable.icon_list_goods_add_un);
        }
        holder.setText(R.id.tv_name, entity.getName());
        // Prefers the marketing authorization holder and falls back to the manufacturer name when
        // that value is null or empty.
        if (TextUtils.isEmpty(entity.getMarketingAuthorizationHolder())) {
            holder.setText(R.id.tv_company, entity.getManufacturerName());
        } else {
            holder.setText(R.id.tv_company, entity.getMarketingAuthorizationHolder());
        }
        holder.setText(R.id.tv_model, "规格：" + entity.getSpecification());
        // The expiration line is hidden when no date is given, and shown again for rows that have
        // one.
        if (TextUtils.isEmpty(entity.getExpirationDate())) {
            holder.getView(R.id.tv_time).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_time).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_time, "效期：" + entity.getExpirationDate());
        }
        holder.setText(R.id.tv_price, PriceFormatter.format(entity.getSellingPrice()));
        // If the selling price string is null or not numeric, the parse throws and the value stays
        // 0, so any retail price above 0.009 then qualifies for display.
        double sellingPrice = 0;
        try {
            sellingPrice = Double.parseDouble(entity.getSellingPrice());
        } catch (Exception e) {

        }
        // The retail price is shown struck through only when it exceeds both 0.009 and the selling
        // price: retail 12.5 against "10.00" shows it, while retail 9.0 against "10.00" hides it.
        if (entity.getRetailPrice() > 0.009 && entity.getRetailPrice() > sellingPrice) {
            holder.setText(R.id.tv_price_cost, PriceFormatter.format(entity.getRetailPrice()));
            holder.getView(R.id.tv_price_cost).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_price_cost)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.getView(R.id.tv_price_cost).setVisibility(View.GONE);
        }
        // Registers iv_btn_add for child clicks, which are handled by the listener installed in
        // initLoadView.
        holder.addOnClickListener(R.id.iv_btn_add);
    }
}
