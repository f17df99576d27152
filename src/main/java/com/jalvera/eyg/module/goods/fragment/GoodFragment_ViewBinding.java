/*
 * Connects a GoodFragment to the views inside its inflated layout. The constructor looks up each
 * widget by resource ID and stores it in the matching fragment field. It also attaches debounced
 * click listeners that forward taps to the fragment's onViewClicked or updateChangeCollect. The
 * seven clickable views are also kept in this object so that unbind can detach their listeners.
 * unbind must be called once, after the constructor and before the layout is discarded; it nulls
 * each bound fragment field and listener and refuses a second call.
 */
package com.jalvera.eyg.module.goods.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.item.GoodsTabsView;
import com.jalvera.eyg.views.TextBannerView;
import com.youth.banner.Banner;

/**
 * One instance lives from construction to its single unbind call, after which target is null and
 * the object holds no views.
 */
public class GoodFragment_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the fragment; it is set to null there, and that null is how a
     * repeated unbind is detected.
     */
    private GoodFragment target;
    /**
     * Views that get a listener are kept here so unbind can call setOnClickListener(null) on each.
     * iv_btn_cut and iv_btn_add have no fragment field, so these references are the only handles
     * this class keeps to them.
     */
    private View viewBtnCut;
    private View viewCart;
    private View viewCollect;
    private View viewBtnAdd;
    private View viewActivitPPLayout;
    private View viewActivitZhg;
    private View viewBtnAddCart;

    /**
     * Runs while source still holds the inflated hierarchy. findRequiredViewAsType throws
     * IllegalStateException when the ID is absent or the view has another type, and the quoted
     * string names the field in that message. A layout change that drops or retypes a view
     * therefore fails here, not later as a null field.
     */
    public GoodFragment_ViewBinding(final GoodFragment target, View source) {
        this.target = target;
        target.banner = Utils.findRequiredViewAsType(source, R.id.v_banner, "field 'banner'", Banner.class);
        target.view_gdel_num = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'view_gdel_num'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.llLadderPrice = Utils.findRequiredViewAsType(source, R.id.ll_ladder_price, "field 'llLadderPrice'", LinearLayout.class);
        target.tvLadderPriceCost = Utils.findRequiredViewAsType(source, R.id.tv_ladder_price_cost, "field 'tvLadderPriceCost'", TextView.class);
        target.llLadderPriceCost = Utils.findRequiredViewAsType(source, R.id.ll_ladder_price_cost, "field 'llLadderPriceCost'", LinearLayout.class);
        target.tvPriceInfo = Utils.findRequiredViewAsType(source, R.id.tv_price_info, "field 'tvPriceInfo'", TextView.class);
        target.tvPriceSell = Utils.findRequiredViewAsType(source, R.id.tv_price_sell, "field 'tvPriceSell'", TextView.class);
        target.tvPriceCost = Utils.findRequiredViewAsType(source, R.id.tv_price_cost, "field 'tvPriceCost'", TextView.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        target.tvPriceShop = Utils.findRequiredViewAsType(source, R.id.tv_price_shop, "field 'tvPriceShop'", TextView.class);
        target.llPriceShop = Utils.findRequiredViewAsType(source, R.id.ll_price_shop, "field 'llPriceShop'", LinearLayout.class);
        target.tvBuyFixed = Utils.findRequiredViewAsType(source, R.id.tv_buy_fixed, "field 'tvBuyFixed'", TextView.class);
        target.llBuyFixed = Utils.findRequiredViewAsType(source, R.id.ll_buy_fixed, "field 'llBuyFixed'", LinearLayout.class);
        target.llActivitInfo = Utils.findRequiredViewAsType(source, R.id.ll_activit_info, "field 'llActivitInfo'", LinearLayout.class);
        target.etNumIn = Utils.findRequiredViewAsType(source, R.id.et_num_in, "field 'etNumIn'", EditText.class);
        target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
        target.tvXG = Utils.findRequiredViewAsType(source, R.id.tv_maxBuy, "field 'tvXG'", TextView.class);
        target.tlContent = Utils.findRequiredViewAsType(source, R.id.tl_content, "field 'tlContent'", TableLayout.class);
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
        target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
        // Clickable views take two steps. findRequiredView returns a plain View so it can be
        // stored for unbind and given a listener, and castView then assigns the typed reference to
        // the fragment field. tv_cart and tv_btn_addcart both go to the same onViewClicked, which
        // must tell them apart by the passed view's ID.
        View view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tvCart' and method 'onViewClicked'");
        target.tvCart = Utils.castView(view, R.id.tv_cart, "field 'tvCart'", TextView.class);
        this.viewCart = view;
        // DebouncingOnClickListener ignores a click that arrives before the reset from the
        // previous handled click has been posted back to the main thread. This stops a quick
        // double tap from running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'updateChangeCollect'");
        target.tvCollect = Utils.castView(view2, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        this.viewCollect = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                // Unlike the other handlers, the collect toggle receives no view argument, so the
                // fragment needs no ID check for it.
                target.updateChangeCollect();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_btn_addcart, "field 'tvBtnAddCart' and method 'onViewClicked'");
        target.tvBtnAddCart = Utils.castView(view3, R.id.tv_btn_addcart, "field 'tvBtnAddCart'", TextView.class);
        this.viewBtnAddCart = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        target.llActivitCx = Utils.findRequiredViewAsType(source, R.id.ll_activit_cx, "field 'llActivitCx'", LinearLayout.class);
        target.tvActivitCxTitle = Utils.findRequiredViewAsType(source, R.id.tv_activit_cx_title, "field 'tvActivitCxTitle'", TextView.class);
        target.tbvActivitCx = Utils.findRequiredViewAsType(source, R.id.tbv_activit_cx, "field 'tbvActivitCx'", TextBannerView.class);
        target.llActivitBpj = Utils.findRequiredViewAsType(source, R.id.ll_activit_bpj, "field 'llActivitBpj'", LinearLayout.class);
        target.tbvActivitBpj = Utils.findRequiredViewAsType(source, R.id.tbv_activit_bpj, "field 'tbvActivitBpj'", TextBannerView.class);
        // A whole LinearLayout row is the tap target here, the same pattern as ll_activit_pp_lyout
        // further down. The tv_activit_zhg inside it is bound only as a field.
        View view4 = Utils.findRequiredView(source, R.id.ll_activit_zhg, "field 'llActivitZhg' and method 'onViewClicked'");
        target.llActivitZhg = Utils.castView(view4, R.id.ll_activit_zhg, "field 'llActivitZhg'", LinearLayout.class);
        this.viewActivitZhg = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        target.tvActivitZhg = Utils.findRequiredViewAsType(source, R.id.tv_activit_zhg, "field 'tvActivitZhg'", TextView.class);
        target.tv_jhy = Utils.findRequiredViewAsType(source, R.id.tv_jhy, "field 'tv_jhy'", TextView.class);
        target.goods_del_tixlyout = Utils.findRequiredViewAsType(source, R.id.goods_del_tixlyout, "field 'goods_del_tixlyout'", RelativeLayout.class);
        target.goods_del_hgprice = Utils.findRequiredViewAsType(source, R.id.goods_del_hgprice, "field 'goods_del_hgprice'", TextView.class);
        target.goods_del_hgmsg = Utils.findRequiredViewAsType(source, R.id.goods_del_hgmsg, "field 'goods_del_hgmsg'", TextView.class);
        target.goods_del_hgl = Utils.findRequiredViewAsType(source, R.id.goods_del_hgl, "field 'goods_del_hgl'", LinearLayout.class);
        target.goods_del_mzl = Utils.findRequiredViewAsType(source, R.id.goods_del_mzl, "field 'goods_del_mzl'", LinearLayout.class);
        target.view_del_tabs = Utils.findRequiredViewAsType(source, R.id.view_del_tabs, "field 'view_del_tabs'", GoodsTabsView.class);
        target.llActivitPP = Utils.findRequiredViewAsType(source, R.id.ll_activit_pp, "field 'llActivitPP'", LinearLayout.class);
        target.imgActivitPP = Utils.findRequiredViewAsType(source, R.id.img_activit_pp, "field 'imgActivitPP'", ImageView.class);
        target.tvActivitPPtext = Utils.findRequiredViewAsType(source, R.id.tv_activit_pp_text, "field 'tvActivitPPtext'", TextView.class);
        View view5 = Utils.findRequiredView(source, R.id.ll_activit_pp_lyout, "field 'llactivitPPlyout' and method 'onViewClicked'");
        target.llactivitPPlyout = Utils.castView(view5, R.id.ll_activit_pp_lyout, "field 'llactivitPPlyout'", LinearLayout.class);
        this.viewActivitPPLayout = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        target.llbuySpe = Utils.findRequiredViewAsType(source, R.id.ll_buy_spe, "field 'llbuySpe'", LinearLayout.class);
        target.tvbuySpetext = Utils.findRequiredViewAsType(source, R.id.tv_buy_spetext, "field 'tvbuySpetext'", TextView.class);
        target.tvbuyEfftext = Utils.findRequiredViewAsType(source, R.id.tv_buy_efftext, "field 'tvbuyEfftext'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.detailLyout = Utils.findRequiredViewAsType(source, R.id.detail_lyout, "field 'detailLyout'", LinearLayout.class);
        // The minus and plus buttons are bound for clicks only. The fragment gets no field for
        // them and sees them solely as the View passed to onViewClicked.
        View view6 = Utils.findRequiredView(source, R.id.iv_btn_cut, "method 'onViewClicked'");
        this.viewBtnCut = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.iv_btn_add, "method 'onViewClicked'");
        this.viewBtnAdd = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
    }

    /**
     * Call exactly once, when the fragment's views are torn down; the null check on target turns a
     * second call into an IllegalStateException.
     */
    @Override
    public void unbind() {
        GoodFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so a second call reports the bindings as already
        // cleared even if a later step here throws.
        this.target = null;
        // Nulling each field stops the fragment from holding the old widgets after its view
        // hierarchy is gone. Fragment code that reads these fields after unbind gets null.
        target.banner = null;
        target.view_gdel_num = null;
        target.tvName = null;
        target.llLadderPrice = null;
        target.tvLadderPriceCost = null;
        target.llLadderPriceCost = null;
        target.tvPriceInfo = null;
        target.tvPriceSell = null;
        target.tvPriceCost = null;
        target.llPrice = null;
        target.tvPriceShop = null;
        target.llPriceShop = null;
        target.tvBuyFixed = null;
        target.llBuyFixed = null;
        target.llActivitInfo = null;
        target.etNumIn = null;
        target.tvStock = null;
        target.tvXG = null;
        target.tlContent = null;
        target.rvRecommend = null;
        target.llRecommend = null;
        target.tvCart = null;
        target.tvCollect = null;
        target.tvBtnAddCart = null;
        target.llActivitCx = null;
        target.tvActivitCxTitle = null;
        target.tbvActivitCx = null;
        target.llActivitBpj = null;
        target.tbvActivitBpj = null;
        target.llActivitZhg = null;
        target.tvActivitZhg = null;
        target.tv_jhy = null;
        target.goods_del_tixlyout = null;
        target.goods_del_hgprice = null;
        target.goods_del_hgmsg = null;
        target.goods_del_hgl = null;
        target.goods_del_mzl = null;
        target.view_del_tabs = null;
        target.llActivitPP = null;
        target.imgActivitPP = null;
        target.tvActivitPPtext = null;
        target.llactivitPPlyout = null;
        target.llbuySpe = null;
        target.tvbuySpetext = null;
        target.tvbuyEfftext = null;
        target.tvInfo = null;
        target.detailLyout = null;
        // The anonymous listeners capture the fragment, so removing them cuts the path from each
        // view back to target. The stored view references are cleared afterwards.
        this.viewCart.setOnClickListener(null);
        this.viewCart = null;
        this.viewCollect.setOnClickListener(null);
        this.viewCollect = null;
        this.viewBtnAddCart.setOnClickListener(null);
        this.viewBtnAddCart = null;
        this.viewActivitZhg.setOnClickListener(null);
        this.viewActivitZhg = null;
        this.viewActivitPPLayout.setOnClickListener(null);
        this.viewActivitPPLayout = null;
        this.viewBtnCut.setOnClickListener(null);
        this.viewBtnCut = null;
        this.viewBtnAdd.setOnClickListener(null);
        this.viewBtnAdd = null;
    }
}
