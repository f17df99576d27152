/*
 * Hosts the AI chat screen: text typed into inputView is shown through msgList.addLeftMessage and,
 * half a second later, passed to ChatManager.requestReply, whose callback calls setFasong(true)
 * and adds the reply with addRightMessage. Voice input goes through an AudioEdtPop opened on event
 * 102 and closed on event 103; its recognized text comes back through the popup's listener and is
 * put into inputView after clicking getImgYuyin. initViews must have assigned msgList and
 * inputView before any listener fires, since every handler dereferences them.
 */
package com.jalvera.eyg.module.chat_ai;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.jalvera.eyg.R;
import com.jalvera.eyg.module.chat_ai.pop.AudioEdtPop;
import com.jalvera.eyg.module.chat_ai.view.TalkEdtView;
import com.jalvera.eyg.module.chat_ai.view.TalkMsgListView;
import com.jalvera.eyg.tools.xx_tool.ChatKeyboardHelper;
import com.jalvera.eyg.tools.xx_tool.DrawableUtils;
import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXActivity;

import app.voice.ChatManager;
import ai.AiExecuteInput;
import chatmodel.ChatMessage;

public class ChatAiActivity extends BaseXActivity {
    private LinearLayout bgLayout;
    private com.jalvera.eyg.module.chat_ai.view.TalkMsgListView msgList;
    private com.jalvera.eyg.module.chat_ai.view.TalkEdtView inputView;

    private ChatKeyboardHelper keyboardHelper;
    /**
     * Holds the latest voice popup so event 103 can dismiss it; each 102 event replaces it with a
     * new one.
     */
    private com.jalvera.eyg.module.chat_ai.pop.AudioEdtPop audioPop;


    /**
     * Requests a reply for s. The listener runs for every callback type, so setFasong(true) and
     * clearMessages happen each time, while only types 100 and 101 are treated as carrying a
     * ChatMessage in args[0].
     */
    private void sendMessage(String s) {
        msgList.refreshMessages();//刷新
        ChatManager.getInstance().requestReply(new AiExecuteInput(s), new OnViewChangeListener() {
            @Override
            public void onViewChange(int type, Object... args) {
                // Any failure, such as args being empty or holding another type, falls to the
                // catch, which repeats setFasong(true) and clearMessages so the same end state is
                // reached.
                try {
                    inputView.setFasong(true);
                    msgList.clearMessages();
                    if (type == 100 || type == 101) {
                        ChatMessage msg = (ChatMessage) args[0];
                        msgList.addRightMessage(msg.reply);//加载数据
                    }
                } catch (Exception e) {
                    inputView.setFasong(true);
                    msgList.clearMessages();
                }
            }
        });
    }

    /**
     * Launches the screen; the Intent carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChatAiActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initListeners() {
        super.initListeners();

        // Routes input-view events by type code: 1000 carries the typed text in args[0], 102 opens
        // voice input and 103 closes it.
        inputView.setOnViewChangeListener(new OnViewChangeListener() {
            @Override
            public void onViewChange(int type, Object... args) {
                switch (type) {
                    case 1000: {//发送
                        try {
                            // setFasong(false) is called before the request and is only reversed
                            // in sendMessage's callback or in the catch below.
                            inputView.setFasong(false);
                            String s = (String) args[0];
                            msgList.addLeftMessage(s);//添加消息
                            // The reply request runs 500 ms after the user message is added; s is
                            // effectively final, which lets the Runnable capture it.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sendMessage(s);
                                }
                            }, 500);
                        } catch (Exception e) {
                            msgList.clearMessages();
                            inputView.setFasong(true);
                        }
                    }
                    break;

                    case 102: {
                        // Without record permission the handler returns and no popup is opened.
                        if (!ChatManager.checkRecordPermission(ChatAiActivity.this)) {
                            return;
                        }

                        // A new popup is created on each 102 event, replacing any earlier
                        // reference in audioPop.
                        audioPop = new AudioEdtPop(ChatAiActivity.this);

                        // AudioEdtPop reports on dismiss with its recognized text in a[0]; empty
                        // text is ignored.
                        audioPop.setOnViewChangeListener(new OnViewChangeListener() {
                            @Override
                            public void onViewChange(int t, Object... a) {
                                String s = (String) a[0];
                                if (!TextUtils.isEmpty(s)) {
                                    // After 250 ms the getImgYuyin click runs first, then setKey
                                    // fills the input with the recognized text.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            inputView.getImgYuyin().performClick();//将语音转为文字模式
                                            inputView.setKey(s);//赋值输入框消息
                                        }
                                    }, 250);
                                }
                            }
                        });

                        audioPop.showPopup();
                    }
                    break;

                    case 103: {
                        if (!ChatManager.checkRecordPermission(ChatAiActivity.this)) {
                            return;
                        }
                        // audioPop stays null until the first 102 event, hence the check; only a
                        // popup that is showing is dismissed.
                        if (audioPop != null) {
                            if (audioPop.isShowing()) {
                                audioPop.dismiss();
                            }
                        }
                    }
                    break;

                }
            }
        });//控件事件处理


    }


    @Override
    protected void initViews() {
        super.initViews();
        bgLayout = (LinearLayout) findViewById(R.id.talk_list_bg);
        msgList = (TalkMsgListView) findViewById(R.id.talk_list_view);
        inputView = (TalkEdtView) findViewById(R.id.talk_edt_view);
        setTopBackgroundColor(Color.parseColor("#FFFFFF"));//背景色

        // All three gradient stops are the same color, so the background is a flat fill.
        String[] colors = {"#FFFFFF", "#FFFFFF", "#FFFFFF"};
        bgLayout.setBackground(DrawableUtils.createGradientDrawable(colors[0], colors[1], colors[2]));


        // Ties keyboard handling to the message RecyclerView and the input's edit field, so both
        // views found above must be non-null here.
        keyboardHelper = ChatKeyboardHelper.newBuilder(msgList.getRecy()).bindInputView(inputView, inputView.getEdt()).build();
    }


    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);

        // The title bar and top area are shown with an empty title.
        setTitleText("");
        setTitleBarVisible(true);
        setTopVisible(true);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_chat_ai;
    }

}
