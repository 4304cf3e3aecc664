package com.syvevan.sdk;

import android.view.View;

class BackGameClickListener implements View.OnClickListener {
	final WebActivity activity;
	SyvevanActivity payActivity;

	BackGameClickListener(WebActivity aty) {
		this.activity = aty;
	}

	BackGameClickListener(SyvevanActivity aty) {
		this.activity = null;
		this.payActivity = aty;
	}

	/**
	 * Leaves at once regardless of web history, reporting SDK_PAY_QUICK to the registered callback.
	 * On the pay screen it reports the cancel to the game's pay callback.
	 */
	public void onClick(View v) {
		if (payActivity != null) {
			if (payActivity.sdkCallback != null) {
				payActivity.sdkCallback.onFinished(HandleTag.SDK_PAY_CANCLE, "取消支付");
			}
			payActivity.finish();
			return;
		}

		SIDispatcherCallback callback = CallbackRegistry.unregister(this.activity.callbackId);
		if (callback != null) {
			callback.onFinished(HandleTag.SDK_PAY_QUICK, "快捷支付");
		}
		this.activity.finish();
	}

}
