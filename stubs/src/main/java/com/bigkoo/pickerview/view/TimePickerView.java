/*
 * The platform DatePickerDialog is shown here instead of Android-PickerView's own wheel picker, so
 * only a day can be chosen.
 */
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's (com.contrarywind:Android-PickerView, not served) time picker: shows the
 * platform date picker and reports the chosen day.
 */
public class TimePickerView {

    private final Context context;
    private final Calendar date;
    private final OnTimeSelectListener listener;

    public TimePickerView(Context context, Calendar date, OnTimeSelectListener listener) {
        this.context = context;
        this.date = date;
        this.listener = listener;
    }

    public void show() {
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                chosen.set(year, month, dayOfMonth, 0, 0, 0);
                listener.onTimeSelect(chosen.getTime(), view);
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }
}
