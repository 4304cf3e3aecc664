/*
 * Validates the reset layout's three fields when clicked, then calls resetPassword with the
 * account, the new password and the confirmation. Each field must contain at least 4 characters.
 * Whether the two passwords match is not checked here.
 */
package com.syvevan.sdk;

import android.app.Activity;
import android.view.View;

class ResetPasswordClickListener implements View.OnClickListener {
    final LoginRegisterDialog owner;
    private final Activity activity;

    ResetPasswordClickListener(LoginRegisterDialog dialog, Activity activity) {
        this.owner = dialog;
        this.activity = activity;
    }

    public void onClick(View view) {
        if (this.owner.accountEditText.getText().toString() != null && this.owner.passwordEditText.getText().toString() != null && this.owner.confirmPasswordEditText.getText().toString() != null) {
            // If any field is shorter than 4 characters, for example an account of "abc", a toast
            // is shown and the method returns before any task starts.
            if (this.owner.accountEditText.getText().toString().length() < 4 || this.owner.passwordEditText.getText().toString().length() < 4 || this.owner.confirmPasswordEditText.getText().toString().length() < 4) {
                PrefsUtil.showToast(this.activity, "用户名和密码长度必须大于4位", 1);
                return;
            }

            this.owner.resetPassword(this.activity, this.owner.accountEditText.getText().toString(), this.owner.passwordEditText.getText().toString(), this.owner.confirmPasswordEditText.getText().toString());
        } else {
            PrefsUtil.showToast(this.activity, "输入有误", 1);
        }

    }
}
