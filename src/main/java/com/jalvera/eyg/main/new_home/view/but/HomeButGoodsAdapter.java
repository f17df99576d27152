/*
 * Renders the rows of a two-kind goods grid. Items of type BUT_ITEM_IMG become an auto-scrolling
 * image banner built from their banners list, and items of type BUT_ITEM become a goods card
 * filled from their goods object. convert dispatches on the view type registered in the
 * constructor. The clickable child ids registered there are reported to whatever
 * OnItemChildClickListener the owning view installs, which is where the add button and card clicks
 * are handled.
 */
package com.jalvera.eyg.main.new_home.view.but;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.bean.home_bean.HomeBanner;
import com.jalvera.eyg.tools.DensityUtil;
import com.jalvera.eyg.tools.JumpRouter;
import com.jalvera.eyg.tools.item.GoodsAddView;
import com.jalvera.eyg.tools.item.GoodsPriceBinder;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import app.api.ImageLoader;
import adapter.ImageBannerAdapter;

public class HomeButGoodsAdapter extends BaseMultiItemQuickAdapter<HomeButItem, BaseViewHolder> {

    /**
     * Each item type maps to its own layout. home_but_img is registered as a clickable child and
     * exists in both layouts: it is the banner in one and the product image in the other.
     */
    public HomeButGoodsAdapter(List<HomeButItem> data) {
        super(data);
        addItemType(HomeButItem.BUT_ITEM_IMG, R.layout.item_view_home_bt_goods_img);
        addItemType(HomeButItem.BUT_ITEM, R.layout.item_view_home_bt_goods_rx);
        addChildClickViewIds(R.id.home_but_img, R.id.home_but_lyout, R.id.home_but_add);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeButItem item) {
        // A view type other than the two registered constants falls through with nothing bound.
        switch (helper.getItemViewType()) {
            case HomeButItem.BUT_ITEM_IMG:
                bindBanners(helper,item.banners);
                break;
            case HomeButItem.BUT_ITEM:
                bindGoods(helper,item.goods);
                break;
        }

    }

    private void bindBanners(BaseViewHolder helper, List<HomeBanner>  banners) {

        // Holds the image addresses in the same order as banners, so a click position reported by
        // the banner indexes straight back into banners.
        List<String> list = new ArrayList<>();

        Banner banner = helper.getView(R.id.home_but_img);
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setLoopTime(5000);
        // Rounds the banner's corners with a 10 dp radius. The outline only clips the content
        // because setClipToOutline is enabled right after.
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0,0,view.getWidth(),view.getHeight(), DensityUtil.dp2px(getContext(),10));
            }
        });
        banner.setClipToOutline(true);

        for (int i=0;i<banners.size();i++){
            list.add(banners.get(i).img);
        }

        // Casting getContext() to LifecycleOwner requires the adapter's context to be a
        // lifecycle-aware host such as an AppCompat activity. Any other context throws
        // ClassCastException here.
        banner.setAdapter(new ImageBannerAdapter(list))
                .addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The position is the banner page index, which matches the banners list because
                // list was filled from it in order.
                JumpRouter.openBanner(getContext(),banners.get(position));
            }
        });
        // Unselected indicator dots are 8 dp wide and the selected one is 10 dp wide; they are
        // spaced 6 dp apart below.
        banner.setIndicatorWidth(DensityUtil.dp2px(getContext(),8),DensityUtil.dp2px(getContext(),10));
        banner.setIndicatorSelectedColor(getContext().getResources().getColor(R.color.C1));
        banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setIndicatorSpace(DensityUtil.dp2px(getContext(),6));
    }

    private void bindGoods(BaseViewHolder helper, Goods goods) {

        ImageLoader.load(helper.getView(R.id.home_but_img),goods.getImg());

        helper.setText(R.id.home_but_name,goods.getName());
        // Concatenating with an empty string turns the specification and expiration values into
        // text. A null value shows as the word null.
        helper.setText(R.id.home_but_gg,""+goods.getSpecification());
        helper.setText(R.id.home_but_xq,""+goods.getExpirationDate());
        helper.setText(R.id.home_but_cj,goods.getManufacturerName());
        GoodsAddView goodsAddView = helper.getView(R.id.home_but_add);
        // The add button's cart image reflects whether the goods has a positive quantity. The list
        // view applies the same test before it opens the buy dialog.
        goodsAddView.setCartImg(goods.getQuantity()>0);

        // Both price views are passed to GoodsPriceBinder, which fills them from the goods.
        GoodsPriceBinder.bindGoodsPriceStrike(goods,helper.getView(R.id.home_but_price),helper.getView(R.id.home_but_price_0));

    }

}
