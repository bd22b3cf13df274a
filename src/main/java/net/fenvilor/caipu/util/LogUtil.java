package net.fenvilor.caipu.util;

import android.util.Log;

/**
 * 日志工具, a thin wrapper over android.util.Log.d.
 */
public class LogUtil {

    private static final String DEFAULT_TAG = "caipu";

    /**
     * Log.d cuts a line at about 4k characters, so long messages (HTTP bodies) go out in parts.
     */
    private static final int MAX_LENGTH = 3000;

    public static void outLogDetail(String msg) {
        outLogDetail(DEFAULT_TAG, msg);
    }

    public static void outLogDetail(String tag, String msg) {
        if (tag == null) {
            tag = DEFAULT_TAG;
        }
        if (msg == null) {
            msg = "null";
        }
        if (msg.length() <= MAX_LENGTH) {
            Log.d(tag, msg);
            return;
        }
        // 分段输出
        for (int start = 0; start < msg.length(); start += MAX_LENGTH) {
            int end = Math.min(msg.length(), start + MAX_LENGTH);
            Log.d(tag, msg.substring(start, end));
        }
    }
}
