/*
 * Receives a payment result as a single code string.
 */
package com.syvevan.sdk;

public interface PayResultListener {
	void onResult(String code);
}
