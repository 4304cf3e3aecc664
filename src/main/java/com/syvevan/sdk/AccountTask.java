package com.syvevan.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts an account request to the SDK's server on its own thread and answers the handler with a
 * bundle: "code" (HandleTag login codes), "msg", and on success the account ("username", "pwd")
 * and what the task adds from the reply. The server replies with JSON holding "code" and "msg".
 */
abstract class AccountTask extends Thread {
	final Handler handler;
	final TaskCallback callback;
	final String username;
	final String password;
	final Map<String, String> params = new HashMap<String, String>();

	AccountTask(Handler handler, String username, String password, PayInfo payInfo,
			TaskCallback callback) {
		this.handler = handler;
		this.callback = callback;
		this.username = username;
		this.password = password;
		params.put("username", username);
		params.put("password", password);
		if (payInfo != null) {
			params.put("gameId", payInfo.getGameId());
			params.put("appId", payInfo.getAppId());
			params.put("channel", payInfo.getChannel());
		}
	}

	abstract String url();

	/** Adds the task's own keys to the answer once the server has accepted the request. */
	abstract void fill(Bundle data, JSONObject reply) throws JSONException;

	public void run() {
		Bundle data = new Bundle();
		try {
			JSONObject reply = new JSONObject(HttpUtil.post(url(), params, "utf-8"));
			int code = reply.getInt("code");
			data.putInt("code", code);
			data.putString("msg", reply.optString("msg"));
			if (code == HandleTag.SDK_LOGIN_SUCCESS) {
				data.putString("username", username);
				data.putString("pwd", password);
				fill(data, reply);
			}
		} catch (IOException e) {
			data.putInt("code", HandleTag.SDK_LOGIN_NET_ERROR);
			data.putString("msg", "网络连接失败，请检查网络");
		} catch (JSONException e) {
			data.putInt("code", HandleTag.SDK_LOGIN_FAILE);
			data.putString("msg", "服务器返回数据有误");
		}
		Message msg = handler.obtainMessage();
		msg.setData(data);
		handler.sendMessage(msg);
	}
}
