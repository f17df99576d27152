package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the marquee library's (com.gongwen:marqueelibrary, not served) factory: makes one item view per datum.
 */
public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    protected List<T> mViews = new ArrayList<>();
    protected List<E> datas = new ArrayList<>();

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        this.datas = datas == null ? new ArrayList<E>() : new ArrayList<>(datas);
        mViews = new ArrayList<>();
        for (E data : this.datas) {
            mViews.add(generateMarqueeItemView(data));
        }
    }

    public List<E> getData() {
        return datas;
    }

    public List<T> getMarqueeViews() {
        return mViews;
    }
}
