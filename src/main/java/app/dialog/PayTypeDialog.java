/*
 * Bottom dialog offering payment methods for one order; it keeps the order id, title, amount and
 * pay mode passed in and hands them to the payment screen chosen. bindViews wires the close button
 * and five option rows to this dialog's onClick, and hides option 3 when the current user's name
 * is empty. Each handled option starts its activity and then closes the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvera.eyg.R;
import com.jalvera.eyg.base.activits.TransferActivity;
import com.jalvera.eyg.module.pay.XPayActivity;

import java.util.List;

import app.core.UserStateManager;
import log.Logger;

import app.base.BaseDialog;

public class PayTypeDialog extends BaseDialog implements View.OnClickListener {


    private Activity activity;

    private LinearLayout llBtnPay3;
    private List<Integer> payTypes;
    private String orderId;
    /**
     * Passed unchanged to XPayActivity.
     */
    private int payMode = 0;
    private double amount;
    private String orderTitle;


    public PayTypeDialog(Activity activity,
                         int payMode,
                         String orderId,
                         String orderTitle,
                         double amount,
                         List<Integer> payTypes) {
        super(activity, R.style.dialog_common_down);
        this.activity = activity;
        this.payMode = payMode;
        this.orderId = orderId;
        this.orderTitle = orderTitle;
        this.amount = amount;
        this.payTypes = payTypes;
    }


    @Override
    protected void fillData() {

    }

    @Override
    protected void bindViews() {

        llBtnPay3 = findViewById(R.id.ll_btn_pay_3);

        // Any exception while reading the user, such as a missing user, is logged and leaves
        // option 3 visible.
        try {
            if (UserStateManager.getInstance().getUser().userName.equals("")) {
                llBtnPay3.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.log(e);
        }

        findViewById(R.id.iv_btn_close).setOnClickListener(this);
        findViewById(R.id.ll_btn_pay_1).setOnClickListener(this);
        findViewById(R.id.ll_btn_pay_2).setOnClickListener(this);
        findViewById(R.id.ll_btn_pay_3).setOnClickListener(this);
        findViewById(R.id.ll_btn_pay_4).setOnClickListener(this);
        findViewById(R.id.ll_btn_pay_5).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_close:
                dismiss();
                break;
            // Options 1 and 5 both open XPayActivity with the same order data and differ only in
            // the fourth argument, 1 or 2.
            case R.id.ll_btn_pay_1: {
                XPayActivity.start(activity, this.payMode, this.orderId, orderTitle, 1, amount);
                dismiss();
                break;
            }
            // Option 3 opens TransferActivity without any order data.
            case R.id.ll_btn_pay_3: {
                TransferActivity.start(activity);
                dismiss();
                break;
            }
            case R.id.ll_btn_pay_5: {
                XPayActivity.start(activity, this.payMode, this.orderId, orderTitle, 2, amount);
                dismiss();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_paytype_x;
    }

}
