/*
 * Popup base on BasePopupWindow with a shared frame into which the subclass layout is inflated.
 * type 1 slides up from the bottom and back down, type 2 is centred, and other values set neither
 * gravity nor animation here. The listener starts as the context when that context implements
 * OnViewChangeListener and can be replaced later. onViewCreated inflates the content, sets
 * gravity, and then calls onViewInflated, onInitListeners, onInitData and onInitFinished in that
 * order.
 */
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
import razerdp.util.animation.TranslationConfig;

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
        setContentView(R.layout.simple_xpop);
    }

    public BaseXPopup(Context context, int type, Object... args) {
        super(context);
        this.context = context;
        // Called before type and the layout are set, and before subclass field initializers run,
        // so a subclass field with an initializer overwrites whatever initArgs stored in it.
        initArgs(args);
        if (context instanceof OnViewChangeListener) {
            this.listener = ((OnViewChangeListener) context);
        }
        this.type = type;
        setContentView(R.layout.simple_xpop);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        Animation animation = null;
        // Only type 1 builds an animation; other types return null here, and the dismiss animation
        // below follows the same rule.
        if (type == 1) {
            animation = AnimationHelper.asAnimation()
                    .withTranslation(new TranslationConfig()
                            .to(Direction.IDLE)
                            .from(Direction.BOTTOM))
                    .toShow();
        }
        return animation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        Animation animation = null;
        if (type == 1) {
            animation = AnimationHelper.asAnimation()
                    .withTranslation(new TranslationConfig()
                            .to(Direction.BOTTOM)
                            .from(Direction.IDLE))
                    .toDismiss();
        }
        return animation;
    }

    @Override
    public void onViewCreated(View view) {
        contentLayout = findViewById(R.id.simple_xlayout);
        if (getContentLayoutId() == -1) {
            throw new NullPointerException("---------------------------没有找到内容层---------------------------");
        }
        // Inflating with contentLayout as root attaches the subclass layout directly inside it.
        View.inflate(getContext(), getContentLayoutId(), contentLayout);
        if (type == 1) {
            setPopupGravity(Gravity.BOTTOM);
        }
        if (type == 2) {
            setPopupGravity(Gravity.CENTER);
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

    public void disableAnimations() {
        setPopupFadeEnable(false);
        setPopupAnimationStyle(0);
    }

    public OnViewChangeListener getListener() {
        // Never returns null: when no listener is set, a new no-op listener is returned on each
        // call.
        return listener == null ? new OnViewChangeListener() {
            @Override
            public void onViewChange(int what, Object... data) {

            }
        } : listener;
    }

    public void closePopup() {
        dismiss();
    }


    public void setOnViewChangeListener(OnViewChangeListener listener) {
        this.listener = listener;
    }


    /*设置返回键禁用*/
    public void setBackPressEnabled(boolean enabled) {
        isBackPressEnabled = enabled;
        setBackPressEnable(enabled);
    }

    @Override
    public boolean onBackPressed() {
        // When disabled, the back press is passed to the context's onBackPressed and false is
        // returned.
        if (!isBackPressEnabled) {
            getContext().onBackPressed();
            return false;
        }
        return super.onBackPressed();
    }

    public void adjustResize() {
        // Aligns the popup to the root when the keyboard appears and animates that alignment.
        setKeyboardAdaptionMode(FLAG_KEYBOARD_ALIGN_TO_ROOT | FLAG_KEYBOARD_ANIMATE_ALIGN);
    }

    public void showPopup() {
        showPopupWindow();
    }
}
