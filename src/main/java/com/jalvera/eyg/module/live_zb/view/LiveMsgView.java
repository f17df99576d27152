/*
 * Inflates view_live_msg and backs its RecyclerView with a LiveNewMsgAdapter over msgList, laid
 * out in one vertical column. addMsg and addMsgList hand messages to the adapter and then scroll
 * to the last item, so the newest line stays in view. setDanmakuVisible switches the list and the
 * switch icon together and records the state in dmVis, which getDmVis reports.
 */
package com.jalvera.eyg.module.live_zb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.live_bean.XMsgBean;
import com.jalvera.eyg.module.live_zb.adapter.LiveNewMsgAdapter;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's chat (danmaku) list: newest line at the bottom; it can be hidden and shown again.
 */
public class LiveMsgView extends BaseXViewGroup {

    private RecyclerView msgRecy;
    private LiveNewMsgAdapter adapter;
    private final List<XMsgBean> msgList = new ArrayList<>();
    /**
     * Starts true; only setDanmakuVisible changes it.
     */
    private boolean dmVis = true;

    public LiveMsgView(Context context) {
        super(context);
    }

    public LiveMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_msg;
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        msgRecy = (RecyclerView) findViewById(R.id.live_msg_re);
        adapter = new LiveNewMsgAdapter(msgList);
        msgRecy.setLayoutManager(new LinearLayoutManager(getContext()));
        msgRecy.setAdapter(adapter);
    }

    public void addMsg(XMsgBean msgBean) {
        adapter.addData(msgBean);
        // Scrolls to the index of the last item after the add; for example, 10 items plus one
        // scrolls to position 10.
        msgRecy.scrollToPosition(adapter.getItemCount() - 1);
    }

    public void addMsgList(List<XMsgBean> list) {
        adapter.addData(list);
        msgRecy.scrollToPosition(adapter.getItemCount() - 1);
    }

    /** Shows or hides the chat lines; the switch image shows which. */
    public void setDanmakuVisible(boolean visible, ImageView switchImage) {
        dmVis = visible;
        // INVISIBLE keeps the list's space in the layout, so the views around it do not shift when
        // chat is hidden.
        msgRecy.setVisibility(visible ? VISIBLE : INVISIBLE);
        switchImage.setImageResource(visible ? R.drawable.icon_zb_dm_open : R.drawable.icon_zb_dm_close);
    }

    public boolean getDmVis() {
        return dmVis;
    }
}
