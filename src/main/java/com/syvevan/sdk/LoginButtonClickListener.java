/*
 * Reads the username, password and remember checkbox at click time and passes them to
 * LoginRegisterDialog.login. The owner's EditText fields are reassigned by each show*View method,
 * so after showLoginView they point at the login layout's fields.
 */
package com.syvevan.sdk;

import android.app.Activity;
import android.view.View;

class LoginButtonClickListener implements View.OnClickListener {
    final LoginRegisterDialog owner;
    private final Activity activity;

    LoginButtonClickListener(LoginRegisterDialog dialog, Activity activity) {
        this.owner = dialog;
        this.activity = activity;
    }

    public void onClick(View view) {
        String username = this.owner.accountEditText.getText().toString();
        String pwd = this.owner.passwordEditText.getText().toString();
        this.owner.login(this.activity, username, pwd, this.owner.loginRememberCheckBox.isChecked());
    }
}
