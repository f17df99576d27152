/*
 * Shows the coupons that can be claimed, above a list of discounted goods. Both lists are custom
 * views found in initViews, and both start loading only when the page first becomes visible.
 * Tapping a product row opens its detail screen, and tapping its add button opens the buy dialog.
 * The background colour comes from the fragment arguments, as in the other zone pages.
 */
package zone;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.GoodsWords;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.dialog.NewBuyGoodsDialog;
import com.jalvera.eyg.module.goods.GoodsDetailActivity;
import com.jalvera.eyg.module.zone_all.view.ZoneCouponView;
import com.jalvera.eyg.module.zone_all.view.ZoneGoodsListView;

import app.util.ToastUtils;

/**
 * 用券专区：可领的优惠券，下面是可用券的优惠商品
 */
public class CouponZoneFragment extends BaseZoneFragment {

    /**
     * Both views are found in initViews, which runs before onLazyLoad and bindListeners use them.
     */
    private ZoneCouponView couponView;
    private ZoneGoodsListView goodsListView;
    private String color;

    public static CouponZoneFragment newInstance(String color) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("color", color);
        CouponZoneFragment fragment = new CouponZoneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_coupon;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Asks the coupon view to load its list, then gives the goods list a filter in which only
        // preferential is set, to 1.
        couponView.getCoupenList();
        GoodsWords goodsWords = new GoodsWords();
        goodsWords.preferential = 1;
        goodsListView.setGoodsWords(goodsWords);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        goodsListView.getAdapter().setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods goods = (Goods) adapter.getData().get(position);
                // Tapping the row layout opens the detail screen unless the product id is 0, which
                // shows a toast instead.
                if (view.getId() == R.id.regmn_lyout) {
                    if (goods.getId() == 0) {
                        ToastUtils.showToast(getContext(), "未查询到商品信息");
                        return;
                    }
                    GoodsDetailActivity.start(getContext(), goods.getId());
                } else if (view.getId() == R.id.regmn_add && goods.getStockNum() > 0) {
                    new NewBuyGoodsDialog(getActivity(), goods).showPopupWindow();
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        LinearLayout layout = findView(R.id.view_zone_lyout);
        couponView = findView(R.id.view_zone_coupon);
        goodsListView = findView(R.id.view_zone_goods);
        // The background colour is applied only when one was passed in.
        if (!TextUtils.isEmpty(color)) {
            layout.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    protected void initData(View view) {
        super.initData(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            color = (String) bundle.getSerializable("color");
        }
    }
}
