/*
 * Subclasses JPush's common service with no overrides, so it keeps the inherited behaviour.
 */
package net.fenvilor.caipu.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
