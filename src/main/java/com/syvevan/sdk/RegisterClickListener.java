/*
 * Registers the account typed into the owner's fields and passes on whether the register remember
 * box is checked.
 */
package com.syvevan.sdk;

import android.app.Activity;
import android.util.Log;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final LoginRegisterDialog owner;
    private final Activity activity;

    RegisterClickListener(LoginRegisterDialog dialog, Activity activity) {
        this.owner = dialog;
        this.activity = activity;
    }

    public void onClick(View view) {
        String accountname = this.owner.accountEditText.getText().toString();
        String pwdTxt = this.owner.passwordEditText.getText().toString();
        Log.e("pwdTxt", "***:" + this.owner.passwordEditText);
        // The fields are read on each click, so the latest values go out as typed, without
        // trimming.
        this.owner.register(this.activity, accountname, pwdTxt, this.owner.registerRememberCheckBox.isChecked());
    }
}
