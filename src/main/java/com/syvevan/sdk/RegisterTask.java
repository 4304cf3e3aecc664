package com.syvevan.sdk;

import android.os.Bundle;
import android.os.Handler;

import com.syvevan.channel.ApiUrl;

import org.json.JSONObject;

/**
 * Registers a new account; on success the answer carries the account and the remember choice.
 */
class RegisterTask extends AccountTask {
	final boolean isRemember;

	RegisterTask(Handler handler, String username, String password, String mobile,
			PayInfo payInfo, TaskCallback callback, boolean isRemember) {
		super(handler, username, password, payInfo, callback);
		this.isRemember = isRemember;
		params.put("mobile", mobile);
	}

	String url() {
		return ApiUrl.syvevan_register.getFullUrl();
	}

	void fill(Bundle data, JSONObject reply) {
		data.putBoolean("isRemeberPwd", isRemember);
	}
}
