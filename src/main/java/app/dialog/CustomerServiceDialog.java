/*
 * Shows a customer-service contact card with name, mobile, telephone, WeChat and QQ, built on
 * BaseDialog's getLayoutId, bindViews and fillData hooks. bindViews finds the text views and wires
 * the close button and four action buttons; fillData then copies the contact bean into those
 * views, so it needs bindViews to have run first. The two call buttons open the dialer with the
 * number filled in, and the two copy buttons put the WeChat or QQ id on the clipboard and show a
 * toast.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.AboutBean;
import com.jalvera.eyg.tools.PayHelper;

import app.base.BaseDialog;
import app.util.ToastUtils;

public class CustomerServiceDialog extends BaseDialog {

    /**
     * Source of every displayed, dialed and copied value; a null bean makes fillData close the
     * dialog.
     */
    private AboutBean.CustomerServiceBean customerService;

    private TextView tvName;

    private TextView tvMobile;
    private TextView tvPhone;
    private TextView tvWechat;
    private TextView tvQq;

    public CustomerServiceDialog(Activity context, AboutBean.CustomerServiceBean customerService) {
        super(context, R.style.dialog_customer_service);
        this.customerService = customerService;
    }

    private void onCloseClick(View v) {
        this.dismiss();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number prefilled; the user still places the call,
     * so no call permission is involved.
     */
    private void onCallMobile(View v) {
        Uri uri = Uri.parse("tel:" + customerService.getMobile());
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(uri);
        getContext().startActivity(intent);
    }

    private void onCallTelephone(View v) {
        Uri uri = Uri.parse("tel:" + customerService.getTelephone());
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(uri);
        getContext().startActivity(intent);
    }


    /**
     * Copies the raw WeChat id through PayHelper, then confirms with a toast.
     */
    private void onCopyWechat(View v) {
        PayHelper.copyToClipboard(getContext(), customerService.getWechat());
        ToastUtils.showToast(getContext(), "");
    }

    private void onCopyQq(View v) {
        PayHelper.copyToClipboard(getContext(), customerService.getQq());
        ToastUtils.showToast(getContext(), "");
    }

    @Override
    protected void fillData() {
        if (customerService != null) {
            tvName.setText(customerService.getUsername());
            tvMobile.setText(customerService.getMobile());
            // Null or empty values for telephone, WeChat and QQ are shown as an empty string; name
            // and mobile are passed through as they are.
            tvPhone.setText(TextUtils.isEmpty(customerService.getTelephone()) ? "" : customerService.getTelephone());
            tvWechat.setText(TextUtils.isEmpty(customerService.getWechat()) ? "" : customerService.getWechat());
            tvQq.setText(TextUtils.isEmpty(customerService.getQq()) ? "" : customerService.getQq());

        } else {
            //客服信息为空，直接关闭对话框
            this.dismiss();
        }
    }

    @Override
    protected void bindViews() {
        tvName = this.findViewById(R.id.tv_name);

        tvMobile = this.findViewById(R.id.tv_mobile);
        tvPhone = this.findViewById(R.id.tv_phone);
        tvWechat = this.findViewById(R.id.tv_wx);
        tvQq = this.findViewById(R.id.tv_qq);


        // Buttons 1 to 4 map in order to dialing the mobile, dialing the telephone, copying WeChat
        // and copying QQ.
        this.findViewById(R.id.iv_btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick(v);
            }
        });
        this.findViewById(R.id.iv_btn_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCallMobile(v);
            }
        });
        this.findViewById(R.id.iv_btn_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCallTelephone(v);
            }
        });
        this.findViewById(R.id.iv_btn_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCopyWechat(v);
            }
        });
        this.findViewById(R.id.iv_btn_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCopyQq(v);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_customer_service;
    }
}
