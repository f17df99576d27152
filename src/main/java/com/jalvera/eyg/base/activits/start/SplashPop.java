/*
 * Shows a consent popup whose text carries two tappable ranges that open CommonWebActivity, plus a
 * checkbox and accept and decline buttons. onInitListeners looks up the views and builds the text,
 * and onInitData then wires the buttons, so the lookups must come first. Decline sends code 111
 * and accept sends code 222 to the popup's listener, and each then closes the popup.
 */
package com.jalvera.eyg.base.activits.start;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;
import com.jalvera.eyg.web.CommonWebActivity;

import app.util.ToastUtils;

public class SplashPop extends BaseXPopup {
    private TextView okButton, noButton, policyText;

    private CheckBox checkBox;


    public SplashPop(Activity context) {
        super(context, 2);
        setBackPressEnabled(false);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        noButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View paramView) {
                getListener().onViewChange(111);
                closePopup();
            }
        });
        okButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View paramView) {
                // Accept is refused while the checkbox is unchecked: a toast is shown, the popup
                // stays open and no code is sent.
                if(!checkBox.isChecked()){
                    ToastUtils.showToast(getContext(),"");
                    return;
                }else{
                    getListener().onViewChange(222);
                    closePopup();
                }
            }
        });
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        policyText = (TextView) findViewById(R.id.pop_sp_textbut);
        noButton = (TextView) findViewById(R.id.pop_sp_no);
        okButton = (TextView) findViewById(R.id.pop_sp_ok);
        checkBox=(CheckBox) findViewById(R.id.checkbox);
        SpannableString policy=new SpannableString(context.getString(R.string.splash_policy));
        // Span bounds are character offsets into the splash_policy string with the end exclusive.
        // That string must be at least 36 characters long, or setSpan throws
        // IndexOutOfBoundsException. The second range starts one character after the first ends.
        policy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View displayMergedShopEditDialogTv) {
                CommonWebActivity.start(context,"","");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.C1));
                ds.setUnderlineText(false);
            }
        },21,27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        policy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View displayMergedShopEditDialogTv) {
                CommonWebActivity.start(context,"","");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.C1));
                ds.setUnderlineText(false);
            }
        },28,36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        policyText.setText(policy);
        // Without LinkMovementMethod the TextView ignores taps on ClickableSpan ranges.
        policyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_splash;
    }
}
