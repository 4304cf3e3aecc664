package com.syvevan.sdk;

import android.os.Bundle;
import android.os.Handler;

import com.syvevan.channel.ApiUrl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in with a user name and password. On success the answer carries the uid, the account, the
 * remember choice and SDK_Info, the login result that HLSdk reads.
 */
class LoginTask extends AccountTask {
	final boolean isRemember;

	LoginTask(Handler handler, String username, String password, PayInfo payInfo,
			TaskCallback callback, boolean isRemember) {
		super(handler, username, password, payInfo, callback);
		this.isRemember = isRemember;
	}

	String url() {
		return ApiUrl.syvevan_login.getFullUrl();
	}

	void fill(Bundle data, JSONObject reply) throws JSONException {
		data.putInt("uid", reply.getInt("uid"));
		data.putBoolean("isRemeberPwd", isRemember);
		JSONObject info = new JSONObject();
		info.put("isLogin", true);
		info.put("ticket", reply.getString("ticket"));
		info.put("uid", String.valueOf(reply.getInt("uid")));
		info.put("msg", reply.optString("msg"));
		data.putString("SDK_Info", info.toString());
	}
}
