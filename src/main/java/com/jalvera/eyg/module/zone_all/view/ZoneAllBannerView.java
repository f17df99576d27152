/*
 * Shows the first image of a list as a full-size, center-cropped banner, and keeps the whole view
 * gone whenever the list is null or empty.
 */
package com.jalvera.eyg.module.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

import app.api.ImageLoader;

/**
 * 促销专区顶部横幅：显示所选专区的横幅图，没有图时隐藏
 */
public class ZoneAllBannerView extends FrameLayout {

    private final ImageView imageView;

    public ZoneAllBannerView(Context context) {
        this(context, null);
    }

    public ZoneAllBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts hidden, so nothing takes space until setData hands it at least one image.
        setVisibility(GONE);
    }

    public void setData(List<String> images) {
        if (images == null || images.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Only the first url is used; any further images are ignored.
        ImageLoader.load(imageView, images.get(0));
    }
}
