/*
 * Stand-in for flexbox's FlexDirection constants (the support-library flexbox is not served).
 */
package com.google.android.flexbox;

public @interface FlexDirection {
    /**
     * Only ROW is defined; the library also has ROW_REVERSE, COLUMN and COLUMN_REVERSE.
     */
    int ROW = 0;
}
