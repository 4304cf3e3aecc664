/*
 * Receives a result code and message; DispatcherCallback forwards both to the game's pay callback.
 */
package com.syvevan.sdk;

public interface SIDispatcherCallback {
	void onFinished(int code, String msg);
}
