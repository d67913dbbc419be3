/*
 * Stand-in for spinnerdatepicker's DatePicker (the library is not served): the date picker a
 * DatePickerDialog hands to its OnDateSetListener, here the platform picker it wraps.
 */
package com.tsongkha.spinnerdatepicker;

/**
 * Unlike the library's DatePicker widget, nothing here can be read.
 */
public class DatePicker {
    private final android.widget.DatePicker picker;

    DatePicker(android.widget.DatePicker picker) {
        this.picker = picker;
    }
}
