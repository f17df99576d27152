package com.gongwen.marqueen.util;

import android.view.View;

/**
 * Stand-in for the marquee library's (com.gongwen:marqueelibrary, not served) item click callback.
 */
public interface OnItemClickListener<V extends View, E> {
    void onItemClick(V mView, E mData, int mPosition);
}
