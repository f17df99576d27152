/*
 * Shows a product's pictures in a banner that does not loop automatically, taking the product from
 * the "IMedia" intent extra. initContent sets the layout and builds the media list before it calls
 * initBanner, because the adapter is created from mediaList.
 */
package com.jalvera.eyg.module.goods;

import android.content.Intent;
import android.os.Bundle;

import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.common.GoodsMedia;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.bean.goods.GoodsDetail;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import adapter.BannerImageAdapter;

public class DragImgActivity extends BaseActivity {
    private List<GoodsMedia> mediaList;
    private Banner banner;
    private BannerImageAdapter adapter;

    /**
     * Walks the picture list three times and wraps each watermark image as a GoodsMedia of type 2.
     * For example, pictures p1 and p2 give six entries in the order p1, p2, p1, p2, p1, p2.
     */
    private List<GoodsMedia>  buildMediaList(GoodsDetail goods){
        List<GoodsMedia> list = new ArrayList<>();
        for (Goods.Img img : goods.getPictures()) {
            list.add(new GoodsMedia(2, "", img.getWatermark(), ""));
        }
        for (Goods.Img img : goods.getPictures()) {
            list.add(new GoodsMedia(2, "", img.getWatermark(), ""));
        }
        for (Goods.Img img : goods.getPictures()) {
            list.add(new GoodsMedia(2, "", img.getWatermark(), ""));
        }
        return list;
    }

    private void initBanner(){
        banner = findViewById(R.id.drag_banner);
        adapter = new BannerImageAdapter(this,mediaList);
        banner.setAdapter(adapter);
        banner.isAutoLoop(false);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_drag_img);
        Intent intent= getIntent();
        // The extra must be a serialized GoodsDetail; if it is null, buildMediaList fails when it
        // reads the pictures.
        GoodsDetail goods=(GoodsDetail)intent.getSerializableExtra("IMedia");
        mediaList=buildMediaList(goods);
        initBanner();
    }

}
