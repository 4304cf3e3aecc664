package com.syvevan.sdk;

import android.content.Context;

/**
 * What the server tasks get from their caller: the context they were started from.
 */
public class TaskCallback {
	final Context context;

	public TaskCallback(Context context) {
		this.context = context;
	}
}
