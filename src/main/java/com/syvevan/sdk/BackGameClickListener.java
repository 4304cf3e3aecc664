package com.syvevan.sdk;

import android.view.View;

class BackGameClickListener implements View.OnClickListener {
	final WebActivity activity;

	BackGameClickListener(WebActivity aty) {
		this.activity = aty;
	}

	/**
	 * Leaves at once regardless of web history, reporting code 3 to the registered callback.
	 */
	public void onClick(View v) {

		CallbackRegistry.unregister(this.activity.callbackId).onFinished(3,
				"快捷支付");
		this.activity.finish();
	}

}
