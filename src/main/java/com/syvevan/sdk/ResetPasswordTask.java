package com.syvevan.sdk;

import android.os.Bundle;
import android.os.Handler;

import com.syvevan.channel.ApiUrl;

import org.json.JSONObject;

/**
 * Sets a new password for an account; on success the answer carries the account and the new
 * password.
 */
class ResetPasswordTask extends AccountTask {

	ResetPasswordTask(Handler handler, String username, String newPassword,
			String repeatPassword, TaskCallback callback) {
		super(handler, username, newPassword, null, callback);
		params.put("repassword", repeatPassword);
	}

	String url() {
		return ApiUrl.syvevan_reset.getFullUrl();
	}

	void fill(Bundle data, JSONObject reply) {
	}
}
