/*
 * Inflates view_live_edt and wires its send button. A click trims the input, ignores blank text,
 * clears the field and hides the keyboard, then reports the text to the parent listener under code
 * 100. edt and sendView are looked up in onInitViews and stay null until it has run.
 */
package com.jalvera.eyg.module.live_zb.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.KeyboardUtils;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

/**
 * The live room's input bar above the keyboard: sending passes the text to the listener (100, text).
 */
public class LiveEdtView extends BaseXViewGroup {

    private EditText edt;
    private TextView sendView;

    public LiveEdtView(Context context) {
        super(context);
    }

    public LiveEdtView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveEdtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_edt;
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        edt = (EditText) findViewById(R.id.live_edt_input);
        sendView = (TextView) findViewById(R.id.live_edt_send);
    }

    @Override
    public void onInitListeners() {
        super.onInitListeners();
        sendView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Trimming means input made only of spaces counts as empty and sends nothing.
                String text = edt.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                // The field is cleared and the keyboard hidden before the listener runs, so the
                // bar is already reset when the text is passed on.
                edt.setText("");
                KeyboardUtils.hideKeyboard(edt);
                getListener().onViewChange(100, text);
            }
        });
    }

    /** Focuses the input and opens the keyboard over the unresized window; the screen moves this bar above it. */
    public void showInput(Activity activity) {
        // The mode is set on the whole activity window, and this view never restores it.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        KeyboardUtils.showKeyboard(edt);
    }

    public EditText getEdt() {
        return edt;
    }
}
