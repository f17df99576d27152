/*
 * Shows chat bubbles in a vertical RecyclerView, and the adapter performs every change to the
 * messages. The public methods add a left bubble (side 0), add a right bubble (side 1), or add or
 * remove a loading item. Each forwards to the adapter and logs any exception instead of throwing
 * it. The message list and adapter are created in onInitContext and attached in onInitViews. When
 * the view leaves the window, it stops the shared PlayerManager.
 */
package com.jalvera.eyg.module.chat_ai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.module.chat_ai.adapter.TalkAdapter;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.voice.PlayerManager;

import chatmodel.ChatMessage;

import log.Logger;

public class TalkMsgListView extends BaseXViewGroup {
    private RelativeLayout rootLayout;
    private RecyclerView recyclerView;
    /**
     * Handed to the adapter at construction; this class never writes to it directly.
     */
    private List<ChatMessage> messages;
    private TalkAdapter adapter;
    private LinearLayoutManager layoutManager;

    public TalkMsgListView(Context context) {
        super(context);
    }

    public TalkMsgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TalkMsgListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns null until onInitViews has found the list.
     */
    public RecyclerView getRecy() {
        return recyclerView;
    }

    @Override
    public void onInitContext(Context context) {
        super.onInitContext(context);
        messages = new ArrayList<>();
        adapter = new TalkAdapter(messages);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        rootLayout = findViewById(R.id.talk_list_root);
        recyclerView = findViewById(R.id.talk_list_re);
        // The default LinearLayoutManager is vertical, top to bottom.
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    //添加左侧文本对话气泡
    public void addLeftMessage(String tex) {
        try {
            // 0 and 1 select the bubble side for the adapter; if the adapter throws, the error is
            // logged and no bubble is added.
            adapter.addReply(tex, 0);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    //添加右侧文本对话气泡
    public void addRightMessage(String tex) {
        try {
            adapter.addReply(tex, 1);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    //移除加载中item
    public void clearMessages() {
        try {
            adapter.removeLoading();
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    //添加加载中item
    public void refreshMessages() {
        try {
            adapter.addLoading();
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    //view结束时停止语音播放
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops whatever the shared player is playing, not only audio started from this list.
        PlayerManager.getInstance().stop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_talk_list;
    }
}
