package com.jalvera.eyg.base;

import android.os.Bundle;

/**
 * Picture-picking screens that set and bind their own layout in initContent(Bundle), as BaseActivity does.
 */
public abstract class ChoiceImgActivity extends ChoiceXImgActivity {

    @Override
    protected abstract void initContent(Bundle savedInstanceState);

    @Override
    protected int getContentId() {
        // no wrapped content: the subclass calls setContentView itself
        return -1;
    }

    /**
     * 重新选择图片：清空已选并打开相册
     */
    public void onPictureReset() {
        selectedMedia.clear();
        checkStoragePermission();
    }
}
