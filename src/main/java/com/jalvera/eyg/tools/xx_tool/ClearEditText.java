/*
 * Shows an end-side clear icon only while the field holds text, refreshing it after every text
 * change. A finger lifted over that icon empties the field.
 */
package com.jalvera.eyg.tools.xx_tool;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An input with a clear icon at its end while it holds text; tapping the icon empties it.
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable clearIcon;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 of the relative compound drawables is the end slot, so an end drawable set in
        // the layout becomes the clear icon; otherwise a system icon is used.
        clearIcon = getCompoundDrawablesRelative()[2];
        if (clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        }
        if (clearIcon != null) {
            // Drawables passed to setCompoundDrawablesRelative need bounds, so the icon is given
            // its intrinsic size.
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        boolean show = getText() != null && getText().length() > 0;
        // Only the end slot changes; the start, top and bottom drawables are passed back as they
        // were.
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        // The hit area is the icon's width measured in from the end padding: in a 600 px wide
        // field with 20 px end padding and a 48 px icon, an x at or past 532 clears it.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingEnd() - end.getBounds().width()) {
            // Clearing fires the text watcher, which hides the icon again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
