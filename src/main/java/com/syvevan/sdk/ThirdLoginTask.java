package com.syvevan.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.syvevan.channel.ChannelUrl;

import java.io.IOException;
import java.util.Map;

/**
 * Posts a channel's login data to the channel's login address and hands the reply, the login
 * result that the channel's loginThridFinish reads, to the handler as SDK_Info.
 */
public class ThirdLoginTask extends Thread {
	final Handler handler;
	final Map<String, String> params;
	final TaskCallback callback;

	public ThirdLoginTask(Handler handler, Map<String, String> params, TaskCallback callback) {
		this.handler = handler;
		this.params = params;
		this.callback = callback;
	}

	public void run() {
		Bundle data = new Bundle();
		try {
			data.putString("SDK_Info", HttpUtil.post(ChannelUrl.getLoginUrl(), params, "utf-8"));
		} catch (IOException e) {
			e.printStackTrace();
			data.putString("SDK_Info", "{\"isLogin\":false,\"msg\":\"网络连接失败，请检查网络\"}");
		}
		Message msg = handler.obtainMessage();
		msg.setData(data);
		handler.sendMessage(msg);
	}
}
