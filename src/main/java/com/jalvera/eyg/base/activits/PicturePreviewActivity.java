/*
 * Shows one image in a zoomable PhotoView, loaded from the url passed through start, with the
 * title set to a fixed label; the back button closes the screen.
 */
package com.jalvera.eyg.base.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.api.ImageLoader;

import com.luck.picture.lib.photoview.PhotoView;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;

public class PicturePreviewActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.photo_view)
    PhotoView photoView;
    private String url;

    /**
     * getIntent is assumed non-null; a missing extra leaves url null, and that value is passed on
     * to ImageLoader.
     */
    private void readUrl() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
    }

    /**
     * icon_img_default is passed for both drawable arguments of ImageLoader.load.
     */
    private void loadImage() {
        photoView = findViewById(R.id.photo_view);
        ImageLoader.load(photoView, url,
                R.drawable.icon_img_default, R.drawable.icon_img_default);
        tvTitleCenter.setText("浏览");
    }


    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PicturePreviewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_picture);
        ButterKnife.bind(this);

        readUrl();
        loadImage();
    }


    @OnClick({R.id.iv_btn_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
        }
    }
}
