/*
 * Binds ChatMessage items to chat rows by item type: 5 and 11 share the AI bubble layout, 10 is a
 * loading row and 8 a default row. Full binds style the bubble and set the reply text, while
 * partial binds with the payload_stream_text payload only refresh the text, so streamed replies
 * update in place. addLoading adds a loading row only if none exists, and addReply removes every
 * loading row before appending the reply; each append scrolls to the last row.
 */
package com.jalvera.eyg.module.chat_ai.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.TalkRoundTextView;

import java.util.List;

import app.voice.ChatManager;
import chatmodel.ChatMessage;

import log.Logger;

public class TalkAdapter extends BaseMultiItemQuickAdapter<ChatMessage, BaseViewHolder> {

    public TalkAdapter(List<ChatMessage> list) {
        super(list);


        addItemType(5, R.layout.re_talk_ai);
        addItemType(11, R.layout.re_talk_ai);
        addItemType(10, R.layout.re_talk_loading);
        addItemType(8, R.layout.re_talk_moren);
    }

    /**
     * Messages judged as user text by ChatManager.isTextType are laid out right-to-left, others
     * left-to-right, each with its own background and text colors. Rows lacking mtalk_root or
     * mtalk_msg are skipped, and any exception is logged and swallowed so convert still goes on to
     * set the text.
     */
    private void applyBubbleStyle(BaseViewHolder helper, ChatMessage item) {

        try {
            LinearLayout rootLayout = helper.getViewOrNull(R.id.mtalk_root);
            TextView msgText = helper.getViewOrNull(R.id.mtalk_msg);
            if (rootLayout == null || msgText == null) {
                return;
            }


            boolean isUser = ChatManager.getInstance().isTextType(item);
            if (isUser) {
                rootLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                msgText.setBackgroundColor(Color.parseColor(""));
                msgText.setTextColor(getContext().getColor(R.color.C7));
            } else {
                rootLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                msgText.setBackgroundColor(getContext().getColor(R.color.C7));
                msgText.setTextColor(getContext().getColor(R.color.C2));
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }


    /**
     * Does nothing without an attached RecyclerView or data; otherwise jumps to the last index,
     * e.g. position 4 for five items.
     */
    private void scrollToBottom() {
        if (getRecyclerView() == null) return;

        List<ChatMessage> list = getData();
        if (list == null || list.isEmpty()) return;


        getRecyclerView().scrollToPosition(getData().size() - 1);
    }


    /**
     * The loading row is removed before the reply is appended, so the reply takes its place at the
     * end; errors are only logged.
     */
    public void addReply(String content, int sendType) {
        try {
            removeLoading();
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.type = 5;
            chatMessage.send_type = sendType;
            chatMessage.reply = content;
            addData(chatMessage);
            scrollToBottom();
        } catch (Exception e) {
            Logger.log(e);
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, ChatMessage item) {
        applyBubbleStyle(helper, item);

        // Switches on the holder's view type; only types 5 and 11 have text to fill.
        int itemType = helper.getItemViewType();
        switch (itemType) {
            case 5:
            case 11: {
                TalkRoundTextView view = helper.getViewOrNull(R.id.mtalk_msg);
                if (view != null) {
                    // reset() runs before setText on every full bind, because holders are reused
                    // across messages.
                    view.reset();
                    view.setText(item.reply);
                }
                break;
            }
            default:
                break;
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, ChatMessage item, List<?> payloads) {
        // An empty payload list means a full bind; otherwise only payload_stream_text is acted on,
        // skipping bubble styling and reset, and other payloads are ignored.
        if (payloads.isEmpty()) {
            convert(helper, item);
        } else {
            // 由于使用了流式局部刷新，这里只关心文本流更新
            for (Object payload : payloads) {
                if ("payload_stream_text".equals(payload)) {
                    TextView streamTextView = helper.getViewOrNull(R.id.mtalk_msg);
                    if (streamTextView != null) {
                        streamTextView.setText(item.reply);
                    }
                }
            }
        }

    }

    public void removeLoading() {
        List<ChatMessage> list = getData();
        if (list == null || list.isEmpty()) return;

        // Walks backwards so removeAt does not shift indices still to be visited; every loading
        // row is removed, not just the first.
        for (int i = list.size() - 1; i >= 0; i--) {
            ChatMessage item = list.get(i);
            if (item.getItemType() == 10) {
                removeAt(i);
            }
        }
    }


    public void addLoading() {
        List<ChatMessage> list = getData();
        if (list == null) return;

        // Returns early if a loading row already exists, so repeated calls leave only one.
        for (ChatMessage item : list) {
            if (item.getItemType() == 10) {
                return;
            }
        }


        ChatMessage chatMessage = new ChatMessage();
        chatMessage.type = 10;
        // The placeholder gets send_type 1 and no reply text.
        chatMessage.send_type = 1;
        addData(chatMessage);
        scrollToBottom();
    }


}
