/*
 * Reads the display width in pixels from the context's resources.
 */
package net.fenvilor.caipu.util;

import android.content.Context;

public class ScreenUtil {

    /**
     * 屏幕宽度, in px.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
