/*
 * List view counterpart of RefreshListBase as a custom view: same classic refresh header and
 * footer, RefreshLoadMutual loader and footer item layout, but with a white data background parsed
 * from a hex string instead of a color resource. It stays abstract, so a subclass must still be
 * written for each list.
 */
package com.jalvera.eyg.base.new_list;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.lornelio.xbase.xui.list.XXBaseListView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.load.RefreshLoadMutual;

public abstract class YygBaseListView extends XXBaseListView {

    public YygBaseListView(Context context) {
        super(context);
    }

    public YygBaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YygBaseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initLoadView() {
        // The parent setup runs before refreshLayout is configured below.
        super.initLoadView();

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setEnableRefresh(true);
        // parseColor turns the six-digit hex into an opaque color int, 0xFFFFFFFF.
        setDataBackgroundColor(Color.parseColor("#ffffff"));
        setLoad(new RefreshLoadMutual());
        setHasFooter(true);
    }

    @Override
    protected int getItemFooterLayoutId() {
        return R.layout.layout_custom_item_foot;
    }
}
