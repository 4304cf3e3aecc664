/*
 * Click listener for the reset layout's return button. It switches the popup back to the login
 * layout by calling showLoginView.
 */
package com.syvevan.sdk;

import android.app.Activity;
import android.view.View;

class ReturnToLoginClickListener implements View.OnClickListener {
    final LoginRegisterDialog owner;
    private final Activity activity;

    ReturnToLoginClickListener(LoginRegisterDialog dialog, Activity activity) {
        this.owner = dialog;
        this.activity = activity;
    }

    public void onClick(View view) {
        this.owner.showLoginView(this.activity);
    }
}
