/*
 * Static device-information getters; as written, each one returns an empty string.
 */
package net.fenvilor.caipu.util;

/**
 * 
 * 设备工具类
 *
 */
public class DeviceUtil {

	public static String getVersionName() {
		return "";
	}

	public static String getDeviceName() {
		return "";
	}

	public static String getDeviceMac() {
		return "";
	}

}
