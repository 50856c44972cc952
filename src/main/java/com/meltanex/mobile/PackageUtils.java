package com.meltanex.mobile;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Channel parameters from the application's meta-data in the manifest.
 */
public class PackageUtils {
	/**
	 * If the package lookup fails, the strings are null and the id is 0.
	 */
	private static Bundle getMetaData(Context c) {
		try {
			return c.getPackageManager().getApplicationInfo(c.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			return Bundle.EMPTY;
		}
	}

	public static String getUMENG_APPKEY(Context c) {
		return getMetaData(c).getString("UMENG_APPKEY");
	}

	public static int getUMENG_ID(Context c) {
		return getMetaData(c).getInt("UMENG_ID");
	}

	public static String getUMENG_CHANNEL(Context c) {
		return getMetaData(c).getString("UMENG_CHANNEL");
	}
}
