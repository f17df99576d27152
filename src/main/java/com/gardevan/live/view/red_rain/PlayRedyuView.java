/*
 * Hosts the red-packet rain: a container layout holding a rotating image and the
 * TranslateSurfaceView, shown and hidden as one unit. The surface reports to this view as its
 * listener. When the surface sends event 102 with a Boolean, the container either shows itself and
 * starts the spin, or hides itself and ends it. Every other event is passed on to this view's own
 * listener. After the views are found, both the container and the surface start hidden.
 */
package com.gardevan.live.view.red_rain;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;

import app.im.IdRes;
import app.im.ImResourceIds;

import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

public class PlayRedyuView extends BaseXViewGroup implements OnViewChangeListener {

    private TranslateSurfaceView redView;
    private ImageView imageView;
    private ObjectAnimator rotateAnimator;

    @Override
    public void onViewChange(int eventId, Object... objs) {
        // Event 102 must carry a single Boolean in objs[0]; any other type, or an empty array,
        // throws here.
        switch (eventId) {
            case 102:
                setVis((Boolean) objs[0]);
                break;
            default:
                getListener().onViewChange(eventId, objs);
                break;
        }
    }

    @Override
    public void onInitContext(Context context) {
        super.onInitContext(context);
    }

    public PlayRedyuView(Context context) {
        super(context);
    }

    public PlayRedyuView(Context context, AttributeSet attrs) {
       super(context, attrs);
    }

    public PlayRedyuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        imageView = findViewById(IdRes.redRainRotateImage);
        redView = findViewById(IdRes.redRainSurface);
        redView.setOnRedMsgListener(this);
        // The spin is started and then ended at once by setVis(false), so the image stays still
        // until the container is shown.
        startRotation(imageView);
        setVis(false);
        redView.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return ImResourceIds.playRedyuLayout;
    }

    public TranslateSurfaceView getRedView(){
        return redView;
    }

    public void startRotation(View view) {
        // Two full turns per 20 second cycle is a steady 36 degrees a second under the linear
        // interpolator.
        rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f * 2); // 设置旋转角度
        rotateAnimator.setInterpolator(new LinearInterpolator()); // 使旋转匀速
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 设置动画重复次数，无限循环
        rotateAnimator.setDuration(20 * 1000); // 设置动画时长
        rotateAnimator.start(); // 启动动画
    }

    public void stopRotation() {
        if (rotateAnimator != null) {
            // end() jumps the image to the end value of 720 degrees, which looks the same as 0.
            rotateAnimator.end(); // 停止动画
        }
    }

    public void setVis( boolean vis) {
        if (vis) {
            setVisibility(View.VISIBLE);
            // Each call builds a new animator, so the spin restarts from 0 degrees.
            startRotation(imageView);
        } else {
            setVisibility(View.GONE);
            stopRotation();
        }
    }
}
