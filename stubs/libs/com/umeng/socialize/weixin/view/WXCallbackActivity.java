// Stand-in for the Umeng share SDK, written for this app: the activity WeChat calls back into.
// No WeChat callback is handled here, so it finishes itself at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
