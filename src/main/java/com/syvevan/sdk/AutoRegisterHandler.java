/*
 * Handles the auto-register task's result message for LoginRegisterDialog. It dismisses and clears
 * the progress dialog, then shows the message as a toast. On success it saves the returned
 * username and password in prefs and switches to the login view, which prefills both fields from
 * those saved values.
 */
package com.syvevan.sdk;

import android.os.Handler;
import android.os.Message;

class AutoRegisterHandler extends Handler {
    final LoginRegisterDialog owner;

    AutoRegisterHandler(LoginRegisterDialog dialog) {
        this.owner = dialog;
    }

    public void handleMessage(Message message) {
        if (this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
            this.owner.progressDialog.dismiss();
            this.owner.progressDialog = null;
        }

        int code = message.getData().getInt("code");
        String msg = message.getData().getString("msg");
        // Any code other than SDK_LOGIN_FAILE (0) and SDK_LOGIN_NET_ERROR (-2) takes the success
        // path, including SDK_LOGIN_OTHER_ERROR (-1).
        if (code != HandleTag.SDK_LOGIN_FAILE && code != HandleTag.SDK_LOGIN_NET_ERROR) {
            PrefsUtil.showToast(this.owner.activity, msg, 1);
            String username = message.getData().getString("username");
            String pwd = message.getData().getString("pwd");
            PrefsUtil.putCookie(this.owner.activity, "username", username);
            PrefsUtil.putCookie(this.owner.activity, "userpass", pwd);
            this.owner.showLoginView(this.owner.activity);
        } else {
            PrefsUtil.showToast(this.owner.activity, msg, 1);
        }

    }
}
