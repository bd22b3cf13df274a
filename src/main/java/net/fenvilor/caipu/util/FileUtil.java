/*
 * Storage helpers that give the SD card path and the app database's size minus a fixed baseline,
 * formatted in whole kilobytes.
 */
package net.fenvilor.caipu.util;

import android.os.Environment;

import java.io.File;

public class FileUtil {
	
	public String getInnerSDCardPath() {
		return (Environment.getExternalStorageDirectory().exists())?Environment.getExternalStorageDirectory().getPath():"";
	}
	
	private static long defaultDbLength=28*1024;
	
	public static String getDbSize(){
		
		File path = Environment.getDataDirectory();
		String dbPath = path.getAbsolutePath()+"/data/net.fenvilor.caipu/databases/db_cook.db";

		File dbFile = new File(dbPath);
		// Example: a 102400-byte file minus 28672 leaves 73728, which gives "72kb"; a missing file
		// has length 0 and gives "-28kb".
		return FileUtil.getSize(dbFile.length()-defaultDbLength);
	}
	
	public static String getSize(long len){
		return String.valueOf(len/1024)+"kb";
	}
}
