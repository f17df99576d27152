/*
 * Lists the personal information the account holds. When the content is created, it sets the title
 * bar and back button, requests the contact info once, and on success fills six text fields from
 * the returned UserInfo.
 */
package com.jalvera.eyg.module.msg_user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.UserInfo;

import app.api.ApiRequests;
import app.request.JsonCallback;
import app.util.ToastUtils;

// 设置 → 个人信息收集清单：列出账户已收集的个人信息
public class UserMsgListActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserMsgListActivity.class));
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_msg_list);
        ((TextView) findViewById(R.id.tv_title_center)).setText("\u4e2a\u4eba\u4fe1\u606f\u6536\u96c6\u6e05\u5355");
        findViewById(R.id.iv_btn_back).setOnClickListener(v -> finish());
        // Nothing in this screen requests the info again, so it shows what came back on opening.
        ApiRequests.getContactInfo().submit(new JsonCallback<ResponseData<UserInfo>>() {
            @Override
            public void onFailure(ERR err) {
                ToastUtils.showToast(UserMsgListActivity.this, "");
            }

            @Override
            public void onSuccess(ResponseData<UserInfo> data) {
                // A matching code with null content leaves the fields as the layout has them and
                // shows no message; any other code toasts the server's message.
                if (data.getCode().equals("000000")) {
                    if (data.getContent() != null) {
                        showUserInfo(data.getContent());
                    }
                } else {
                    ToastUtils.showToast(UserMsgListActivity.this, data.getMessage());
                }
            }
        });
    }

    /**
     * Each getter's value goes straight into its own view, so these ids must exist in
     * activity_user_msg_list.
     */
    private void showUserInfo(UserInfo info) {
        ((TextView) findViewById(R.id.tv_name)).setText(info.getUserName());
        ((TextView) findViewById(R.id.tv_company)).setText(info.getMerchantName());
        ((TextView) findViewById(R.id.tv_phone)).setText(info.getBindMobile());
        ((TextView) findViewById(R.id.tv_contact)).setText(info.getContactNumber());
        ((TextView) findViewById(R.id.tv_email)).setText(info.getEmail());
        ((TextView) findViewById(R.id.tv_qq)).setText(info.getQq());
    }
}
