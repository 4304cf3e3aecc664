package com.syvevan.sdk;

import android.app.Activity;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final LoginRegisterDialog controller;
	private final Activity activity;

	CancelClickListener(LoginRegisterDialog controller, Activity activity) {
		this.controller = controller;
		this.activity = activity;
	}

	/**
	 * Every click hands the response back through the controller, using the activity given at
	 * construction.
	 */
	public void onClick(View v) {
		
		this.controller.sendBackResponse(this.activity);
	}
}
