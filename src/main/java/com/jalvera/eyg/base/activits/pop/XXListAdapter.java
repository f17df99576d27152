/*
 * Binds each string of the list into an item_pop_xxlist row by writing it as the text of
 * item_xxp_text, as the row layout for XXListPopup.
 */
package com.jalvera.eyg.base.activits.pop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;

import java.util.List;

public class XXListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public XXListAdapter(List<String> data) {
        super(R.layout.item_pop_xxlist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_xxp_text, item);
    }

}
