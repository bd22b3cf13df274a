package net.fenvilor.caipu.util;

/**
 * 
 * 设备工具类
 *
 */
public class DeviceUtil {

	/**
	 * Each getter here returns an empty string and never null.
	 */
	public static String getVersionName() {
		String versionName = "";
		return versionName;
	}

	public static String getDeviceName() {
		String deviceName = "";
		return deviceName;
	}

	public static String getDeviceMac() {
		String address = "";
		return address;
	}

}
