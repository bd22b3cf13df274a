package net.fenvilor.caipu.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Reads the app's own version name from the package manager, returning an empty string when it is
 * missing or the package lookup fails.
 */
public class AppUtils {

    /**
     * 获取当前应用的版本名 (versionName); "" if the package can't be found.
     */
    public static String getVersion(Context context) {
        try {
            // Flags 0 asks only for the basic package info.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
