/*
 * Hides the soft keyboard by asking the input method manager to close it for the window the given
 * view belongs to. A null view or a missing service does nothing.
 */
package net.fenvilor.caipu.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputTools {

    /**
     * 隐藏软键盘, using the window of the given view.
     */
    public static void HideKeyboard(View v) {
        if (v == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
