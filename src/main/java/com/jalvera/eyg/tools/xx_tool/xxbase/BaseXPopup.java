package com.jalvera.eyg.tools.xx_tool.xxbase;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.d_2;

/**
 * Popup
 */
public abstract class BaseXPopup extends BasePopupWindow {
    public Context context;
    private OnViewChangeListener listener;
    /*
   * 样式
   * 1：底部弹出；2：中间弹出
   * */
    private int type;
    private FrameLayout contentLayout;
    private boolean isBackPressEnabled = true;

    public BaseXPopup(Context context, int type) {
        super(context);
        this.context = context;
        if (context instanceof OnViewChangeListener) {
            this.listener = ((OnViewChangeListener) context);
        }
        this.type = type;
        e0(R.layout.simple_xpop);
    }

    public BaseXPopup(Context context, int type, Object... args) {
        super(context);
        this.context = context;
        initArgs(args);
        if (context instanceof OnViewChangeListener) {
            this.listener = ((OnViewChangeListener) context);
        }
        this.type = type;
        e0(R.layout.simple_xpop);
    }

    @Override
    protected Animation D() {
        Animation animation = null;
        if (type == 1) {
            animation = AnimationHelper.a()
                    .b(new d_2()
                            .i(Direction.IDLE)
                            .l(Direction.BOTTOM))
                    .c();
        }
        return animation;
    }

    @Override
    protected Animation H() {
        Animation animation = null;
        if (type == 1) {
            animation = AnimationHelper.a()
                    .b(new d_2()
                            .i(Direction.BOTTOM)
                            .l(Direction.IDLE))
                    .c();
        }
        return animation;
    }

    @Override
    public void T(View view) {
        contentLayout = q(R.id.simple_xlayout);
        if (getContentLayoutId() == -1) {
            throw new NullPointerException("---------------------------没有找到内容层---------------------------");
        }
        View.inflate(r(), getContentLayoutId(), contentLayout);
        if (type == 1) {
            j0(Gravity.BOTTOM);
        }
        if (type == 2) {
            j0(Gravity.CENTER);
        }
        onViewInflated();
        onInitListeners();
        onInitData();
        onInitFinished();
    }

    protected abstract int getContentLayoutId();

    protected void onViewInflated() {
    }

    protected void onInitListeners() {
    }

    protected void onInitData() {
    }

    protected void onInitFinished() {
    }

    public void initArgs(Object... objects) {
    }

    public void dismissImmediately() {
        b0(false);
        a0(0);
    }

    public OnViewChangeListener getListener() {
        return listener == null ? new OnViewChangeListener() {
            @Override
            public void onPopResult(int what, Object... data) {

            }
        } : listener;
    }

    public void closePopup() {
        n();
    }


    public void setOnViewChangeListener(OnViewChangeListener listener) {
        this.listener = listener;
    }


    /*设置返回键禁用*/
    public void setBackPressEnabled(boolean enabled) {
        isBackPressEnabled = enabled;
        h0(enabled);
    }

    @Override
    public boolean y() {
        if (!isBackPressEnabled) {
            r().onBackPressed();
            return false;
        }
        return super.y();
    }

    public void adjustResize() {
        Y(655360);
    }

    public void hideSoftInput() {
        l0();
    }
}
