/*
 * Shows a home-page advertisement popup with an image and a close button. The HomeItem arrives as
 * the first constructor argument and is stored by initArgs. onInitListeners finds both image views
 * and loads the ad image. onInitData attaches click handlers to those same views, so the views
 * must be found before the data step runs. Closing for any reason reports view change 100 to the
 * popup's listener.
 */
package com.jalvera.eyg.main.new_home.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.HomeItem;
import com.jalvera.eyg.tools.JumpRouter;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

import app.api.ImageLoader;

/**
 * 首页广告对话框
 */
public class HomeAdvertisementPop extends BaseXPopup {
    private HomeItem item;
    private ImageView adImage;
    private ImageView closeImage;

    public HomeAdvertisementPop(Context context, Object... args) {
        // The varargs are passed up to the base class, which hands them to initArgs.
        super(context, 2, args);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_home_adv;
    }

    @Override
    public void closePopup() {
        super.closePopup();
        getListener().onViewChange(100);
    }

    @Override
    public void initArgs(Object... args) {
        // args[0] must be a HomeItem. An empty args array or a different type throws here.
        item = (HomeItem) args[0];
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        adImage.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The item's target is opened first, and the popup is closed after that.
                JumpRouter.openHomeItem(getContext(),item);
                closePopup();
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopup();
            }
        });
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // The back key cannot dismiss the popup, so only the two image taps close it.
        setBackPressEnabled(false);
        adImage = (ImageView) findViewById(R.id.pop_adv_img);
        closeImage = (ImageView) findViewById(R.id.pop_adv_cha);
        ImageLoader.load(adImage, item.img);
    }
}
