/*
 * Shows a success screen titled "签署成功". The home and about buttons open MainActivity and then
 * close this screen; back only closes it.
 */
package com.jalvera.eyg.module.zqht;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.main.MainActivity;

/**
 * 签署成功界面
 */

public class SubmitFinishActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, SubmitFinishActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_period_finish);
        ButterKnife.bind(this);
        tvTitleCenter.setText("签署成功");
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_btn_home, R.id.tv_btn_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_home:
                // MainActivity.start gets 0 here and 3 for about; finish() afterwards keeps this
                // screen out of the back stack.
                MainActivity.start(this, 0);
                finish();
                break;
            case R.id.tv_btn_about:
                MainActivity.start(this, 3);
                finish();
                break;
        }
    }
}
