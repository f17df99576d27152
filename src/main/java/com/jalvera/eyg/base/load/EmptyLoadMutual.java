/*
 * Supplies the empty-state view for a load view by inflating layout_goods_list_empty and setting
 * its hint text.
 */
package com.jalvera.eyg.base.load;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornelio.xbase.ui.load.LoadLayoutProvider;
import com.jalvera.eyg.R;

public class EmptyLoadMutual extends LoadLayoutProvider {

    private Context context;

    public EmptyLoadMutual(Context context) {
        this.context = context;
    }


    @Override
    public View createEmptyView(ViewGroup loadView) {
        // A null context yields a null view.
        if(context==null) return null;
        // attachToRoot is false, so loadView only supplies layout params and the caller adds the
        // view.
        View mEmptyView= LayoutInflater.from(context).inflate(R.layout.layout_goods_list_empty, loadView, false);
        TextView hintTv= mEmptyView.findViewById(R.id.tv_hint);
        hintTv.setText("暂无相关数据~");
        return mEmptyView;
    }
}
