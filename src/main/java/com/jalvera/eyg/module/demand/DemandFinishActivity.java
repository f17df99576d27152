/*
 * Confirmation screen shown after a demand is posted. It sets result code 22, and its buttons
 * either go back or call MainActivity.start with index 0 or 3.
 */
package com.jalvera.eyg.module.demand;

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

public class DemandFinishActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, DemandFinishActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_demand_finish);
        ButterKnife.bind(this);
        // Result 22 is set as soon as the screen opens and again on back, just before finishing.
        setResult(22);
        tvTitleCenter.setText("");
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_btn_home, R.id.tv_btn_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                setResult(22);
                finish();
                break;
            case R.id.tv_btn_home:
                // These calls do not finish this screen themselves.
                MainActivity.start(this, 0);
                break;
            case R.id.tv_btn_about:
                MainActivity.start(this, 3);
                break;
        }
    }
}
