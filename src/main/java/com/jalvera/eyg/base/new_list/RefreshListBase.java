/*
 * Base for list fragments using the standard pull-to-refresh setup: classic header and footer,
 * refresh enabled, the C6 background color, the RefreshLoadMutual loader and the custom footer
 * item layout.
 */
package com.jalvera.eyg.base.new_list;

import com.lornelio.xbase.xui.list.XXBaseListFragment;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.load.RefreshLoadMutual;

public abstract class RefreshListBase extends XXBaseListFragment {

    @Override
    public void initLoadView() {
        // Runs the parent setup first, then the lines below adjust refreshLayout and the loader.
        super.initLoadView();

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setEnableRefresh(true);
        setDataBackgroundColor(getResources().getColor(R.color.C6));
        setLoad(new RefreshLoadMutual());
        setHasFooter(true);
    }

    @Override
    protected int getItemFooterLayoutId() {
        return R.layout.layout_custom_item_foot;
    }
}
