package com.jalvera.eyg.module.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.base.MessageEvent;
import com.jalvera.eyg.bean.common.NoticeMsg;

import app.core.UserStateManager;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Message hub with three categories, each row showing an unread badge; tapping a row opens
 * MsgItemActivity with index 0, 1 or 2.
 */
public class MsgActivity extends BaseActivity {

    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    @BindView(R.id.tv_msg_1)
    TextView tvMsg1;

    @BindView(R.id.tv_msg_2)
    TextView tvMsg2;

    @BindView(R.id.tv_msg_3)
    TextView tvMsg3;

    @BindView(R.id.tv_msg_num_1)
    TextView tvNum1;

    @BindView(R.id.tv_msg_num_2)
    TextView tvNum2;

    @BindView(R.id.tv_msg_num_3)
    TextView tvNum3;

    /**
     * Refreshes badges from the cached notice. With no notice, all three badges are hidden and the
     * row texts keep whatever they last showed. Once a notice exists, system, proposal and
     * feedback are assumed non-null.
     */
    private void updateMsgCount() {
        NoticeMsg noticeMsg = UserStateManager.getInstance().getNotice();
        if (null == noticeMsg){
            tvNum1.setVisibility(View.GONE);
            tvNum2.setVisibility(View.GONE);
            tvNum3.setVisibility(View.GONE);
            return;
        }

        // A count above zero shows the badge and the title, e.g. 5 becomes "5". A count of zero or
        // below hides the badge and clears the title.
        if (noticeMsg.getSystem().getNumber() > 0) {
            tvNum1.setVisibility(View.VISIBLE);
            tvNum1.setText("" + noticeMsg.getSystem().getNumber());
            tvMsg1.setText(noticeMsg.getSystem().getTitle());
        } else {
            tvNum1.setVisibility(View.GONE);
            tvMsg1.setText("");
        }

        if (noticeMsg.getProposal().getNumber() > 0) {
            tvNum2.setVisibility(View.VISIBLE);
            tvNum2.setText("" + noticeMsg.getProposal().getNumber());
            tvMsg2.setText(noticeMsg.getProposal().getTitle());
        } else {
            tvNum2.setVisibility(View.GONE);
            tvMsg2.setText("");
        }

        if (noticeMsg.getFeedback().getNumber() > 0) {
            tvNum3.setVisibility(View.VISIBLE);
            tvNum3.setText("" + noticeMsg.getFeedback().getNumber());
            tvMsg3.setText(noticeMsg.getFeedback().getTitle());
        } else {
            tvNum3.setVisibility(View.GONE);
            tvMsg3.setText("");
        }
    }

    private void initTitle() {
        tvTitleCenter.setText("消息通知");

        updateMsgCount();
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MsgActivity.class);
        context.startActivity(intent);
    }

    /**
     * Order matters: views must be bound before initTitle touches them, and the bus is registered
     * only after the first count is drawn.
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_msg);
        ButterKnife.bind(this);
        initTitle();
        registerEventBus();
    }

    /**
     * Runs on the main thread because it updates views. Only event code 2 triggers a recount; all
     * other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgCount(MessageEvent event) {
        switch (event.getCode()) {
            case 2:
                updateMsgCount();
                break;
        }
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pairs with the register call in initContent, so a destroyed activity stops receiving events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * Recounts each time the screen comes back, so reads made in the item and detail screens show
     * up. On first launch this repeats the count already made by initTitle.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateMsgCount();
    }

    /**
     * The indices passed here must match the branches in MsgItemActivity.initFragment.
     */
    @OnClick({R.id.iv_btn_more, R.id.iv_btn_back, R.id.cl_msg_1, R.id.cl_msg_2, R.id.cl_msg_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.cl_msg_1:
                MsgItemActivity.start(this, 0);
                break;
            case R.id.cl_msg_2:
                MsgItemActivity.start(this, 1);
                break;
            case R.id.cl_msg_3:
                MsgItemActivity.start(this, 2);
                break;

        }
    }
}
