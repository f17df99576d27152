/*
 * Binds a HomeItem to one card of the horizontal product strip that JoinTopAdapter builds for each
 * section. Empty strings are replaced with placeholders before display: "0" for the price, "暂无"
 * for manufacturer and specification, and "无" for expiry. The original price is shown struck
 * through only when it exceeds the selling price. Only the last card reveals the extra right-side
 * view.
 */
package com.jalvera.eyg.module.join.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.HomeItem;
import com.jalvera.eyg.tools.PriceFormatter;
import com.jalvera.eyg.tools.DateTimeUtils;

import java.util.List;

import app.api.ImageLoader;

public class JoinTopItemAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {

    public JoinTopItemAdapter(List<HomeItem> list) {
        super(R.layout.re_item_join_top_item, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeItem item) {
        ImageLoader.load((ImageView) holder.getView(R.id.join_top_item_img), item.getImg());
        holder.setText(R.id.join_top_item_price, PriceFormatter.format(TextUtils.isEmpty(item.getSellingPrice()) ? "0" : item.getSellingPrice()));
        holder.setText(R.id.join_top_item_title, item.getName());
        holder.setText(R.id.join_top_item_company, TextUtils.isEmpty(item.getManufacturerName()) ? "暂无" : item.getManufacturerName());
        holder.setText(R.id.join_top_item_spec, "规格: " + (TextUtils.isEmpty(item.getSpecification()) ? "暂无" : item.getSpecification()));
        holder.setText(R.id.join_top_item_term, "效期: " + (TextUtils.isEmpty(item.getExpirationDate()) ? "无" : item.getExpirationDate()));
        TextView yPrice = holder.getView(R.id.join_top_item_yprice);
        // The original price is hidden when the retail price is null, the selling price is empty,
        // or the retail price is at most 0.009. Otherwise it is shown only if retail exceeds
        // selling. For example, retail "12.5" with selling "10" shows 12.5 struck through, while
        // retail "10" with selling "10" hides it. Both strings are parsed as doubles at this
        // point.
        if (item.getRetailPrice() == null || TextUtils.isEmpty(item.getSellingPrice()) || Double.parseDouble(item.getRetailPrice()) <= 0.009) {
            yPrice.setVisibility(View.GONE);
        } else if (Double.parseDouble(item.getRetailPrice()) > Double.parseDouble(item.getSellingPrice())) {
            // setFlags replaces the paint's flags with the strike-through flag alone.
            yPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            yPrice.setText(PriceFormatter.format(item.getRetailPrice()));
            yPrice.setVisibility(View.VISIBLE);
        } else {
            yPrice.setVisibility(View.GONE);
        }

        // Only the final position shows join_top_item_right. With 5 items, position 4 shows it and
        // positions 0 to 3 hide it.
        if (holder.getAdapterPosition() == getData().size() - 1) {
            holder.setGone(R.id.join_top_item_right, false);
        } else {
            holder.setGone(R.id.join_top_item_right, true);
        }

        // Uses the same rule as the promotion list: C8 when isWithinSixMonths is true, C4
        // otherwise.
        if (DateTimeUtils.isWithinSixMonths(item.getExpirationDate())) {
            holder.setTextColor(R.id.join_top_item_term, getContext().getResources().getColor(R.color.C8));
        } else {
            holder.setTextColor(R.id.join_top_item_term, getContext().getResources().getColor(R.color.C4));
        }

    }
}
