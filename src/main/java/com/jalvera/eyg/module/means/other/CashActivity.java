/*
 * Withdrawal form. start passes the balance as an extra, and initContent shows it and wires the
 * back and submit buttons. submit checks the amount and the bank fields, then calls
 * ApiRequests.withdrawCash behind a loading dialog. The activity finishes only on a 000000 reply;
 * other replies and failures show a toast and leave the form as it is.
 */
package com.jalvera.eyg.module.means.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.tools.PriceFormatter;

import app.api.ApiRequests;
import app.dialog2.LoadingDialog;
import app.request.JsonCallback;
import app.util.ToastUtils;

// 余额提现：金额不超过可用余额，提交到银行卡
public class CashActivity extends BaseActivity {

    private double balance;
    private EditText etMoney;
    private EditText etBankName;
    private EditText etCardNumber;
    private EditText etCardHolder;
    private LoadingDialog loadingDialog;

    public static void start(Context context, double balance) {
        Intent intent = new Intent(context, CashActivity.class);
        intent.putExtra("balance", balance);
        context.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cash);
        // Defaults to 0 without the extra, which makes every amount fail the check in submit.
        balance = getIntent().getDoubleExtra("balance", 0);
        ((TextView) findViewById(R.id.tv_title_center)).setText("\u63d0\u73b0");
        ((TextView) findViewById(R.id.tv_num)).setText(PriceFormatter.format(balance));
        etMoney = findViewById(R.id.et_money);
        etBankName = findViewById(R.id.et_bank_name);
        etCardNumber = findViewById(R.id.et_card_number);
        etCardHolder = findViewById(R.id.et_card_holder);
        findViewById(R.id.iv_btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        double money;
        try {
            // Empty or non-numeric input becomes 0 and is then refused by the range check.
            money = Double.parseDouble(etMoney.getText().toString().trim());
        } catch (NumberFormatException e) {
            money = 0;
        }
        // Accepted amounts satisfy 0 < money <= balance. For example, with a balance of 50, "50"
        // passes, while "50.01", "0" and "-5" are refused.
        if (money <= 0 || money > balance) {
            ToastUtils.showToast(this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u63d0\u73b0\u91d1\u989d");
            return;
        }
        String bankName = etBankName.getText().toString().trim();
        String cardNumber = etCardNumber.getText().toString().trim();
        String cardHolder = etCardHolder.getText().toString().trim();
        // All three bank fields are required after trimming, so entries of only spaces are
        // refused.
        if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(cardNumber) || TextUtils.isEmpty(cardHolder)) {
            ToastUtils.showToast(this, "\u8bf7\u586b\u5199\u94f6\u884c\u5361\u4fe1\u606f");
            return;
        }
        // Created on the first submit and reused on later ones.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        ApiRequests.withdrawCash(money, bankName, cardNumber, cardHolder).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                // Both callbacks dismiss the dialog before anything else, so it closes on every
                // reply.
                loadingDialog.dismiss();
                ToastUtils.showToast(CashActivity.this, "");
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                loadingDialog.dismiss();
                // Only this code counts as accepted; any other code keeps the screen open and
                // shows the server's message.
                if (data.getCode().equals("000000")) {
                    ToastUtils.showToast(CashActivity.this, "\u63d0\u4ea4\u6210\u529f");
                    finish();
                } else {
                    ToastUtils.showToast(CashActivity.this, data.getMessage());
                }
            }
        });
    }
}
