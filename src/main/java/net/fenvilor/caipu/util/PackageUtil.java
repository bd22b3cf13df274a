/*
 * Reads string values from this app's manifest meta-data, looked up under a fixed package name;
 * getChannelName uses it to read the UMENG_CHANNEL key.
 */
package net.fenvilor.caipu.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PackageUtil {

	public static String getMetaData(Context context, String key) throws PackageManager.NameNotFoundException {
		ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo("net.fenvilor.caipu", PackageManager.GET_META_DATA);
		return applicationInfo.metaData.getString(key);
	}

	/**
	 * 获取应用程序META-DATA中渠道的值
	 *
	 * @return String 渠道名
	 */
	public static String getChannelName(Context context) {
		String channelName="";
		try {
			// Stays "" if the package is not found; a missing key gives null from
			// Bundle.getString.
			channelName=getMetaData(context,"UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channelName;
	}
}
