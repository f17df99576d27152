/*
 * Concrete XXSuperListView with the same classic refresh header and footer and RefreshLoadMutual
 * loader as the other list bases, but it leaves the data background as the parent sets it. Footer
 * rows come through a SuperListFooterItem delegate, which fixes the footer layout to the shared
 * custom foot layout.
 */
package com.jalvera.eyg.base.new_list;

import android.content.Context;
import android.util.AttributeSet;

import com.lornelio.xbase.xui.list.XXSuperListView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.load.RefreshLoadMutual;

public class YygSuperListView extends XXSuperListView {

    @Override
    public void initLoadView() {
        // Parent setup comes first, then the refresh header, footer and loader are set.
        super.initLoadView();

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setEnableRefresh(true);
        setLoad(new RefreshLoadMutual());
        setHasFooter(true);
    }

    public YygSuperListView(Context context) {
        super(context);
    }


    public YygSuperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YygSuperListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Narrowing the parameter to SuperListFooterItem means callers can only pass delegates that
     * already return the shared footer layout.
     */
    public void setEachInter(SuperListFooterItem eachInterV2) {
        super.setEachInter(eachInterV2);
    }

    /**
     * Extend this instead of ListDelegate to get the shared footer layout; it stays abstract, so
     * subclasses supply the rest.
     */
    public static abstract class SuperListFooterItem extends ListDelegate {

        @Override
        protected int getFooterLayoutId() {
            return R.layout.layout_custom_item_foot;
        }
    }
}
