package com.jalvera.eyg.module.live_zb.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvera.eyg.R;

import java.util.List;

import gift.GiftMessage;
import app.api.ImageLoader;

public class LiveLiwuAdapter extends BaseQuickAdapter<GiftMessage, BaseViewHolder> {
    public LiveLiwuAdapter(List<GiftMessage> data) {
        super(R.layout.re_live_liwu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GiftMessage item) {
        helper.addOnClickListener(R.id.re_liwu_ok,R.id.re_liwu_line);
        helper.setText(R.id.re_liwu_name, item.name);
        helper.setText(R.id.re_liwu_jf, item.points+"积分");
        helper.setText(R.id.re_liwu_jf2, item.points+"积分");
        String ImgUrl = item.imageUrl;
        ImageLoader.loadImage((ImageView) helper.getView(R.id.re_liwu_img), ImgUrl);
        if (item.checked){
            helper.setBackgroundRes(R.id.re_liwu_line,R.drawable.bg_liwu_img_lin);
            helper.setGone(R.id.re_liwu_but2,true);
            helper.setGone(R.id.re_liwu_but1,false);
        }else {
            helper.setBackgroundRes(R.id.re_liwu_line,R.drawable.bg_liwu_img_lin2);
            helper.setGone(R.id.re_liwu_but2,false);
            helper.setGone(R.id.re_liwu_but1,true);
        }
    }

}
