/*
 * Shows one image full screen in a zoomable PhotoView, loading it from a URL passed at
 * construction. The popup closes when either the image or the back area is tapped. initArgs must
 * have stored the URL before onInitListeners loads it.
 */
package com.jalvera.eyg.module.goods.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

import app.api.ImageLoader;

public class ImageFdPop extends BaseXPopup {
    private LinearLayout backLayout;
    /**
     * Set from the first constructor argument; it is still null if the image loads before initArgs
     * has run.
     */
    private String imageUrl;
    private PhotoView photoView;

    public ImageFdPop(Context context, Object... args) {
        super(context, 2, args);
    }

    @Override
    public void initArgs(Object... args) {
        super.initArgs(args);
        // Expects at least one argument with a String first. An empty array throws
        // ArrayIndexOutOfBoundsException, and any other first type throws ClassCastException.
        this.imageUrl = (String) args[0];
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        this.backLayout = (LinearLayout) findViewById(R.id.fd_back);
        this.photoView = (PhotoView) findViewById(R.id.fd_img);
        ImageLoader.load(this.photoView, this.imageUrl);
        this.backLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                closePopup();
            }
        });
        // A tap anywhere on the photo also closes the popup, so the image itself acts as a dismiss
        // target.
        this.photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                closePopup();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_image_fd;
    }
}
