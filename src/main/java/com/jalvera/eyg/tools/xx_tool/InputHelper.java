/*
 * Appends a filter to an EditText's existing input filters that strips UTF-16 surrogate chars and
 * OTHER_SYMBOL characters from typed or pasted text.
 */
package com.jalvera.eyg.tools.xx_tool;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.Arrays;

/**
 * Keeps emoji and other symbol characters out of a form field, on top of the filters it already has.
 */
public class InputHelper {

    private static final InputFilter NO_SYMBOLS = (source, start, end, dest, dstart, dend) -> {
        // Stays null while nothing is dropped, and a null return tells Android to accept the
        // source unchanged. Once a char is dropped, the builder starts with the chars before it.
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            int type = Character.getType(c);
            boolean drop = Character.isSurrogate(c) || type == Character.OTHER_SYMBOL;
            if (drop && kept == null) {
                kept = new StringBuilder(source.subSequence(start, i));
            } else if (!drop && kept != null) {
                kept.append(c);
            }
        }
        return kept;
    };

    public static void attach(EditText editText) {
        InputFilter[] filters = editText.getFilters();
        InputFilter[] all = Arrays.copyOf(filters, filters.length + 1);
        all[filters.length] = NO_SYMBOLS;
        editText.setFilters(all);
    }
}
