// Stand-in for the Umeng analytics SDK, written for this app: there is no analytics here, so the
// page callbacks the activities make do nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
