/*
 * A no-argument callback, notified through onComplete.
 */
package com.syvevan.sdk;

public interface OnExitCompletListener {
	void onComplete();
}
