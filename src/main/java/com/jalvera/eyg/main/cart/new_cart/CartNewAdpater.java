/*
 * Renders the cart's typed rows: group headers (3), valid goods (1), invalid goods (4) that reuse
 * the goods layout, bundle rows (5) drawn by CartBaoView, and 10dp spacers (100). The type of each
 * row comes from its BaseCartBean, and convert casts the row's bean to CartGoods or CartItem to
 * match. Valid and invalid goods share convertGoods, which fills in image, texts, price, quantity,
 * limit and promotion blocks. Child click ids are registered once, and bindViewClickListener
 * limits them to valid goods and headers.
 */
package com.jalvera.eyg.main.cart.new_cart;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.BaseCartBean;
import com.jalvera.eyg.bean.common.CartItem;
import com.jalvera.eyg.bean.goods.CartGoods;
import com.jalvera.eyg.bean.goods.PlaceGoods;
import com.jalvera.eyg.main.cart.new_cart.cart_view.CartBaoView;
import com.jalvera.eyg.tools.PriceFormatter;
import com.jalvera.eyg.tools.item.GoodsTabsView;

import app.api.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CartNewAdpater extends BaseMultiItemQuickAdapter<BaseCartBean, BaseViewHolder> {

    public CartNewAdpater(List<BaseCartBean> data) {
        super(data);
        // These type codes must match the ones CartListView.loadPage assigns, since they select
        // each row's layout.
        addItemType(3, R.layout.item_cart_group);
        addItemType(1, R.layout.item_cart_goods_new);
        addItemType(4, R.layout.item_cart_goods_new);
        addItemType(5, R.layout.item_cart_goods_new_bao);
        addItemType(100, R.layout.view_line_10dp);
        // Every clickable child id is registered here for all types, and the override below
        // decides which view types actually receive the listeners.
        addChildClickViewIds(R.id.check_0, R.id.iv_btn_cut, R.id.et_num_in, R.id.iv_btn_add, R.id.ll_item, R.id.tv_delete, R.id.tv_btn_clear);
    }

    // only valid goods rows (1) and group headers (3) take child clicks; invalid goods rows (4) share the layout but not the clicks
    @Override
    protected void bindViewClickListener(BaseViewHolder viewHolder, int viewType) {
        if (viewType == 1 || viewType == 3) {
            super.bindViewClickListener(viewHolder, viewType);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseCartBean item) {
        // Spacer rows (100) fall through the switch because their layout needs no data.
        switch (helper.getItemViewType()){
            case 1:
                CartGoods cartGoods = (CartGoods) item.baseBean;
                // The checkbox image reflects the item's selection, where 1 means selected.
                helper.setImageResource(R.id.check_0,cartGoods.getSelection() == 1 ? R.drawable.icon_checkbox_regist_h : R.drawable.icon_checkbox_cart_un);
                helper.setBackgroundResource(R.id.ll_item, R.drawable.bg_cart_group_middle);
                convertGoods(helper,cartGoods);
                break;
            case 4:
                CartGoods cartGoods1 = (CartGoods) item.baseBean;
                helper.setImageResource(R.id.check_0,  R.drawable.icon_checkbox_cart_un);
                // Invalid rows hide the quantity controls; RecyclerView recycles holders per view
                // type, so a hidden ll_num never carries over into a valid goods row.
                helper.setGone(R.id.ll_num, true);
                helper.setBackgroundResource(R.id.ll_item, R.drawable.bg_cart_group_middle_unable);
                convertGoods(helper,cartGoods1);
                break;
            case 3:
                CartItem group = (CartItem) item.baseBean;
                helper.setText(R.id.tv_tag,group.getTag());
                helper.setText(R.id.tv_info,group.getMsg());
                // An empty tag shows the header's clear button and a non-empty tag hides it, so
                // the clear button appears only on the synthetic invalid-goods header.
                if ("".equals(group.getTag())){
                    helper.setGone(R.id.tv_btn_clear,false);
                }else {
                    helper.setGone(R.id.tv_btn_clear,true);
                }
                TextView tv_tag = helper.getView(R.id.tv_tag);
                TextView tv_info = helper.getView(R.id.tv_info);
                // The tag's background is assumed to be a GradientDrawable; a missing or
                // unparsable group color makes parseColor throw, and the exception is swallowed,
                // leaving the colors the recycled views already had.
                GradientDrawable stroke = (GradientDrawable) tv_tag.getBackground();
                try {
                    stroke.setColor(Color.parseColor(group.getColor()));
                    tv_info.setTextColor(Color.parseColor(group.getColor()));
                }catch (Exception e){

                }
                break;
            case 5:
                // Bundle rows hand the adapter, the row position and the group to CartBaoView,
                // which does its own binding.
                CartBaoView cart_bao_view = helper.getView(R.id.cart_bao_view);
                CartItem bao = (CartItem) item.baseBean;
                cart_bao_view.bindData(this,helper.getLayoutPosition(),bao);
                break;
        }
    }

    /**
     * Shared by valid and invalid goods rows, so anything it shows or hides must be set in both
     * branches of each check, or recycled rows would keep stale state.
     */
    private void convertGoods(BaseViewHolder helper,CartGoods item) {
        GoodsTabsView tab = helper.getView(R.id.cart_tabs);
        List<String> labelTypes = new ArrayList<>();
        // Each label's type is turned into a string, and setLabel stores the list on the item
        // before setTabs reads it; the same list also drives the promotion checks further down.
        if (item.getGoodsLabels()!=null){
            for (int i = 0; i <item.getGoodsLabels().size() ; i++) {
                labelTypes.add(item.getGoodsLabels().get(i).getType()+"");
            }
        }
        item.setLabel(labelTypes);
        tab.setTabs(item);
        ImageLoader.load((ImageView) helper.getView(R.id.iv_img),item.getThumbnail());// 图片
        helper.setText(R.id.tv_name,item.getName());// 名称
        helper.setText(R.id.tv_company,item.getManufacturerName()+"");// 厂家
        helper.setText(R.id.tv_model,item.getSpecification()+"");// 包装
        // A package count of zero or less is shown as 1.
        helper.setText(R.id.tv_zbz,(item.getPackages() > 0 ? item.getPackages() : 1)+"");// 整包装数
        helper.setText(R.id.tv_date,TextUtils.isEmpty(item.getExpirationDate()) ? "" : item.getExpirationDate()+"");
        // The price is computed for the item's current temporary cart quantity, the same number
        // shown in the quantity field below.
        helper.setText(R.id.tv_price, PriceFormatter.format(item.getNumPrice(item.getCartTempNumber())));
        helper.setText(R.id.et_num_in,item.getCartTempNumber()+"");// 数量
        helper.setGone(R.id.is_yhj,!item.isCouponEnabled());
        // The purchase limit appears only when it is positive and differs from the stock number: a
        // limit of 5 with stock 20 shows "5", while a limit of 20 with stock 20 stays hidden.
        if (item.getRestrictBuyNumber() > 0 && item.getRestrictBuyNumber() != item.getStockNum()) {// 限购
            helper.setGone(R.id.tv_xg,false);
            helper.setText(R.id.tv_xg,item.getRestrictBuyNumber()+"");
        } else {
            helper.setGone(R.id.tv_xg,true);// 限购的
        }
        // Only the icons change here: active plus and minus icons when the quantity may be
        // changed, disabled ones otherwise.
        if (item.getIsUpdateNumber() == 1) {// 加减号
            helper.setImageResource(R.id.iv_btn_cut,R.drawable.icon_goods_num_cut);
            helper.setImageResource(R.id.iv_btn_add,R.drawable.icon_goods_num_add);
        } else{
            helper.setImageResource(R.id.iv_btn_cut,R.drawable.icon_goods_num_uncut);
            helper.setImageResource(R.id.iv_btn_add,R.drawable.icon_goods_num_unadd);
        }
        // This block appears only for basket type 4 with a non-empty message.
        if (item.getBasketType() == 4 && !TextUtils.isEmpty(item.getMsg())) {
            helper.setGone(R.id.ll_activit_jtj,false);
            helper.setText(R.id.tv_activit_name_jtj,"");
            helper.setText(R.id.tv_activit_info_jtj,item.getMsg());
        } else {
            helper.setGone(R.id.ll_activit_jtj,true);
        }
        if (item.getVogueRule() != null) {
            helper.setGone(R.id.ll_activit_bpj,false);
            helper.setText(R.id.tv_activit_name_bpj,"");
            helper.setText(R.id.tv_activit_info_bpj,item.getVogueRule().getMsg());
        } else {
            helper.setGone(R.id.ll_activit_bpj,true);
        }
        // The single-item discount needs both a message and label type "37" among the item's
        // labels.
        if (!TextUtils.isEmpty(item.getSingle_reduce_message()) && labelTypes.contains("37")) {// 单品折扣
            helper.setGone(R.id.ll_activit_dp,false);
            helper.setText(R.id.tv_activit_name_dp,"");
            helper.setText(R.id.tv_activit_info_dp,item.getSingle_reduce_message());
        } else {
            helper.setGone(R.id.ll_activit_dp,true);// 单品折扣
        }
        // Only the first gift is shown; its total is quantity times unit gift price, for example 2
        // × 3.5 gives 7.0 before formatting, and the gift line is hidden when the quantity is 0.
        if (item.getGiftGoodsViews() != null && item.getGiftGoodsViews().size() > 0) {// 赠品
            helper.setGone(R.id.ll_activit,false);
            if (labelTypes.contains("17")) {
                helper.setText(R.id.tv_activit_name,"");
            } else if (labelTypes.contains("4")) {
                helper.setText(R.id.tv_activit_name,"");
            }
            PlaceGoods.GiftGoods giftGoods = item.getGiftGoodsViews().get(0);
            helper.setText(R.id.tv_activit_info,giftGoods.getRemark());
            if (giftGoods.getGiveawayQuantity() > 0) {
                helper.setGone(R.id.ll_zp,false);
                helper.setText(R.id.tv_zp_name,giftGoods.getName());
                helper.setText(R.id.tv_zp_num,giftGoods.getGiveawayQuantity()+"");
                helper.setText(R.id.tv_zp_price,PriceFormatter.format(giftGoods.getGiveawayQuantity() * giftGoods.getGiftPrice()));
            } else {
                helper.setGone(R.id.ll_zp,true);
            }
        } else {
            helper.setGone(R.id.ll_zp,true);
            helper.setGone(R.id.ll_activit,true);// 活动
        }

        // The ll_bc block is hidden on every bind, whatever the item holds.
        LinearLayout ll_bc = helper.getView(R.id.ll_bc);
        ll_bc.setVisibility(View.GONE);
    }
}
