/*
 * Quantity popup: an edit box preset to num, minus and plus buttons that move the value by step,
 * and cancel and confirm buttons. Minus never goes below one step. Confirm sends the parsed number
 * as text through onViewChange and closes the popup. The keyboard is hidden whenever the popup is
 * dismissed.
 */
package com.jalvera.eyg.module.zone_all.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.KeyboardUtils;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

/**
 * 拼团数量输入弹窗：按步长加减，确定时把输入的数量（String）交给 onViewChange(0, num)
 */
public class XInputNumPop extends BaseXPopup implements View.OnClickListener {

    private EditText numEdit;
    private int num;
    private int step;

    public XInputNumPop(Context context, int num, int step) {
        super(context, 2, num, step);
    }

    @Override
    public void initArgs(Object... args) {
        num = (int) args[0];
        // A step below 1 becomes 1.
        step = Math.max(1, (int) args[1]);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_num_input;
    }

    @Override
    protected void onInitListeners() {
        numEdit = findViewById(R.id.in_num);
        numEdit.setText(String.valueOf(num));
        // Puts the cursor at the end of the text; each button press does the same again.
        numEdit.setSelection(numEdit.getText().length());
        findViewById(R.id.c_negativeButton).setOnClickListener(this);
        findViewById(R.id.c_positiveButton).setOnClickListener(this);
        findViewById(R.id.iv_btn_add).setOnClickListener(this);
        findViewById(R.id.iv_btn_mius).setOnClickListener(this);
    }

    /**
     * Blank or non-numeric text, or a number too large for an int, reads as 0.
     */
    private int currentNum() {
        try {
            return Integer.parseInt(numEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.c_negativeButton) {
            closePopup();
        } else if (id == R.id.c_positiveButton) {
            String value = numEdit.getText().toString().trim();
            // Empty input keeps the popup open and sends nothing; otherwise text such as "007" is
            // sent as "7", and non-numeric text as "0".
            if (TextUtils.isEmpty(value)) return;
            getListener().onViewChange(0, String.valueOf(currentNum()));
            closePopup();
        } else if (id == R.id.iv_btn_mius) {
            // The floor is one step: with step 5, 12 becomes 7 and 7 becomes 5.
            numEdit.setText(String.valueOf(Math.max(step, currentNum() - step)));
            numEdit.setSelection(numEdit.getText().length());
        } else if (id == R.id.iv_btn_add) {
            // Empty or invalid text counts as 0, so plus then gives exactly one step.
            numEdit.setText(String.valueOf(currentNum() + step));
            numEdit.setSelection(numEdit.getText().length());
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        KeyboardUtils.hideKeyboard(numEdit);
    }
}
