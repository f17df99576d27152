/*
 * Shows a payment-success screen whose title is set in code and whose buttons either close it or
 * open MainActivity with 0 or 3. start packs an order type and an order id into the Intent, and
 * readOrderType keeps the type in orderType, defaulting to -1.
 */
package com.jalvera.eyg.base.activits;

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

public class PayFinishActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    private int orderType;

    /**
     * orderType stays at the int default 0 when there is no Intent, and becomes -1 when the Intent
     * lacks the extra.
     */
    private void readOrderType() {
        Intent intent = getIntent();
        if (intent != null) {
            orderType = intent.getIntExtra("orderType", -1);
        }
    }

    public static void start(Context context, int orderType, String number) {
        Intent intent = new Intent(context, PayFinishActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", number);
        context.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView, since the bound views come from that
        // layout; tvTitleCenter is null until then.
        setContentView(R.layout.activity_pay_finish);
        ButterKnife.bind(this);

        tvTitleCenter.setText("支付成功");
        readOrderType();
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_btn_home, R.id.tv_btn_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_home:
                MainActivity.start(this, 0);
                break;
            case R.id.tv_btn_about:
                MainActivity.start(this, 3);
                break;
        }
    }

}
