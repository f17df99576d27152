/*
 * Shows a list of strings, binding each one into the re_tuj_txt view of a re_talk_tuj row.
 */
package com.jalvera.eyg.module.chat_ai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;

import java.util.List;

public class TalkTujAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TalkTujAdapter(List<String> list) {
        super(R.layout.re_talk_tuj, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.re_tuj_txt, item);
    }


}
