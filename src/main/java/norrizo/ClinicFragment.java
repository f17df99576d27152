/*
 * Shows the clinic home sections as a vertical list of units, each a titled three-column grid of
 * goods. One request fetches a map of units; loadPage does not use the page number for the
 * request, and with load-more off the refresh triggers only ask for page 0. Four known sections
 * are taken from the map in fixed order into the list passed to onDataLoaded. Each row's
 * UnitHolder fills its nested grid from the unit's items.
 */
package norrizo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GoodsAdapter;
import app.api.ApiRequests;
import app.request.JsonCallback;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.HomeItem;
import com.jalvera.eyg.bean.common.HomeUnit;

import goodslist.BaseListFragment;

import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ClinicFragment extends BaseListFragment {

    public static ClinicFragment newInstance() {
        //Bundle参数用来传递数据
        Bundle args = new Bundle();
        //fragment实例
        ClinicFragment fragment = new ClinicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createEmptyView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setText("暂无相关商品~");
        return view;
    }

    @Override
    protected int getBackgroundColor() {
        return getResources().getColor(R.color.bg_color_2);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // Each row is one HomeUnit, cast through the generic getItem.
        HomeUnit unit = getItem(position);
        UnitHolder h = (UnitHolder) holder;
        h.bindUnit(unit);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_area_clinic_unit, parent, false);
        return new UnitHolder(getContext(), view);
    }

    @Override
    protected void loadPage(int page) {
        ApiRequests.getClinicAds().submit(
                new JsonCallback<ResponseData<LinkedHashMap<String, HomeUnit>>>() {
                    @Override
                    public void onFailure(ERR err) {
                        // null makes onDataLoaded show the fail view on page 0.
                        onDataLoaded(page, null);
                        ToastUtils.showToast(getContext(), "");
                    }

                    @Override
                    public void onSuccess(ResponseData<LinkedHashMap<String, HomeUnit>> data) {
                        // Units are taken in the order clinicCarefullyChosen, clinicNewArrivals,
                        // clinicHotSale, clinicRecommend; a unit missing from the map or with no
                        // items is skipped, and each kept unit's name is cleared. If all four are
                        // skipped, the empty list brings up the empty view.
                        if (data.getCode().equals("000000")) {
                            List<HomeUnit> units = new ArrayList<>();
                            HomeUnit disUnit = data.getContent().get("clinicCarefullyChosen");
                            if (disUnit != null && disUnit.getItems().size() > 0) {
                                disUnit.setName("");
                                units.add(disUnit);
                            }
                            disUnit = data.getContent().get("clinicNewArrivals");
                            if (disUnit != null && disUnit.getItems().size() > 0) {
                                disUnit.setName("");
                                units.add(disUnit);
                            }
                            disUnit = data.getContent().get("clinicHotSale");
                            if (disUnit != null && disUnit.getItems().size() > 0) {
                                disUnit.setName("");
                                units.add(disUnit);
                            }
                            disUnit = data.getContent().get("clinicRecommend");
                            if (disUnit != null && disUnit.getItems().size() > 0) {
                                disUnit.setName("");
                                units.add(disUnit);
                            }
                            onDataLoaded(page, units);
                        } else {
                            // Other codes show the fail view and the server message as a toast.
                            onDataLoaded(page, null);
                            ToastUtils.showToast(getContext(), data.getMessage());
                        }
                    }
                }
        );
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    /**
     * Load-more stays off because loadPage fetches the whole set in one response whatever page it
     * is given.
     */
    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    /**
     * Holds the title and nested goods grid of one unit, with its own GoodsAdapter built over the
     * holder's items list.
     */
    class UnitHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private RecyclerView goodsRecycler;
        private GoodsAdapter adapter;
        private List<HomeItem> items = new ArrayList<>();

        public UnitHolder(Context context, View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            goodsRecycler = itemView.findViewById(R.id.rv_goods);
            GridLayoutManager manager = new GridLayoutManager(getContext(), 3);//设置每行显示3个item
            manager.setReverseLayout(false);
            manager.setOrientation(RecyclerView.VERTICAL);//设置滚动方向
            manager.setAutoMeasureEnabled(true);
            goodsRecycler.setLayoutManager(manager);
            // Nested scrolling is off so the outer list handles the scroll.
            goodsRecycler.setNestedScrollingEnabled(false);//禁用RecyclerView滑动事件
            adapter = new GoodsAdapter(context, items);
            goodsRecycler.setAdapter(adapter);
        }

        /**
         * Rebinding replaces the holder's items with the new unit's and redraws the grid, so a
         * recycled holder drops the goods of its previous unit.
         */
        public void bindUnit(HomeUnit unit) {
            titleView.setText(unit.getName());
            items.clear();
            items.addAll(unit.getItems());
            adapter.notifyDataSetChanged();
        }
    }
}
