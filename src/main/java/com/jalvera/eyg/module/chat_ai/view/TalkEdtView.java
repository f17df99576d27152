/*
 * Builds the chat input bar: a text box and a hold-to-talk button that swap places, a send icon,
 * and a horizontal row of suggested questions loaded from the server. User actions are not handled
 * here. They go to the view listener as event codes: 1000 with the question text, from the send
 * icon or a suggestion tap; 102 when the voice button is pressed; and 103 when it is released or
 * the touch is cancelled. The host switches sendEnabled through setFasong, and while it is false
 * both send paths show a toast instead of reporting. dataList is shared with the suggestion
 * adapter, so the request callback fills it in place and then notifies the adapter.
 */
package com.jalvera.eyg.module.chat_ai.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalvera.eyg.R;
import com.jalvera.eyg.module.chat_ai.adapter.TalkTujAdapter;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

import app.api.ApiRequests;
import app.request.JsonCallback;
import app.util.ToastUtils;
import com.jalvera.eyg.bean.base.ResponseData;
import com.lornelio.xbase.qk.bean.ERR;

import java.util.ArrayList;
import java.util.List;

public class TalkEdtView extends BaseXViewGroup {
    private EditText edtInput;
    private ImageView imgVoice, imgSend; // 用于切换语音按钮和键盘输入的图标
    private Button btnVoice;

    private RecyclerView recyclerView;
    /**
     * This is the same list instance the adapter was built with, so it must be changed in place
     * and not reassigned, or the adapter will not see new items.
     */
    private List<String> dataList;
    private TalkTujAdapter adapter;
    /**
     * Starts true, and only setFasong changes it.
     */
    private boolean sendEnabled = true; // AI思考中时为false，不能发送提问内容

    private void sendMessage() {
        if (!sendEnabled) {
            ToastUtils.showToast(getContext(), "AI思考中...");
            return;
        }
        // Defaults to empty, so any failure reading the box ends at the empty check below instead
        // of sending.
        String content = "";
        try {
            content = edtInput.getText().toString().trim();
        } catch (Exception e) {
        }
        // Whitespace-only input trims to empty and is dropped silently; the box keeps what was
        // typed.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        getListener().onViewChange(1000, content);
        // The box is cleared only after the listener has received the text.
        edtInput.setText("");
    }

    // 用于切换语音按钮和键盘输入的图标
    private void toggleInputMode() {
        // btnVoice visibility is the only record of the current mode, and each branch leaves
        // exactly one of the button and the box visible.
        if (btnVoice.getVisibility() == View.VISIBLE) {
            // 当前显示语音按钮，切换为显示编辑框
            btnVoice.setVisibility(View.GONE);
            edtInput.setVisibility(View.VISIBLE);
            imgVoice.setImageResource(R.drawable.icon_talks_yuyin);
        } else {
            // 当前显示编辑框，切换为显示语音按钮
            btnVoice.setVisibility(View.VISIBLE);
            edtInput.setVisibility(View.GONE);
            imgVoice.setImageResource(R.drawable.icon_talks_jianpan);
        }
    }

    public TalkEdtView(Context context) {
        super(context);
    }

    @Override
    public void onInitContext(Context context) {
        super.onInitContext(context);

        // Created here because onInitViews and onInitListeners both dereference adapter, so they
        // rely on this having run first.
        dataList = new ArrayList<>();
        adapter = new TalkTujAdapter(dataList);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // Suggestions are requested once per init; until the reply arrives, the row shows the
        // empty list.
        getHttp();
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        edtInput = findViewById(R.id.talk_edt);
        imgSend = findViewById(R.id.talk_edt_ok);
        imgVoice = findViewById(R.id.talk_edt_yuyin);
        btnVoice = findViewById(R.id.talk_luyin);

        recyclerView = findViewById(R.id.talk_kuj_re);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // Stops the row from passing its scrolls on to a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        edtInput.setSelection(0);
    }

    @Override
    public void onInitListeners() {
        super.onInitListeners();

        //输入框、语音模式切换
        imgVoice.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                toggleInputMode();
            }
        });

        //语音消息按钮touch监听
        btnVoice.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: //手指按下，开始录音
                        getListener().onViewChange(102);
                        break;
                    case MotionEvent.ACTION_UP: //手指离开，录音结束
                    case MotionEvent.ACTION_CANCEL: //触摸被取消，录音结束
                        getListener().onViewChange(103);
                        break;
                }
                // Returning false leaves the event unconsumed, so the button keeps its normal
                // press handling; moves are ignored and only down and up/cancel are reported.
                return false;
            }
        });

        //发送提问
        imgSend.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                sendMessage();
            }
        });

        //文本输入框监听
        edtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //提问推荐词列表点击
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same guard as sendMessage; a tapped suggestion is sent directly and never goes
                // through the text box.
                if (!sendEnabled) {
                    ToastUtils.showToast(getContext(), "AI思考中...");
                    return;
                }

                // position indexes dataList, which is the adapter's own list, so a tap matches the
                // item shown.
                String content = dataList.get(position);
                getListener().onViewChange(1000, content);
            }
        });
    }

    /**
     * Returns the voice button typed as TextView, which Button extends.
     */
    public TextView getButYuyin() {
        return btnVoice;
    }

    public EditText getEdt() {
        return edtInput;
    }

    public ImageView getMenu() {
        return null;
    }

    public ImageView getImgYuyin() {
        return imgVoice;
    }

    /**
     * false blocks both the send icon and suggestion taps until it is set back to true.
     */
    public void setFasong(boolean enable) {
        sendEnabled = enable;
    }

    /**
     * Puts the text in the box and moves the cursor to its end; any exception, such as a null
     * edtInput before onInitViews, is swallowed.
     */
    public void setKey(String key) {
        try {
            edtInput.setText(key);
            edtInput.setSelection(edtInput.length());
        } catch (Exception e) {
        }
    }


    public TalkEdtView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TalkEdtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_edt_talk;
    }

    // the guide questions the shop suggests
    private void getHttp() {
        ApiRequests.listAiQuestions().submit(new JsonCallback<ResponseData<List<String>>>() {
            @Override
            public void onSuccess(ResponseData<List<String>> data) {
                // Only a reply whose code is "000000" and whose content is non-null replaces the
                // list; other codes and failures leave the current suggestions as they are.
                if ("000000".equals(data.getCode()) && data.getContent() != null) {
                    // clear plus addAll keeps the same list object the adapter holds.
                    dataList.clear();
                    dataList.addAll(data.getContent());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(ERR err) {
            }
        });
    }
}
