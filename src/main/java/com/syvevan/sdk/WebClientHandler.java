/*
 * Forwards each WebView event to the listener set through setListener. Every callback uses the
 * listener directly, so it must be set before the page loads.
 */
package com.syvevan.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands the page's events and URL loads to the listener. The Alipay URL is opened outside the
 * page, for a result with request code 100.
 */
public class WebClientHandler extends WebViewClient {
	Context context;
	WebViewListener listener;

	public void setContext(Context context) {
		// This is cast to Activity when an Alipay URL is opened, so it must be an Activity.
		this.context = context;
	}

	public void setListener(WebViewListener listener) {
		this.listener = listener;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		listener.onPageStartedListener(url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		listener.onPageFinishedListener(url);
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		listener.onLoadResourceListener(url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		listener.onReceivedErrorListener(errorCode, description, failingUrl);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.indexOf("?pd_FrpId=ALIPAY") != -1) {
			((Activity) context).startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), 100);
		}
		listener.shouldOverrideUrlLoadingListener(url);
		// Returning true stops the WebView from loading any URL itself, so the listener decides
		// what happens, even after the Alipay URL has been opened outside the page.
		return true;
	}
}
