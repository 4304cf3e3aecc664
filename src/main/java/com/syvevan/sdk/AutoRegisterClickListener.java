package com.syvevan.sdk;

import android.app.Activity;
import android.view.View;

class AutoRegisterClickListener implements View.OnClickListener {
	final LoginRegisterDialog controller;
	private final Activity activity;

	AutoRegisterClickListener(LoginRegisterDialog controller, Activity activity) {
		this.controller = controller;
		this.activity = activity;
	}

	/**
	 * Every click quick-registers a new account through the controller, using the activity given
	 * at construction.
	 */
	public void onClick(View v) {
		
		this.controller.autoRegister(this.activity);
	}
}
