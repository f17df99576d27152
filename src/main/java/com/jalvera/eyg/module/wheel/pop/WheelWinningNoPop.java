/*
 * Popup telling the user a draw won nothing; it holds only a close button. onInitListeners finds
 * the button and onInitData attaches the handler that closes the popup, so onInitListeners must
 * run first or onInitData meets a null clearBtn.
 */
package com.jalvera.eyg.module.wheel.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

/**
 * 文件描述：抽奖没有中奖弹窗提示
 **/
public class WheelWinningNoPop extends BaseXPopup {

    /**
     * 关闭按钮
     */
    private ImageView clearBtn;

    public WheelWinningNoPop(Context context ) {
        // No params are passed, because the popup shows only the fixed content of its layout.
        super(context, 2);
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
        clearBtn = (ImageView) this.findViewById(R.id.pop_wheno_clear);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_wheel_no_winn;
    }
}
