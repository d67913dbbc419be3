/*
 * Two static helpers for dialogs and inputs that keep no state: one hides the soft keyboard for an
 * input's window, the other widens a dialog fragment's window.
 */
package dralelia.creditmate.utils;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Dialog helpers: hide the soft keyboard from an input, and size a dialog to the screen's width.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static void hideKeyboard(Context context, EditText input) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hide the keyboard however it was shown; without an input method manager
            // nothing happens.
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    /** Full width, height of its content; called from a dialog's onStart. */
    public static void resizeDialog(DialogFragment dialogFragment) {
        // getDialog is null until the fragment has built its dialog, so this must run once the
        // dialog exists.
        dialogFragment.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
