/*
 * Receives the login task's result. It dismisses the progress dialog and always forwards exactly
 * one message to the static callbackHandler. On success it also records the uid on the shared
 * PayInfo, saves the username, and saves either the password or an empty string depending on the
 * remember flag. It then broadcasts NEW_LOGININFO and closes the popup.
 */
package com.syvevan.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class LoginHandler extends Handler{
	final LoginRegisterDialog owner;

	LoginHandler(LoginRegisterDialog dialog) {
		super();
		this.owner = dialog;
	}
	public void handleMessage(Message message) {
		if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
			owner.progressDialog.dismiss();
		}

		// The message is obtained from callbackHandler, so sendMessage delivers it to that handler
		// and not to this one.
		Message cb_msg = LoginRegisterDialog.callbackHandler.obtainMessage();
		Bundle data = new Bundle();
		int code = message.getData().getInt("code");
		String msg = message.getData().getString("msg");
		// On failure or network error only a toast is shown. The callback still receives a
		// message, but its Bundle is empty, so the receiver can tell the outcome by whether
		// SDK_Info is present.
		if (code == HandleTag.SDK_LOGIN_FAILE) {
			PrefsUtil.showToast(owner.activity, msg, 1);
		} else if (code == HandleTag.SDK_LOGIN_NET_ERROR) {
			PrefsUtil.showToast(owner.activity, msg, 1);
		} else {
			Log.w("登录成功", "登录成功");
			// Bundle.getInt returns 0 if the task did not put a uid.
			int uid = message.getData().getInt("uid");
			boolean isRemenber = message.getData().getBoolean("isRemeberPwd");
			String username = message.getData().getString("username");
			String pwd = message.getData().getString("pwd");
			String sdkinfo = message.getData().getString("SDK_Info");
			LoginRegisterDialog.payInfo.setPlatUid(String.valueOf(uid));
			PrefsUtil.putCookie(owner.activity, "username", username);
			if (isRemenber) {
				PrefsUtil.putCookie(owner.activity, "userpass", pwd);
			} else {
				// When remember is off, the stored password is cleared, so the next showLoginView
				// prefills an empty password field.
				PrefsUtil.putCookie(owner.activity, "userpass", "");
			}

			Intent intent = new Intent("NEW_LOGININFO");
			// The uid is sent as a string extra in a broadcast that any registered receiver for
			// this action gets.
			intent.putExtra("tokenId", uid + "");
			owner.activity.sendBroadcast(intent);
			owner.popupWindow.dismiss();
			data.putString("SDK_Info", sdkinfo);
		}

		cb_msg.setData(data);
		LoginRegisterDialog.callbackHandler.sendMessage(cb_msg);
	}
}
