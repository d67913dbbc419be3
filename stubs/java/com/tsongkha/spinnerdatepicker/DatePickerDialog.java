/*
 * Stand-in for spinnerdatepicker's DatePickerDialog (the library is not served): the platform
 * android.app.DatePickerDialog in spinner mode, reporting the chosen date to the library's
 * OnDateSetListener.
 */
package com.tsongkha.spinnerdatepicker;

import android.content.Context;

public class DatePickerDialog extends android.app.DatePickerDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    DatePickerDialog(Context context, int theme, final OnDateSetListener callback, int year, int month, int day) {
        super(context, theme, (view, y, m, d) -> callback.onDateSet(new DatePicker(view), y, m, d), year, month, day);
    }
}
