/*
 * Binds an OrderItem into an order card. The card shows the creation time, goods count, order
 * number, formatted payable amount, and up to three goods thumbnails. It also shows a title picked
 * by category and a status label picked by payment and status, and it sets which action buttons
 * are visible. The constructor registers the button views as child-click views, so taps on them
 * reach the adapter's child-click listener instead of being handled here.
 */
package com.jalvera.eyg.module.order.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.OrderItem;
import com.jalvera.eyg.tools.PriceFormatter;
import com.jalvera.eyg.tools.xx_tool.ListUtils;

import java.util.List;

import app.api.ImageLoader;

public class OrderGroupAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {
    public OrderGroupAdapter(List<OrderItem> data) {
        super(R.layout.item_order_group_child, data);
        // v_btn_scan is registered for clicks, but convert never changes its visibility, so it
        // keeps whatever state the layout gives it.
        addChildClickViewIds(R.id.tv_btn_0, R.id.tv_btn_1, R.id.tv_btn_2, R.id.tv_btn_3, R.id.tv_btn_5, R.id.tv_btn_6, R.id.v_btn_scan);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {
        helper.setText(R.id.tv_time, item.getCreateTime() + "");
        // The goods count is the size of getGoodsIds(), so that list must be non-null for every
        // item.
        helper.setText(R.id.tv_num, item.getGoodsIds().size() + "");
        helper.setText(R.id.tv_order, item.getOrderNumber());
        helper.setText(R.id.tv_price, PriceFormatter.format(item.getPayableAmount()));

        // The download button tv_btn_5 is shown only when getDownUrl() is not empty according to
        // ListUtils.isEmpty.
        if (ListUtils.isEmpty(item.getDownUrl())) {
            helper.setGone(R.id.tv_btn_5, true);
        } else {
            helper.setGone(R.id.tv_btn_5, false);
        }
        // A category other than 0, 1, 2 or 1000 sets no title, so the view keeps the text it was
        // last given.
        switch (item.getCategory()) {
            case 0:
                helper.setText(R.id.tv_order_title, "");
                break;
            case 1:
                helper.setText(R.id.tv_order_title, "");
                break;
            case 2:
                helper.setText(R.id.tv_order_title, "");
                break;
            case 1000:
                helper.setText(R.id.tv_order_title, "");
                break;
        }

        // For payment 1, the status falls into these bands: below 0, exactly 0, 1 to 3, 4 to 5,
        // and 6. For example, status 5 fails < 4 and passes < 6, so it gets the fourth label.
        // Status 7 or above sets no text.
        if (item.getPayment() == 1) {
            if (item.getStatus() < 0) {
                helper.setText(R.id.tv_status, "");
            } else if (item.getStatus() == 0) {
                helper.setText(R.id.tv_status, "");
            } else if (item.getStatus() < 4) {
                helper.setText(R.id.tv_status, "");
            } else if (item.getStatus() < 6) {
                helper.setText(R.id.tv_status, "");
            } else if (item.getStatus() < 7) {
                helper.setText(R.id.tv_status, "");
            }
        } else if (item.getPayment() == 0) {
            if (item.getStatus() < 0) {
                helper.setText(R.id.tv_status, "");
            } else {
                helper.setText(R.id.tv_status, "");
            }
        } else if (item.getPayment() == -1) {
            if (item.getStatus() < 0) {
                helper.setText(R.id.tv_status, "");
            } else {
                helper.setText(R.id.tv_status, "");
            }
        }

        // Each thumbnail slot is filled only when the list has that many pictures. With two
        // pictures, iv_img_3 is hidden, iv_img_2 loads index 1 and iv_img_1 loads index 0.
        if (item.getGoodsPictures().size() > 2) {
            ImageLoader.load((ImageView) helper.getView(R.id.iv_img_3), item.getGoodsPictures().get(2));
            helper.setGone(R.id.iv_img_3, false);
        } else {
            helper.setGone(R.id.iv_img_3, true);
        }
        if (item.getGoodsPictures().size() > 1) {
            ImageLoader.load((ImageView) helper.getView(R.id.iv_img_2), item.getGoodsPictures().get(1));
            helper.setGone(R.id.iv_img_2, false);
        } else {
            helper.setGone(R.id.iv_img_2, true);
        }
        if (item.getGoodsPictures().size() > 0) {
            ImageLoader.load((ImageView) helper.getView(R.id.iv_img_1), item.getGoodsPictures().get(0));
            helper.setGone(R.id.iv_img_1, false);
        } else {
            helper.setGone(R.id.iv_img_1, true);
        }
        // tv_btn_0 is hidden for payment 0 and shown for every other payment value.
        if (item.getPayment() == 0) {
            helper.setGone(R.id.tv_btn_0, true);
        } else {
            helper.setGone(R.id.tv_btn_0, false);
        }
        // tv_btn_1 is shown only for payment 0 with a status of 0 or above. For example, status -1
        // with payment 0 hides it.
        if (item.getStatus() > -1 && item.getPayment() == 0) {
            helper.setGone(R.id.tv_btn_1, false);
        } else {
            helper.setGone(R.id.tv_btn_1, true);
        }
        if (item.getStatus() > -1 && item.getStatus() < 2 && item.getPayment() == 0) {
            helper.setGone(R.id.tv_btn_2, true);
        } else {
            helper.setGone(R.id.tv_btn_2, true);
        }
        // tv_btn_3 needs category 1, a status above 4 and a payment other than -1. For example,
        // category 1, status 5 and payment 1 shows it, while status 4 hides it.
        if (item.getStatus() > -1 && item.getCategory() == 1 && item.getStatus() > 4 && item.getPayment() != -1) {
            helper.setGone(R.id.tv_btn_3, false);
        } else {
            helper.setGone(R.id.tv_btn_3, true);
        }
        if (item.getStatus() >= 4) {
            helper.setGone(R.id.tv_btn_6, true);
        } else {
            helper.setGone(R.id.tv_btn_6, true);
        }


    }
}
