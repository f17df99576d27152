package com.jalvera.eyg.tools;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.jalvera.eyg.bean.goods.IGood;

/**
 * Watches a quantity input: remembers the quantity before each edit (so callers know whether it went up or down)
 * and brings a typed quantity above what may be bought back to the limit.
 */
public class QuantityWatcher implements TextWatcher {
    private final Context context;
    private final EditText editText;
    private final IGood good;
    private int lastQuantity;

    public QuantityWatcher(Context context, EditText editText, IGood good) {
        this.context = context;
        this.editText = editText;
        this.good = good;
        this.lastQuantity = parse(editText.getText());
        editText.addTextChangedListener(this);
    }

    /** The quantity as it was before the latest edit. */
    public int getLastQuantity() {
        return lastQuantity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastQuantity = parse(s);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int quantity = parse(s);
        if (quantity > good.getStockNum() || quantity > good.getMaxNum()) {
            QuantityUtils.QuantityResult result = QuantityUtils.validateQuantity(context, good, quantity, 1);
            editText.setText(String.valueOf(result.value));
            editText.setSelection(editText.getText().length());
        }
    }

    private static int parse(CharSequence s) {
        try {
            return Integer.parseInt(s.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
