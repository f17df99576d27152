package com.jalvera.eyg.tools.xx_tool;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.jalvera.eyg.R;

/**
 * Styles the text of a tab's custom view (layout tab_item_text).
 */
public class TabItemHelper {

    private final TextView textView;

    public TabItemHelper(View tabView) {
        textView = tabView.findViewById(R.id.tv_tab_name);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextSize(int sp) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /** Marks the tab selected (its colour follows the selected state) and bold or not. */
    public void setSelected(boolean selected, boolean bold) {
        textView.setSelected(selected);
        textView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
