package com.syvevan.sdk;

import android.content.Context;

/**
 * Looks up the app's resources by type and name, so the SDK needs no R class of its own.
 */
public class ResourceUtil {
	public static int getResourceId(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
