/*
 * Banner adapter over goods media that loads each item into the banner's image view, fitted whole
 * inside it.
 */
package adapter;

import android.content.Context;
import android.widget.ImageView;

import com.jalvera.eyg.bean.common.GoodsMedia;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

import app.api.ImageLoader;

/** Goods detail banner: each picture, or a video's cover. */
public class BannerImageAdapter extends com.youth.banner.adapter.BannerImageAdapter<GoodsMedia> {

    public BannerImageAdapter(Context context, List<GoodsMedia> mediaList) {
        super(mediaList);
    }

    @Override
    public void onBindView(BannerImageHolder holder, GoodsMedia media, int position, int size) {
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Type 1 shows the cover picture; any other type shows the media url itself.
        ImageLoader.load(holder.imageView, media.getType() == 1 ? media.getCover() : media.getUrl());
    }
}
