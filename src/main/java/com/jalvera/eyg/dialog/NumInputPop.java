/*
 * Popup for typing a whole number, with minus and plus buttons and confirm and cancel. Confirm
 * passes the parsed number to a ConfirmListener and closes. newInstance stores the starting number
 * and the listener on a new popup and also writes the number into numEdit. onInitListeners looks
 * up the field, shows initialNum fully selected, and wires the four buttons to onClick.
 */
package com.jalvera.eyg.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.KeyboardUtils;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

import app.util.ToastUtils;

public class NumInputPop extends BaseXPopup implements View.OnClickListener {

    /**
     * Static, so every instance shares the one view reference last assigned in onInitListeners.
     */
    private static EditText numEdit;
    private ConfirmListener confirmListener;
    private int initialNum;

    public NumInputPop(Activity context) {
        super(context, 2);
    }

    /**
     * Writes num straight into numEdit, so a view must already be held in the static field when
     * this runs.
     */
    public static NumInputPop newInstance(Activity context, int num,ConfirmListener confirmListener) {
        NumInputPop pop= new NumInputPop(context);
        pop.confirmListener=confirmListener;
        pop.initialNum=num;

        numEdit.setText(num+"");

        return pop;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_num_input;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();

        KeyboardUtils.hideKeyboard(numEdit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.c_negativeButton:

                closePopup();
                break;

            case R.id.c_positiveButton:

                String strValue = numEdit.getText().toString();
                // Empty text shows a toast and keeps the popup open, with no listener call.
                if (TextUtils.isEmpty(strValue)) {
                    ToastUtils.showToast(context, "");
                    return;
                }

                int value = 0;
                try {
                    // Any parseable int, including 0 or a negative, is passed on, because no range
                    // check is made here; text outside the int range fails to parse and gets the
                    // same toast.
                    value = Integer.parseInt(strValue);
                } catch (Exception e) {
                    ToastUtils.showToast(context, "");
                    return;
                }

                if(confirmListener!=null){
                    confirmListener.onConfirm(value);
                }

                // Closes even when no listener was given.
                closePopup();

                break;
            case R.id.iv_btn_mius:
                //减
                String strValue2 = numEdit.getText().toString();
                // Minus never goes below 1: empty text, unparseable text and any value under 2 all
                // become "1"; for example, 5 becomes 4 and 1 stays 1.
                if (TextUtils.isEmpty(strValue2)) {
                    numEdit.setText("1");
                } else {
                    int num = 1;
                    try {
                        num = Integer.parseInt(strValue2);
                    } catch (Exception e) {

                    }
                    if (num < 2) {
                        numEdit.setText("1");
                    } else {
                        numEdit.setText((num - 1) + "");
                    }
                }
                numEdit.setSelection(numEdit.getText().toString().length());
                break;
            case R.id.iv_btn_add:
                //加
                String strValue3 = numEdit.getText().toString();
                // Empty text becomes "1", and unparseable text counts as 0 and so also shows 1;
                // for example, 5 becomes 6.
                if (TextUtils.isEmpty(strValue3)) {
                    numEdit.setText("1");
                } else {
                    int num = 0;
                    try {
                        num = Integer.parseInt(strValue3);
                    } catch (Exception e) {

                    }
                    numEdit.setText((num + 1) + "");
                }
                numEdit.setSelection(numEdit.getText().toString().length());
                break;
            default:
                break;
        }

    }

    @Override
    protected void onInitListeners() {
        numEdit =findViewById(R.id.in_num);
        numEdit.setText(initialNum+"");
        // Selects the whole text so the first key typed replaces the starting value.
        numEdit.setSelection(0,numEdit.getText().toString().length());

        findViewById(R.id.c_negativeButton).setOnClickListener(this);
        findViewById(R.id.c_positiveButton).setOnClickListener(this);

        findViewById(R.id.iv_btn_add).setOnClickListener(this);
        findViewById(R.id.iv_btn_mius).setOnClickListener(this);
    }

    public interface ConfirmListener{
        void onConfirm(int num);
    }
}
