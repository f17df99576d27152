/*
 * Ticker that scrolls lines about users who won prizes on the wheel screen. onInitViews finds the
 * MarqueeView, loads the background icon and hides the whole group. setData then either keeps it
 * hidden for a null or empty list, or shows it and starts flipping through a fresh
 * WinningMarqueeFactory. Hiding the group stops the flipping, and only another setData call starts
 * it again.
 */
package com.jalvera.eyg.module.wheel.quee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gongwen.marqueen.MarqueeView;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.wheel_bean.MqrqussList;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

import com.gongwen.marqueen.util.OnItemClickListener;

import java.util.List;

import app.api.ImageLoader;

/**
 * 文件描述：转盘中奖跑马灯
 **/
public class NewMarqueeView extends BaseXViewGroup {

    public MarqueeView<LinearLayout, MqrqussList> marqueeView;
    private ImageView bgImage;


    public NewMarqueeView(Context context) {
        super(context);
    }

    public NewMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_new_home_marquee;
    }


    private void startMarquee(List<MqrqussList> messages) {
        // Each call builds a new factory over the given list, so repeated setData calls replace
        // the items rather than add to them.
        com.gongwen.marqueen.MarqueeFactory<LinearLayout, MqrqussList> marqueeFactory = new WinningMarqueeFactory(getContext());
        marqueeFactory.setData(messages);
        // The click handler is empty, so tapping a line does nothing.
        marqueeView.setOnItemClickListener( new OnItemClickListener<LinearLayout, MqrqussList>() {
            @Override
            public void onItemClick(LinearLayout mView, MqrqussList data, int position) {

            }
        });

        marqueeView.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);

        marqueeView.setMarqueeFactory(marqueeFactory);
        marqueeView.startFlipping();
    }

    @Override
    public void onInitViews() {
        super.onInitViews();

        marqueeView = findViewById(R.id.simpleMarqueeView);

        bgImage = findViewById(R.id.qree_img);

        ImageLoader.loadResource(bgImage, R.drawable.icon_gg_xlb);

        setVisibility(View.GONE);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // This guard covers visibility callbacks that arrive before onInitViews has assigned
        // marqueeView.
        if (marqueeView == null) {
            return;
        }

        // Becoming visible again does not restart flipping here; for example, setVisibility(GONE)
        // followed by VISIBLE leaves the ticker still until setData runs again.
        if (visibility != View.VISIBLE) {
            marqueeView.stopFlipping();
        }
    }

    /************************************************
     *
     *
     * 公开方法
     *
     *
     ***********************************************/

    /**
     * 设置跑马灯数据，列表为空时隐藏
     */
    public void setData( List<MqrqussList> datas) {

        // A list of three winners shows the group and flips through three lines; a null or empty
        // list hides it.
        if (ListUtils.isEmpty(datas)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            startMarquee(datas);
        }
    }
}
