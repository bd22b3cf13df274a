/*
 * Subclasses the JPush message receiver without overriding anything, keeping inherited behaviour.
 */
package net.fenvilor.caipu.push;

import cn.jpush.android.service.JPushMessageReceiver;

public class PushReceiver extends JPushMessageReceiver {
}
