package dev.talmerio.gifs.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceUtils {

	/**
	 * Screen width in pixels, from the resources' display metrics, so it follows the current
	 * orientation.
	 */
	public static int getDeviceWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
