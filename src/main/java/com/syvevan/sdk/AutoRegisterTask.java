package com.syvevan.sdk;

import android.os.Bundle;
import android.os.Handler;

import com.syvevan.channel.ApiUrl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Quick register: the server makes an account and answers with its user name and password.
 */
class AutoRegisterTask extends AccountTask {

	AutoRegisterTask(Handler handler, String mobile, PayInfo payInfo, TaskCallback callback) {
		super(handler, null, null, payInfo, callback);
		params.put("mobile", mobile);
	}

	String url() {
		return ApiUrl.syvevan_auto_register.getFullUrl();
	}

	void fill(Bundle data, JSONObject reply) throws JSONException {
		data.putString("username", reply.getString("username"));
		data.putString("pwd", reply.getString("password"));
	}
}
