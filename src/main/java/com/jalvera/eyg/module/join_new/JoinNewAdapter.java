/*
 * A BaseQuickAdapter over String items that passes layout id 0 to its base class and binds nothing
 * in convert.
 */
package com.jalvera.eyg.module.join_new;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class JoinNewAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    protected JoinNewAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

    }
}
