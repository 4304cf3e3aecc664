/*
 * Keeps string values in a private SharedPreferences file named "cookie". The file is opened on
 * first use and cached in a static field that both getCookie and putCookie share. The class also
 * shows short or long toasts.
 */
package com.syvevan.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

public class PrefsUtil {
	static SharedPreferences prefs;

	public static String getCookie(Context context,String key) {
		String value = "";
		try {
			if (prefs == null) {
				prefs = context.getSharedPreferences("cookie",
						Context.MODE_PRIVATE);
			}
			// A missing key, or any exception, yields the empty string.
			value = prefs.getString(key, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	public static void showToast(Context ctx,String mes,int length){
		// A length of 1 means short and 2 means long; any other value shows nothing.
		if(length==1){
			Toast.makeText(ctx, mes, Toast.LENGTH_SHORT).show();
		}else if(length==2){
			Toast.makeText(ctx, mes, Toast.LENGTH_LONG).show();
		}
	}
	public static void putCookie(Context context,String key, String val) {
		try {
			if (prefs == null) {
				prefs = context.getSharedPreferences("cookie",
						Context.MODE_PRIVATE);
			}
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, val);
			// commit writes before returning, and its success result is ignored.
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
