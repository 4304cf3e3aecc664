/*
 * A login outcome, passed on as a result code and its message text.
 */
package com.syvevan.sdk;

public interface LoginCallback {
	void onFinished(int code, String msg);
}
