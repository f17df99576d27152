/*
 * Confirms and submits an account cancellation, then sends the user back to login. The confirm
 * button refuses with a toast until the agreement box is ticked. After that, submitLogout shows a
 * loading view, calls the invalidate-login API, and hides the loading view on both failure and
 * success. On a "000000" reply it clears the app token, finishes every activity on the stack, and
 * opens the login screen. Any other code only dismisses the loading view, with no message.
 */
package com.jalvera.eyg.module.clear_user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.module.login.XLoginActivity;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXActivity;

import app.api.ApiRequests;
import app.core.ActivityStack;
import app.request.JsonCallback;


import app.util.ToastUtils;

/**
 * 注销账号
 */
public class ClearXUserActivity extends BaseXActivity {
    /**
     * Starts the screen with no extras; initArgs reads nothing from the bundle.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ClearXUserActivity.class);
        context.startActivity(intent);
    }

    private CheckBox checkAgree;
    private TextView btnOk;

    @Override
    protected void initListeners() {
        super.initListeners();

        btnOk.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The checkbox is the only gate; nothing is sent until it is ticked.
                if (!checkAgree.isChecked()) {
                    ToastUtils.showToast(ClearXUserActivity.this, "请认真阅注意事项");
                    return;
                }
                submitLogout();
            }
        });
    }

    //提交注销账号请求
    private void submitLogout() {
        // Both callbacks hide this before doing anything else, so it does not stay on screen after
        // the request ends.
        showLoadingView();
        ApiRequests.invalidateLogin().submit(new JsonCallback<ResponseData<Boolean>>() {
            @Override
            public void onFailure(ERR err) {
                hideLoadingView();
            }

            @Override
            public void onSuccess(ResponseData<Boolean> data) {
                hideLoadingView();

                if (data.getCode().equals("000000")) {
                    ToastUtils.showToast(ClearXUserActivity.this, "注销成功");
                    // The token is cleared before the stack is emptied, so the login screen opened
                    // next starts without it.
                    MyApp.getInstance().setToken(null);
                    ToastUtils.showToast(ClearXUserActivity.this, "注销成功");
                    ActivityStack.finishAll();
                    // After finishAll this login screen is the only one newly opened.
                    XLoginActivity.start(ClearXUserActivity.this);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        checkAgree = findViewById(R.id.zx_checkbox);
        btnOk = findViewById(R.id.zx_ok);
    }

    @Override
    protected void initArgs(Bundle args) {
        super.initArgs(args);
        // Shows the top bar and sets its title from initArgs, before initViews and listeners.
        setTopVisible(true);
        setTitleText("账号注销");
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_clear_user;
    }
}
