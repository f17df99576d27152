/*
 * Form for creating a feedback entry. A radio group sets the type (1 for complaint, 2 for
 * suggestion) and an edit box holds the text. A tap on submit hides the keyboard, rejects empty
 * text and sends both values through createLive while a loading view is shown. On success a popup
 * confirms the send, and tapping it closes the screen; the list screen then reloads on resume.
 */
package com.jalvera.eyg.module.live_zb.tishi_act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.base.XPageData;
import com.jalvera.eyg.tools.xx_tool.KeyboardUtils;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXActivity;
import com.jalvera.eyg.tools.xx_tool.xxbase.XXPopup;

import app.api.ApiRequests;
import app.request.JsonCallback;

import app.util.ToastUtils;

import feedback.FeedbackBean2;

public class TsDelActivity extends BaseXActivity {

    private TextView submitView;
    private EditText contentEdit;
    private RadioGroup typeGroup;

    // 反馈类型：1=投诉，2=建议
    private int feedbackType = 2;

    public static void start(Context context){
        Intent starter = new Intent(context, TsDelActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Maps the checked button to a type by its label text. A label containing neither word
        // keeps the previous value. A label containing both ends as 1, because the complaint test
        // runs second.
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = findViewById(group.getCheckedRadioButtonId());
                if (rb.getText().toString().contains("建议")){
                    feedbackType = 2;
                }
                if (rb.getText().toString().contains("投诉")){
                    feedbackType = 1;
                }
            }
        });


        submitView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The keyboard is dismissed on every tap, even when validation then stops the
                // submit.
                KeyboardUtils.hideKeyboard(TsDelActivity.this);

                String content = contentEdit.getText().toString();
                // 校验是否为空
                if (TextUtils.isEmpty(content)){
                    ToastUtils.showToast(TsDelActivity.this, "请输入反馈内容");
                    return;
                }

                submitFeedback(feedbackType, content);

            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        contentEdit = findViewById(R.id.ts_edt);
        submitView = findViewById(R.id.ts_ok);

        typeGroup = findViewById(R.id.ts_redio);
        // initListeners dereferences typeGroup, so it relies on initViews running first. This
        // initial check therefore happens before the change listener exists and does not alter
        // feedbackType, which keeps its starting value 2.
        typeGroup.check(findViewById(R.id.ts_redio_but1).getId());
    }

    @Override
    protected void initArgs(Bundle args) {
        super.initArgs(args);
        setTitleText("新建反馈");
        setTopVisible(true);
        setTitleBarVisible(true);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_ts_del;
    }


    /**
     * Shows the loading view and hides it in both callbacks before doing anything else.
     */
    private void submitFeedback(int type, String content) {
        showLoadingView();
        ApiRequests.createLive(type, content).submit(new JsonCallback<ResponseData<XPageData<FeedbackBean2>>>() {
            @Override
            public void onFailure(ERR err) {
                hideLoadingView();

            }

            @Override
            public void onSuccess(ResponseData<XPageData<FeedbackBean2>> t) {
                hideLoadingView();
                // On "000000" the confirmation popup appears, and tapping it finishes this
                // activity; any other code shows the server message as a toast and keeps the form
                // open.
                if (t.getCode().equals("000000")){
                    new XXPopup(TsDelActivity.this, "反馈发送成功", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).showPopup();
                }else {
                    ToastUtils.showToast(TsDelActivity.this, t.getMessage());
                }
            }
        });
    }
}
