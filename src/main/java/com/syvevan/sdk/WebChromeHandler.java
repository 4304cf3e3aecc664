package com.syvevan.sdk;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's progress in the window and stops the loading dialog once the page is loaded.
 */
public class WebChromeHandler extends WebChromeClient {
	Activity activity;
	LoadingDialog loadingDialog;

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setLoadingDialog(LoadingDialog loadingDialog) {
		this.loadingDialog = loadingDialog;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.setProgress(newProgress * 100);
		if (newProgress == 100) {
			loadingDialog.stopLoading();
		}
	}
}
