package com.minezo.tiantiannvshenapollo;

import android.view.View;
import android.widget.TextView;

import com.syvevan.sdk.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: main launched as Android would, against the stand-in server, then the engine's init
 * (3) and login (4) messages; prints the login popup's fields.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Game game = new Game().start();
		System.out.println("server: " + Game.server().baseUrl());
		int[] ids = {R.id.login_account_number, R.id.login_account_password, R.id.resetpwd,
				R.id.sdk_remenber_password, R.id.sdk_registerbtn, R.id.sdk_loginbtn};
		for (int id : ids) {
			View view = game.popup(id);
			String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
			String hint = view instanceof TextView && ((TextView) view).getHint() != null
					? ((TextView) view).getHint().toString() : "";
			System.out.println(view.getClass().getSimpleName() + " " + game.activity.getResources()
					.getResourceEntryName(id) + ": " + (text.isEmpty() ? "[" + hint + "]" : text));
		}
	}
}
