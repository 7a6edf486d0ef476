// Small replacement of the toolkit's soft keyboard helper, over InputMethodManager.
package com.pelvania.toolkit.util;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** Focuses the view and opens the soft keyboard for it. */
    public static void showKeyboard(View view) {
        view.requestFocus();
        manager(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(View view) {
        hideSoftInput(view.getContext(), view.getWindowToken());
    }

    public static void hideSoftInput(View view) {
        hideSoftInput(view.getContext(), view.getWindowToken());
    }

    public static void hideSoftInput(Context context, IBinder windowToken) {
        manager(context).hideSoftInputFromWindow(windowToken, 0);
    }

    private static InputMethodManager manager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
