/*
 * Popup showing the prize just won, filled from a WheStartBean passed as the first constructor
 * param. initArgs stores that bean, onInitListeners looks up the views and copies the prize image,
 * name and message into them, and onInitData wires the close button. startBean must therefore be
 * set before onInitListeners runs.
 */
package com.jalvera.eyg.module.wheel.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.wheel_bean.WheStartBean;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

import app.api.ImageLoader;

/**
 * 中奖弹窗
 */
public class WheelWinningPop extends BaseXPopup {

    /**
     * 关闭按钮
     */
    private ImageView clearBtn;
    /**
     * 中奖图片
     */
    private ImageView prizeImg;
    /**
     * 奖品名称
     */
    private TextView nameText;

    /**
     * 系统提示
     */
    private TextView msgText;


    /**
     * 中奖奖品
     */
    private WheStartBean startBean;

    public WheelWinningPop(Context context, Object... params) {
        super(context, 2, params);
    }

    @Override
    public void initArgs(Object... params) {
        super.initArgs(params);

        // params[0] must exist and be a WheStartBean: an empty params array throws
        // ArrayIndexOutOfBoundsException and any other type throws ClassCastException.
        startBean = (WheStartBean) params[0];
    }

    @Override
    protected void onInitData() {
        super.onInitData();

        clearBtn.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                closePopup();
            }
        });
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        // 视图初始化
        clearBtn = (ImageView) this.findViewById(R.id.pop_whe_clear);
        prizeImg = (ImageView) this.findViewById(R.id.pop_whe_img);
        nameText = (TextView) this.findViewById(R.id.pop_whe_name);
        msgText = (TextView) this.findViewById(R.id.pop_whe_msg);

        // startBean.get must be non-null here; a null or empty image URL leaves whatever image the
        // layout sets.
        if (!TextUtils.isEmpty(startBean.get.img)) {
            ImageLoader.load(prizeImg, startBean.get.img);
        }

        // The message is only set together with a non-empty name, so a prize without a name shows
        // the layout's text in both views even if sys_des has a value.
        if (!TextUtils.isEmpty(startBean.get.name)) {
            nameText.setText(startBean.get.name);
            msgText.setText(startBean.get.sys_des);
        }

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_wheel_winn;
    }
}
