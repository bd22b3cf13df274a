/*
 * Sends debug-level messages to logcat, under the tag caipu unless a tag is given.
 */
package net.fenvilor.caipu.util;

import android.util.Log;

/**
 * 日志工具, a thin wrapper over android.util.Log.d.
 */
public class LogUtil {

    private static final String DEFAULT_TAG = "caipu";

    public static void outLogDetail(String msg) {
        outLogDetail(DEFAULT_TAG, msg);
    }

    public static void outLogDetail(String tag, String msg) {
        Log.d(tag, msg);
    }
}
