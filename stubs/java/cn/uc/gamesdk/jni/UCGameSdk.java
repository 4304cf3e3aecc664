// Stand-in for the UC game SDK's Java bridge, which is not here. It keeps the current activity,
// reads the device info from the real Build fields, and logs what it would send to the admin log
// server, which is not here either.
package cn.uc.gamesdk.jni;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

public class UCGameSdk {
	public static final String JOIN_PLATFORM = "android";

	private static Activity currentActivity;

	public static void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}

	/** Serial, manufacturer, model and system version, separated by ';'. */
	public static String getDeviceInfo() {
		return Build.SERIAL + ";" + Build.MANUFACTURER + ";" + Build.MODEL + ";"
				+ Build.VERSION.RELEASE;
	}

	public static void sendLogToAdmin(int type, String memo) {
		Log.i("UCGameSdk", "sendLogToAdmin type=" + type + " memo=" + memo + " thread="
				+ Thread.currentThread().getName() + " activity=" + currentActivity);
	}
}
