/*
 * Fills a main price view and a secondary previous-price view for several goods models, and hides
 * the secondary view when there is nothing to compare. Each public binder first checks the
 * app-wide login state and shows a login prompt instead of prices when logged out. Prices arrive
 * as strings or doubles, and parse failures are swallowed, leaving the value at 0. bindGoodsPrice
 * gates on stock and review state before delegating to bindPriceViews, which chooses promotion or
 * regular prices through the two private getters.
 */
package com.jalvera.eyg.tools.item;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.bean.common.HomeItem;
import com.jalvera.eyg.bean.common.HomeItemGoods;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.bean.home_bean.SaleList;
import com.jalvera.eyg.tools.PriceFormatter;

public class GoodsPriceBinder {

    /**
     * Checks run in the order login, stock, review, so a logged-out user sees the login prompt
     * even for out-of-stock goods. Each early exit hides the previous-price view.
     */
    public static void bindGoodsPrice(Goods goods, TextView tvGoodsPrice, TextView tvGoodsPricePre) {
        if (!MyApp.getInstance().isLogin()) {
            tvGoodsPrice.setText("登录可见");
            tvGoodsPricePre.setVisibility(View.GONE);
            return;
        }

        if (goods.getQuantity() <= 0) {
            tvGoodsPrice.setText("缺货");
            tvGoodsPricePre.setVisibility(View.GONE);
            return;
        }

        if (!goods.isPriceEnable()) {
            tvGoodsPrice.setText("审核中");
            tvGoodsPricePre.setVisibility(View.GONE);
            return;
        }

        bindPriceViews(goods, tvGoodsPrice, tvGoodsPricePre);
    }

    /**
     * Shows the effective price, and shows the original beside it only when the original is
     * higher; it sets no strike-through flag, unlike the other binders. Because it is public and
     * can be called directly, it rechecks isPriceEnable itself.
     */
    public static void bindPriceViews(Goods goods, TextView tvGoodsPrice, TextView tvGoodsPricePre) {
        double effectivePrice = getEffectivePrice(goods);
        double originalPrice = getOriginalPrice(goods);

        tvGoodsPrice.setText(PriceFormatter.format(effectivePrice));

        boolean hasDiscount = goods.isPriceEnable()
                && getDiscountAmount(effectivePrice, originalPrice) > 0;

        if (hasDiscount) {
            tvGoodsPricePre.setText(PriceFormatter.format(originalPrice));
            tvGoodsPricePre.setVisibility(View.VISIBLE);
        } else {
            tvGoodsPricePre.setVisibility(View.GONE);
        }
    }

    /**
     * A promotion applies only when promotionPreTime is non-empty and promotionPrice is positive.
     * In that case the promotion price is effective; otherwise the parsed selling price is.
     * Example: preTime set, promotion 8 and selling "10" give 8; no preTime gives 10; unparsable
     * selling text gives 0.
     */
    private static double getEffectivePrice(Goods goods) {
        double price = 0;
        try {
            if (!TextUtils.isEmpty(goods.getPromotionPreTime())
                    && goods.getPromotionPrice() > 0) {
                price = goods.getPromotionPrice();
            } else {
                price = Double.parseDouble(goods.getSellingPrice());
            }
        } catch (Exception ignored) {
        }
        return price;
    }

    /**
     * Uses the same promotion test as getEffectivePrice so the pair stays consistent: during a
     * promotion the selling price becomes the original, otherwise the retail price does. Example:
     * promotion 8 and selling "10" yield 10, so 8 is shown with 10 beside it; without a promotion,
     * selling 10 and retail 12 yield 12.
     */
    private static double getOriginalPrice(Goods goods) {
        double price = 0;
        try {
            if (!TextUtils.isEmpty(goods.getPromotionPreTime())
                    && goods.getPromotionPrice() > 0) {
                price = Double.parseDouble(goods.getSellingPrice());
            } else {
                price = goods.getRetailPrice();
            }
        } catch (Exception ignored) {
        }
        return price;
    }

    /**
     * Returns the retail value itself whenever it exceeds selling, and 0 otherwise. Callers only
     * test the result for > 0, which for non-negative prices means retail > selling.
     */
    private static double getDiscountAmount(double selling, double retail) {
        if (retail > selling) {
            return retail;
        }
        return 0.0;
    }

    /**
     * @description 首页商品价格显示
     */

    public static void bindHomeItemPrice(HomeItem homeItem, TextView tvPrice, TextView tvPricePre) {
        if (MyApp.getInstance().isLogin()) {
            double selling = 0;
            double retail = 0;
            try {
                // Both parses share one try, so if sellingPrice fails to parse, retail is never
                // parsed and both stay 0.
                selling = Double.parseDouble(homeItem.sellingPrice);
                retail = Double.parseDouble(homeItem.retailPrice);
            } catch (Exception ignored) {
            }

            if (homeItem.isPriceEnable()) {
                tvPrice.setText(PriceFormatter.format(selling));
            } else {
                tvPrice.setText("审核中");
            }

            // The 0.009 floor treats a selling price below one cent, including 0 from a failed
            // parse, as missing, so no comparison is shown. Example: selling "12.5" and retail
            // "15" show 12.5 with 15 struck through.
            boolean hasDiscount = homeItem.isPriceEnable()
                    && selling > 0.009
                    && retail > selling;

            if (hasDiscount) {
                tvPricePre.setText(PriceFormatter.format(retail));
                tvPricePre.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvPricePre.setVisibility(View.VISIBLE);
            } else {
                tvPricePre.setVisibility(View.GONE);
            }
        } else {
            tvPrice.setText("登录可见");
            tvPricePre.setVisibility(View.GONE);
        }
    }

    /**
     * @description 促销价与零售价显示
     */
    public static void bindHomeItemGoodsPrice(HomeItemGoods goods, TextView tvGoodsPrice, TextView tvGoodsPricePre) {
        if (MyApp.getInstance().isLogin()) {
            double promoPrice = 0, retailPrice = 0;
            // Separate try blocks let a bad or missing promotion price leave the retail price
            // intact. A null nested object throws inside the try and leaves the value at 0.
            try {
                promoPrice = Double.parseDouble(goods.promotionPrice.promotionPrice);
            } catch (Exception ignored) {
            }
            try {
                retailPrice = Double.parseDouble(goods.retailPrice.retail_price);
            } catch (Exception ignored) {
            }
            // Any positive promotion price takes the main view and moves the retail price to the
            // secondary view, with no higher-than check and no strike-through flag.
            if (promoPrice > 0) {
                tvGoodsPrice.setText(PriceFormatter.format(promoPrice));
                tvGoodsPricePre.setText(PriceFormatter.format(retailPrice));
                tvGoodsPricePre.setVisibility(View.VISIBLE);
            } else {
                tvGoodsPrice.setText(PriceFormatter.format(retailPrice));
                tvGoodsPricePre.setVisibility(View.GONE);
            }
        } else {
            tvGoodsPrice.setText("登录可见");
            tvGoodsPricePre.setVisibility(View.GONE);
        }
    }

    /**
     * @description 普通商品样式 但是需要看到原价显示
     */
    public static void bindGoodsPriceStrike(Goods goods, TextView tvPrice, TextView tvPricePre) {
        if (MyApp.getInstance().isLogin()) {
            double selling = 0;
            double retail = 0;
            try {
                // Retail is already a double, but it is read after the parse, so a failed selling
                // parse also leaves retail at 0.
                selling = Double.parseDouble(goods.getSellingPrice());
                retail = goods.getRetailPrice();
            } catch (Exception ignored) {
            }

            if (goods.isPriceEnable()) {
                tvPrice.setText(PriceFormatter.format(selling));
            } else {
                tvPrice.setText("审核中");
            }

            boolean hasDiscount = goods.isPriceEnable()
                    && selling > 0.009
                    && retail > selling;

            if (hasDiscount) {
                tvPricePre.setText(PriceFormatter.format(retail));
                tvPricePre.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvPricePre.setVisibility(View.VISIBLE);
            } else {
                tvPricePre.setVisibility(View.GONE);
            }
        } else {
            tvPrice.setText("登录可见");
            tvPricePre.setVisibility(View.GONE);
        }
    }

    /**
     * @description SaleList 商品价格显示
     */
    public static void bindSaleListPrice(SaleList saleList, TextView tvPrice, TextView tvPricePre) {
        if (MyApp.getInstance().isLogin()) {
            double selling = 0;
            double retail = 0;
            try {
                selling = Double.parseDouble(saleList.price);
                retail = Double.parseDouble(saleList.originalPrice);
            } catch (Exception ignored) {
            }

            if (saleList.priceEnable) {
                tvPrice.setText(PriceFormatter.format(selling));
            } else {
                tvPrice.setText("审核中");
            }

            boolean hasDiscount = saleList.priceEnable
                    && selling > 0.009
                    && retail > selling;

            if (hasDiscount) {
                tvPricePre.setText(PriceFormatter.format(retail));
                tvPricePre.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvPricePre.setVisibility(View.VISIBLE);
            } else {
                tvPricePre.setVisibility(View.GONE);
            }
        } else {
            tvPrice.setText("登录可见");
            tvPricePre.setVisibility(View.GONE);
        }
    }

}
