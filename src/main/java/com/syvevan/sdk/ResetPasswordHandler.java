/*
 * Handles the reset-password task's result. It dismisses and clears the progress dialog and shows
 * the message as a toast. On success it saves the returned username and password and switches to
 * the login view, which prefills them. Codes 0 and -2 are failures; any other code is treated as
 * success.
 */
package com.syvevan.sdk;

import android.os.Handler;
import android.os.Message;

class ResetPasswordHandler extends Handler{
	final LoginRegisterDialog owner;

	ResetPasswordHandler(LoginRegisterDialog dialog) {
		super();
		this.owner = dialog;
	}
	public void handleMessage(Message message) {
		if (this.owner.progressDialog != null
				&& this.owner.progressDialog.isShowing()) {
			this.owner.progressDialog.dismiss();
			this.owner.progressDialog = null;
		}
		int code = message.getData().getInt("code");
		String msg = message.getData().getString("msg");
		if ((code != HandleTag.SDK_LOGIN_FAILE) && code != HandleTag.SDK_LOGIN_NET_ERROR) {
			PrefsUtil.showToast(owner.activity, msg,
					1);
			String username = message.getData().getString("username");
			String pwd = message.getData().getString("pwd");
			PrefsUtil.putCookie(owner.activity, "username", username);
			PrefsUtil.putCookie(owner.activity, "userpass", pwd);
			owner.showLoginView(owner.activity);
		}else{
			PrefsUtil.showToast(owner.activity, msg, 1);
		}
		
	}
	
}
