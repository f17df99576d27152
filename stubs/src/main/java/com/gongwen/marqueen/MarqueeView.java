package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

import java.util.List;

/**
 * Stand-in for the marquee library's (com.gongwen:marqueelibrary, not served) view: a ViewFlipper that shows
 * and flips the views of its factory.
 */
public class MarqueeView<T extends View, E> extends ViewFlipper {
    private MarqueeFactory<T, E> factory;
    private OnItemClickListener<T, E> onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setInAndOutAnim(int inAnimResId, int outAnimResId) {
        setInAnimation(AnimationUtils.loadAnimation(getContext(), inAnimResId));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), outAnimResId));
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        this.factory = factory;
        stopFlipping();
        removeAllViews();
        List<T> views = factory.getMarqueeViews();
        for (int i = 0; i < views.size(); i++) {
            final T view = views.get(i);
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, MarqueeView.this.factory.getData().get(position), position);
                    }
                }
            });
            addView(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
