/*
 * Empty subclass that takes all of its behavior from the social library's WXCallbackActivity.
 */
package net.fenvilor.caipu.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
