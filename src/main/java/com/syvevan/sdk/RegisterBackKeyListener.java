/*
 * Back-key listener used while the register layout is shown. The first back press dismisses the
 * whole popup rather than returning to the login layout.
 */
package com.syvevan.sdk;

import android.view.KeyEvent;
import android.view.View;

class RegisterBackKeyListener implements View.OnKeyListener{
	final LoginRegisterDialog owner;

	RegisterBackKeyListener(LoginRegisterDialog dialog) {
		this.owner = dialog;
	}
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			owner.popupWindow.dismiss();
			handled = true;
		}

		return handled;
	}
}
