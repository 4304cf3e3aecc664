package com.syvevan.sdk;

import android.view.View;
import android.webkit.WebView;

class WebBackClickListener implements View.OnClickListener {
	final WebActivity activity;
	private final WebView webView;

	WebBackClickListener(WebActivity aty, WebView wv) {
		this.activity = aty;
		this.webView = wv;
	}

	/**
	 * Steps back through web history first. Only when no history is left does it report
	 * SDK_PAY_QUICK to the registered callback and close the page.
	 */
	public void onClick(View v) {
		if (this.webView.canGoBack()) {
			this.webView.goBack();
		} else {
			SIDispatcherCallback callback = CallbackRegistry.unregister(this.activity.callbackId);
			if (callback != null) {
				callback.onFinished(HandleTag.SDK_PAY_QUICK, "快捷支付");
			}
			this.activity.finish();
		}
	}

}
