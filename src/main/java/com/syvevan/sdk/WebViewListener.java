/*
 * Receives the page events that WebClientHandler forwards, one method for each WebViewClient
 * callback, without the WebView argument.
 */
package com.syvevan.sdk;

import android.graphics.Bitmap;

public interface WebViewListener {
	void onLoadResourceListener(String url);

	void onPageFinishedListener(String url);

	void onPageStartedListener(String url, Bitmap favicon);

	void onReceivedErrorListener(int errorCode, String description, String failingUrl);

	void shouldOverrideUrlLoadingListener(String url);
}
