/*
 * Binds each GiftMessage to a re_live_liwu row with its name, points, image and a selected or
 * unselected look taken from item.checked.
 */
package com.jalvera.eyg.module.live_zb.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;

import java.util.List;

import live.GiftMessage;
import app.api.ImageLoader;

public class LiveLiwuAdapter extends BaseQuickAdapter<GiftMessage, BaseViewHolder> {
    public LiveLiwuAdapter(List<GiftMessage> data) {
        super(R.layout.re_live_liwu, data);
        // Registering these ids sends taps on those child views to the adapter's child-click
        // listener.
        addChildClickViewIds(R.id.re_liwu_ok,R.id.re_liwu_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GiftMessage item) {
        helper.setText(R.id.re_liwu_name, item.name);
        // The points value is shown with the same suffix in two separate views.
        helper.setText(R.id.re_liwu_jf, item.points+"积分");
        helper.setText(R.id.re_liwu_jf2, item.points+"积分");
        String ImgUrl = item.imageUrl;
        ImageLoader.load((ImageView) helper.getView(R.id.re_liwu_img), ImgUrl);
        // A checked row gets the first background, shows re_liwu_but2 and hides re_liwu_but1. An
        // unchecked row swaps all three, so only one of the two buttons is visible after any bind.
        if (item.checked){
            helper.setBackgroundResource(R.id.re_liwu_line,R.drawable.bg_liwu_img_lin);
            helper.setGone(R.id.re_liwu_but2,false);
            helper.setGone(R.id.re_liwu_but1,true);
        }else {
            helper.setBackgroundResource(R.id.re_liwu_line,R.drawable.bg_liwu_img_lin2);
            helper.setGone(R.id.re_liwu_but2,true);
            helper.setGone(R.id.re_liwu_but1,false);
        }
    }

}
