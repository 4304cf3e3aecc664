/*
 * Robolectric tests of the sign-in popup shown by game.start(). The setup wraps the activity's
 * login callback so that every code is recorded in codes and still forwarded. Tests seed server
 * accounts with Game.account, type into and click popup views by id through Game's chainable
 * helpers, and wait for the popup to close or a toast to appear. They check stored cookies through
 * PrefsUtil, HLSdk's game info and the reported codes. A null progressDialog shows that local
 * input checks refused a request before it started.
 */
package com.syvevan.sdk;

import static com.syvevan.sdk.Game.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.minezo.tiantiannvshenapollo.R;
import com.syvevan.huanliu.HLSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	Game game;
	final List<Integer> codes = new ArrayList<Integer>();

	@Before
	public void startGame() throws Exception {
		game = new Game();
		// The previous callback is kept and called after recording, so whatever it does still
		// happens.
		final LoginCallback shown = game.activity.mLoginCallBack;
		game.activity.mLoginCallBack = (code, msg) -> {
			codes.add(code);
			shown.onFinished(code, msg);
		};
	}

	boolean popupShowing() {
		return game.dialog().popupWindow.isShowing();
	}

	String text(int id) {
		return ((TextView) game.popup(id)).getText().toString();
	}

	/**
	 * Fills username, then password, then presses login; returns game so calls can chain.
	 */
	Game login(String username, String password) {
		return game.type(R.id.login_account_number, username).type(R.id.login_account_password, password)
				.click(R.id.sdk_loginbtn);
	}

	@Test
	public void logInKeepsTheAccountAndTellsTheGame() throws Exception {
		Game.account("player1", "secret1");
		game.start();
		login("player1", "secret1");
		until(() -> !popupShowing());
		// With remember-password left as it was, both username and password are stored; the last
		// part of the next test shows an unchecked box storing "" as the password.
		assertEquals("player1", PrefsUtil.getCookie(game.activity, "username"));
		assertEquals("secret1", PrefsUtil.getCookie(game.activity, "userpass"));
		PayInfo info = HLSdk.getInstance().getGameInfo();
		assertNotNull(info.getTicket());
		// Integer.valueOf throws unless the uid is numeric, so this checks that it parses; the
		// test server hands out uids from 10000 upward.
		assertNotNull(Integer.valueOf(info.getPlatUid()));
		assertEquals("[" + HandleTag.SDK_LOGIN_SUCCESS + "]", codes.toString());
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logInRulesRefuseBeforeAnyRequestAndShowTheServersRefusal() throws Exception {
		Game.account("player2", "secret2");
		game.start();
		// Local checks: an empty name is refused, and "pl2" has 3 characters and fails the length
		// rule. Both are refused without opening a progress dialog.
		login("", "secret2");
		assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
		login("pl2", "secret2");
		assertEquals("用户名或密码长度必须大于4位", ShadowToast.getTextOfLatestToast());
		assertNull(game.dialog().progressDialog);

		// A wrong password reaches the server. Its refusal is toasted, the popup stays open and no
		// code is reported.
		login("player2", "wrong-password");
		until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(popupShowing());
		assertTrue(codes.isEmpty());

		((CheckBox) game.popup(R.id.sdk_remenber_password)).setChecked(false);
		login("player2", "secret2");
		until(() -> !popupShowing());
		assertEquals("", PrefsUtil.getCookie(game.activity, "userpass"));
	}

	@Test
	public void anUnreachableServerIsANetworkError() throws Exception {
		// Port 1 on loopback refuses connections, which must show as a network error with the
		// popup still open.
		System.setProperty("syvevan.baseUrl", "http://127.0.0.1:1");
		game.start();
		login("player3", "secret3");
		until(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(popupShowing());
	}

	@Test
	public void registerThenLogsIn() throws Exception {
		// A successful registration closes the popup and reports a login success.
		game.start().click(R.id.sdk_registerbtn);
		game.type(R.id.sdk_account_number, "newplayer").type(R.id.sdk_account_password, "newpass")
				.click(R.id.sdk_toregisterbtn);
		until(() -> !popupShowing());
		assertEquals("[" + HandleTag.SDK_LOGIN_SUCCESS + "]", codes.toString());

		game.send(4, null).click(R.id.sdk_registerbtn);
		// The same name a second time gets the server's "name exists" refusal and leaves the popup
		// open.
		game.type(R.id.sdk_account_number, "newplayer").type(R.id.sdk_account_password, "other")
				.click(R.id.sdk_toregisterbtn);
		until(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(popupShowing());
	}

	@Test
	public void quickRegisterFillsTheLoginViewWithANewAccount() throws Exception {
		// The test server makes names of "sy" plus six digits, 8 characters in all, so the length
		// check holds. The generated password shown must match the stored cookie.
		game.start().click(R.id.sdk_registerbtn).click(R.id.sdk_autobtn);
		until(() -> game.popup(R.id.login_layout).getVisibility() == View.VISIBLE);
		String username = text(R.id.login_account_number);
		assertTrue(username.length() >= 4);
		assertEquals(PrefsUtil.getCookie(game.activity, "userpass"), text(R.id.login_account_password));
		game.click(R.id.sdk_loginbtn);
		until(() -> !popupShowing());
		assertEquals("[" + HandleTag.SDK_LOGIN_SUCCESS + "]", codes.toString());
	}

	@Test
	public void resetPasswordReplacesTheOldOne() throws Exception {
		Game.account("player4", "oldpass");
		game.start().click(R.id.resetpwd);
		// "new" has 3 characters and is refused locally, with no progress dialog.
		game.type(R.id.repwd_account_number, "player4").type(R.id.repwd_account_password, "new")
				.type(R.id.repwd_account_password1, "new").click(R.id.repwdbtn);
		assertEquals("用户名和密码长度必须大于4位", ShadowToast.getTextOfLatestToast());
		assertNull(game.dialog().progressDialog);

		// After a valid reset, the login view shows the new password, the old one is refused by
		// the server and the new one signs in.
		game.type(R.id.repwd_account_password, "newpass").type(R.id.repwd_account_password1, "newpass")
				.click(R.id.repwdbtn);
		until(() -> game.popup(R.id.login_layout).getVisibility() == View.VISIBLE);
		assertEquals("newpass", text(R.id.login_account_password));
		login("player4", "oldpass");
		until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		login("player4", "newpass");
		until(() -> !popupShowing());
	}

	@Test
	public void viewsSwitchAndBackClosesThePopup() throws Exception {
		game.start().click(R.id.sdk_registerbtn);
		assertEquals(View.VISIBLE, game.popup(R.id.register_layout).getVisibility());
		assertEquals(View.GONE, game.popup(R.id.login_layout).getVisibility());
		game.click(R.id.sdk_return);
		assertEquals(View.VISIBLE, game.popup(R.id.login_layout).getVisibility());
		game.click(R.id.resetpwd);
		assertEquals(View.VISIBLE, game.popup(R.id.repwd_layout).getVisibility());
		game.click(R.id.repwd_return);
		assertEquals(View.VISIBLE, game.popup(R.id.login_layout).getVisibility());
		assertEquals(View.GONE, game.popup(R.id.repwd_layout).getVisibility());
		// A back key sent to the popup content must close the popup.
		game.dialog().popupWindow.getContentView()
				.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(popupShowing());
	}

	@Test
	public void channelLoginHandOffTellsTheGameAndSetsTheUid() throws Exception {
		Game.account("player5", "secret5");
		game.start();
		Map<String, String> map = new HashMap<String, String>();
		map.put("username", "player5");
		map.put("password", "secret5");
		// Sign-in through the channel hand-off must report success and leave a numeric uid in the
		// game info.
		HLSdk.getInstance().login_ThirdToSDK(map);
		until(() -> !codes.isEmpty());
		assertEquals("[" + HandleTag.SDK_LOGIN_SUCCESS + "]", codes.toString());
		assertNotNull(Integer.valueOf(HLSdk.getInstance().getGameInfo().getPlatUid()));
	}
}
