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
	final String username;
	final String password;

	ResetPasswordTask(Handler handler, String username, String newPassword,
			String repeatPassword, TaskCallback callback) {
		super(handler, null, callback);
		this.username = username;
		this.password = newPassword;
		params.put("username", username);
		params.put("password", newPassword);
		params.put("repassword", repeatPassword);
	}

	String url() {
		return ApiUrl.syvevan_reset.getFullUrl();
	}

	void fill(Bundle data, JSONObject reply) {
		data.putString("username", username);
		data.putString("pwd", password);
	}
}
