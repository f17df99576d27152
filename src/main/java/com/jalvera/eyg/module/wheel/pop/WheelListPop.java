/*
 * Popup that shows the user's prize list. onInitListeners looks up the close button and the
 * WheelPopListView and asks the list to load its first page, then onInitData makes the close
 * button dismiss the popup. onInitData uses clearBtn, so onInitListeners must have run first or
 * that call meets a null field. Constructor params are forwarded to BaseXPopup, and nothing in
 * this class reads them.
 */
package com.jalvera.eyg.module.wheel.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.module.wheel.view.WheelPopListView;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

/**
 * 我的奖品列表弹窗
 */
public class WheelListPop extends BaseXPopup {

    /**
     * 关闭按钮
     */
    private ImageView clearBtn;

    /**
     * 列表视图
     */
    private WheelPopListView listView;

    public WheelListPop(Context context, Object... params) {
        super(context, 1, params);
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
        clearBtn = (ImageView) this.findViewById(R.id.pop_whel_clear);
        listView = (WheelPopListView) this.findViewById(R.id.pop_whel_view);

        // 默认加载一页
        listView.retryLoad();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_wheel_list;
    }
}
