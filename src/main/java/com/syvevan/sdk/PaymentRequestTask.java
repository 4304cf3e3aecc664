/*
 * Runs one pay-switch request on a worker thread. It posts uid, channel and gameId from the shared
 * PaySdk's PayInfo to the server, passes the answer text to the PaySdk's listener, and hides the
 * loading dialog. On an IOException it hides the dialog and reports SDK_PAY_FAILE to the pay
 * callback, if one is set.
 */
package com.syvevan.sdk;

import android.util.Log;

import com.syvevan.channel.ApiUrl;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.HashMap;

class PaymentRequestTask implements Runnable {

	final PaySdk sdk;
	PaymentRequestTask(PaySdk sdk) {
		this.sdk = sdk;
	}
	public void run() {
		String serverUrl = ApiUrl.dj_Payswitch_Url.getFullUrl();
		
		String channel = sdk.payInfo.getChannel();
		
		HashMap<String, String> params = new HashMap<String, String>();
		String gameId=sdk.payInfo.getGameId();
		params.put("uid", sdk.payInfo.getPlatUid());
		params.put("channel", channel);
		params.put("gameId", gameId);
		try {
			// This default is what the listener receives when the request is skipped.
			String strResult="true";
			// channel 100 skips the server request
			if(!"100".equals(channel)){
				strResult = HttpUtil.post(serverUrl, params, "utf-8");
			}
			
			Log.i("Robin", "strResult>>>> "+strResult+" gameId>>>"+sdk.payInfo.getGameId());
			// The listener runs on this worker thread, not the main thread.
			sdk.listener.onResult(strResult);
			sdk.loadingDialog.stopLoading();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			sdk.loadingDialog.stopLoading();
			if (sdk.callback != null) {
				sdk.callback.onFinished(HandleTag.SDK_PAY_FAILE, "网络连接失败，请稍后重试");
			}
		}

	}
}
