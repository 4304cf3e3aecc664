package com.syvevan.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.minezo.tiantiannvshenapollo.R;
import com.minezo.tiantiannvshenapollo.main;
import com.syvevan.huanliu.HLSdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/**
 * The game as the engine drives it: main started under Robolectric against the stand-in server,
 * with the SDK's singletons and cookie cache reset for each new game.
 */
public class Game {
	static BackendServer server;
	public final main activity;

	public static BackendServer server() throws Exception {
		if (server == null) {
			server = BackendServer.start(0);
		}
		return server;
	}

	public Game() throws Exception {
		server().setPaid(false);
		System.setProperty("syvevan.baseUrl", server.baseUrl());
		HLSdk.getInstance().exitGame(null, () -> { });
		PrefsUtil.prefs = null;
		LoginRegisterDialog.getInstance().progressDialog = null;
		activity = Robolectric.buildActivity(main.class).setup().get();
	}

	/** A message to main's handler, as the engine sends it, run on the UI thread. */
	public Game send(int what, Bundle data) {
		Message msg = main.getHandler().obtainMessage(what);
		if (data != null) {
			msg.setData(data);
		}
		main.getHandler().sendMessage(msg);
		shadowOf(Looper.getMainLooper()).idle();
		return this;
	}

	/** Init (3) and login (4): the login popup shows. */
	public Game start() {
		return send(3, null).send(4, null);
	}

	/** Makes an account on the stand-in server, as the register job does. */
	public static void account(String username, String password) throws Exception {
		Map<String, String> form = new HashMap<String, String>();
		form.put("username", username);
		form.put("password", password);
		HttpUtil.post(server().baseUrl() + "/payment/sdk/hlRegister.do", form, "utf-8");
	}

	public LoginRegisterDialog dialog() {
		return LoginRegisterDialog.getInstance();
	}

	public View popup(int id) {
		return dialog().popupWindow.getContentView().findViewById(id);
	}

	public Game type(int id, String text) {
		((TextView) popup(id)).setText(text);
		return this;
	}

	public Game click(int id) {
		popup(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return this;
	}

	/** Logs in with a new account, then sends the game's pay message (5); the pay screen opens. */
	public SyvevanActivity pay(String amount, SIDispatcherCallback gameCallback) throws Exception {
		Field callback = main.class.getDeclaredField("mPayCallback");
		callback.setAccessible(true);
		callback.set(activity, gameCallback);
		account("payer", "payerpass");
		start().type(R.id.login_account_number, "payer").type(R.id.login_account_password, "payerpass")
				.click(R.id.sdk_loginbtn);
		until(() -> !dialog().popupWindow.isShowing());
		Bundle data = new Bundle();
		data.putString("roleName", "女神");
		data.putString("roleId", "r1");
		data.putString("server", "s1");
		data.putString("amount", amount);
		send(5, data);
		until(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return Robolectric.buildActivity(SyvevanActivity.class, intent).setup().get();
	}

	/** Runs the UI thread until the condition holds, as the server's answers arrive. */
	public static void until(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(10);
		}
	}
}
