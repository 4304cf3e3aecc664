/*
 * Robolectric tests that drive main through the handler messages the engine sends: 1 and 2 show
 * and hide the loading dialog, 3 initialises the SDK, 4 starts login and 5 pays. They also check
 * the thread the login log is written on, the download screen's intent and the exit on the back
 * key.
 */
package com.minezo.tiantiannvshenapollo;

import static com.syvevan.sdk.Game.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.uc.gamesdk.jni.UCGameSdk;

import com.syvevan.huanliu.HLSdk;
import com.syvevan.sdk.Game;
import com.syvevan.sdk.PaySdk;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@After
	public void clearSubChannel() {
		// The sub channel is set through a static call on main, so it outlives a test; clearing it
		// here keeps later games from seeing it.
		main.setSubChannel(null);
	}

	@Test
	public void messagesOneAndTwoShowAndHideTheLoadingDialog() throws Exception {
		Game game = new Game();
		game.send(1, null);
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("加载中", shadowOf(dialog).getMessage().toString());
		game.send(2, null);
		assertFalse(dialog.isShowing());
		// The same dialog instance shows again, so message 1 reuses that dialog rather than
		// opening a new one.
		game.send(1, null);
		assertTrue(dialog.isShowing());
	}

	@Test
	public void theSubChannelReachesLoginAndPay() throws Exception {
		Game game = new Game();
		main.setSubChannel("sub7");
		game.start();
		assertEquals("sub7", HLSdk.getInstance().getGameInfo().getAppSubChannel());
		// The value changes after login, so the pay check shows that it is read again when message
		// 5 arrives.
		main.setSubChannel("sub8");
		Bundle data = new Bundle();
		data.putString("amount", "6");
		game.send(5, data);
		assertEquals("sub8", PaySdk.getInstance().getGameInfo().getAppSubChannel());
	}

	@Test
	public void theLoginLogGoesOutOffTheUiThread() throws Exception {
		Game game = new Game();
		// main's package runs on the host's clock
		long before = ShadowSystem.currentTimeMillis() / 1000;
		game.activity.sendPlatformLoginSuccessLog();
		// Polls the UI thread, because the log is written on another thread.
		until(() -> !ShadowLog.getLogsForTag("UCGameSdk").isEmpty());
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UCGameSdk");
		String log = logs.get(0).msg;
		String prefix = "sendLogToAdmin type=2 memo=" + UCGameSdk.getDeviceInfo().split(";")[0] + ";"
				+ UCGameSdk.JOIN_PLATFORM + ";";
		assertTrue(log, log.startsWith(prefix));
		// The log's seconds sit between the prefix and " thread=", and they must fall within the
		// time the test itself ran.
		long seconds = Long.parseLong(log.substring(prefix.length(), log.indexOf(" thread=")));
		assertTrue(seconds >= before && seconds <= ShadowSystem.currentTimeMillis() / 1000);
		// 8 is the length of " thread=", so this takes the thread name that the log records.
		assertNotEquals(Looper.getMainLooper().getThread().getName(),
				log.substring(log.indexOf(" thread=") + 8, log.indexOf(" activity=")));
	}

	@Test
	public void downloadShowsTheRequestedPackageLevel() throws Exception {
		Game game = new Game();
		game.activity.startDownLoadPackeage(3);
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(2, intent.getIntExtra("startType", 0));
		// The screen is built from the started intent, so the pkgLv extra of 3 is the level it
		// shows.
		DownloadActivity download = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
		assertEquals("资源包等级：3",
				((TextView) download.findViewById(R.id.operateType)).getText().toString());
	}

	@Test
	public void backExitsTheSdkThenFinishesAndANewInitWorks() throws Exception {
		Game game = new Game();
		game.send(3, null);
		assertTrue(game.activity.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// Back exits the SDK, which clears its game info, and finishes main; message 3 then
		// initialises the SDK again.
		assertTrue(game.activity.isFinishing());
		assertNull(HLSdk.getInstance().getGameInfo());
		game.send(3, null);
		assertEquals("1001", HLSdk.getInstance().getGameInfo().getAppId());
	}
}
