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
import com.jalvera.eyg.module.msg.fragment.DemandMsgFragment;
import com.jalvera.eyg.module.msg.fragment.FeedbackMsgFragment;
import com.jalvera.eyg.module.msg.fragment.NoticeFragment;

/**
 * Shows one message category, chosen by the "icount" extra, and hosts its fragment in
 * fragment_content.
 */
public class MsgItemActivity extends BaseActivity {

    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    private void initFragment() {
        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra reads as -1. Any value other than 0, 1 or 2 closes the screen, and
            // so does a missing intent.
            int count = intent.getIntExtra("icount", -1);
            if (0 == count) {
                tvTitleCenter.setText("通知消息");
                // The title is set first, then the category's fragment replaces whatever is in the
                // container.
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, NoticeFragment.newInstance()).commit();
            } else if (1 == count) {
                tvTitleCenter.setText("求购消息");
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, DemandMsgFragment.newInstance()).commit();
            } else if (2 == count) {
                tvTitleCenter.setText("反馈消息");
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, FeedbackMsgFragment.newInstance()).commit();
            } else {
                finish();
            }

        } else {
            finish();
        }
    }

    /**
     * count must be 0, 1 or 2, matching the row order in MsgActivity.
     */
    public static void start(Context context, int count) {
        Intent intent = new Intent(context, MsgItemActivity.class);
        intent.putExtra("icount", count);
        context.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_msg_item);
        ButterKnife.bind(this);
        initFragment();
    }

    @OnClick({R.id.iv_btn_more, R.id.iv_btn_back
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
        }
    }
}
