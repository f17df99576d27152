/*
 * Shows a list of CartTop entries in re_cart_state rows, each with its name and a checked or
 * unchecked image chosen by the entry's isClick flag.
 */
package com.jalvera.eyg.main.cart.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.CartTop;

import java.util.List;

public class CartTopAdapter extends BaseQuickAdapter<CartTop, BaseViewHolder> {
    public CartTopAdapter(List<CartTop> list) {
        super(R.layout.re_cart_state,list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CartTop item) {
        // The re_top view is shown only in the row at position 0 and hidden in every other row.
        holder.setGone(R.id.re_top,holder.getLayoutPosition()!=0);
        holder.setText(R.id.cart_state_name,item.name);
        if (item.isClick){
            holder.setImageResource(R.id.cart_state_img,R.drawable.icon_checkbox_regist_h);
        }else {
            holder.setImageResource(R.id.cart_state_img,R.drawable.icon_checkbox_cart_un);
        }
    }
}
