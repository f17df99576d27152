/*
 * Shows the screen that follows a submitted order, using the PlaceOrder passed in the launch
 * Intent. initContent inflates the layout, binds the views, registers with EventBus, reads the
 * order and then fills in the order number and formatted payable amount. An OrderPay event for the
 * same order number replaces the pay button with the paid label, and registration lasts until
 * onDestroy. Clicks start payment, open the order detail screen, open MainActivity with a number,
 * or close the screen.
 */
package com.jalvera.eyg.module.place;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.common.OrderPay;
import com.jalvera.eyg.bean.common.PlaceOrder;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.module.order.OrderDetailActivity;
import com.jalvera.eyg.tools.PayHelper;
import com.jalvera.eyg.tools.PriceFormatter;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class OrderPlaceActivity extends BaseActivity {

    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_order_code_1)
    TextView tvOrderCode1;
    @BindView(R.id.tv_price_1)
    TextView tvPrice1;
    @BindView(R.id.tv_pay_1)
    TextView tvPay1;
    @BindView(R.id.tv_payf_1)
    TextView tvPayFinish1;
    @BindView(R.id.tv_scan_1)
    TextView tvScan1;
    @BindView(R.id.cl_unit_1)
    ConstraintLayout clUnit1;

    /**
     * Set only from the launch Intent. It stays null if the Intent or the extra is missing, so
     * every method that reads it checks first.
     */
    private PlaceOrder order;

    private void bindOrderInfo() {
        // This check matters because loadOrderFromIntent may call finish() while initContent still
        // goes on to call this method; finish does not stop the current call.
        if (order == null) {
            return;
        }
        tvOrderCode1.setText(order.getOrderNumber());
        tvPrice1.setText(PriceFormatter.format(order.getPayableAmount()));
        // Any amount under 0.001 counts as nothing to pay, so the pay button is hidden. For
        // example, 0.0 or 0.0004 hides it and 0.01 keeps it. Nothing in this method makes it
        // visible again.
        if (order.getPayableAmount() < 0.001) {
            tvPay1.setVisibility(View.GONE);
        }
    }

    private void loadOrderFromIntent() {
        // Reads the extra under the key "PlaceOrder", the same key that launch writes.
        Intent intent = getIntent();
        if (intent != null) {
            order = (PlaceOrder) intent.getSerializableExtra("PlaceOrder");
        }
        if (order == null) {
            // finish() only schedules the close, so the methods after this one in initContent
            // still run with a null order.
            finish();
        }
    }

    private void showSuccessTitle() {
        // 这里是提交订单后的界面
        tvTitleCenter.setText("提交成功");
    }


    /**
     * Puts the order under the key that loadOrderFromIntent reads back.
     */
    public static void launch(Context context, PlaceOrder placeOrder) {
        Intent intent = new Intent(context, OrderPlaceActivity.class);
        intent.putExtra("PlaceOrder", placeOrder);
        context.startActivity(intent);
    }

    private void emptyHook() {
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_commit_finish);
        // Must follow setContentView so the bound views exist, and must come before bindOrderInfo
        // writes to them.
        ButterKnife.bind(this);
        // Unregistered only in onDestroy; without that pairing, EventBus would keep a reference to
        // the closed activity.
        EventBus.getDefault().register(this);
        loadOrderFromIntent();
        showSuccessTitle();
        emptyHook();
        bindOrderInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so visibility can be changed directly. Only an event with status 0
     * whose order number equals this screen's order number counts; any other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(OrderPay message) {
        if (message.getStatus() == 0
                && null != order
                && message.getOrderNumber().equals(order.getOrderNumber())) {
            tvPayFinish1.setVisibility(View.VISIBLE);
            tvPay1.setVisibility(View.GONE);
        }
    }

    /**
     * The pay and scan buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.tv_pay_1, R.id.tv_scan_1})
    public void onViewClicked(View view) {
        if (order == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_pay_1:
                // 跳转指定订单支付
                if (order != null) {
                    // Sends the order's id, number and payable amount to PayHelper, together with
                    // the fixed values 1 and a list of 1, 2 and 3.
                    PayHelper.startPay(this,
                            1, order.getId(), order.getOrderNumber(), order.getPayableAmount(),
                            Arrays.asList(1, 2, 3)
                    );
                }
                break;
            case R.id.tv_scan_1:
                if (order != null) {
                    // 跳转指定订单页面
                    OrderDetailActivity.start(this, order.getOrderNumber());
                }
                break;
        }
    }

    @OnClick({R.id.iv_btn_more, R.id.iv_btn_back, R.id.tv_btn_1, R.id.tv_btn_2})
    public void onViewClickedSkip(View view) {
        // tv_btn_1 and tv_btn_2 open MainActivity with 3 and 0 respectively, and the back button
        // closes this screen.
        switch (view.getId()) {
            case R.id.tv_btn_1:
                MainActivity.start(this, 3);
                break;
            case R.id.tv_btn_2:
                MainActivity.start(this, 0);
                break;
            case R.id.iv_btn_back:
                finish();
                break;
        }
    }
}
