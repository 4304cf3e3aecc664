/*
 * Back-key listener used while the reset-password layout is shown. The first back press dismisses
 * the whole popup and consumes the event; other keys return false.
 */
package com.syvevan.sdk;

import android.view.KeyEvent;
import android.view.View;

class ResetBackKeyListener implements View.OnKeyListener {
    final LoginRegisterDialog owner;

    ResetBackKeyListener(LoginRegisterDialog dialog) {
        this.owner = dialog;
    }

    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.owner.popupWindow.dismiss();
            handled = true;
        }

        return handled;
    }
}
