/*
 * Hosts a Cocos2d-x game activity and connects it to the UC game SDK and to HLSdk for init, login,
 * payment and exit. Requests reach the activity as integer message codes on a static Handler built
 * in onCreate, which the handler maps to progress-dialog toggles or SDK calls. The static
 * sub-channel must be set through setSubChannel before login or pay, or both pass null. The back
 * key is handed to HLSdk, and the activity finishes only when that SDK reports exit completion.
 */
package com.minezo.tiantiannvshenapollo;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import cn.uc.gamesdk.jni.UCGameSdk;

import com.syvevan.huanliu.HLSdk;
import com.syvevan.sdk.LoginCallback;
import com.syvevan.sdk.OnExitCompletListener;
import com.syvevan.sdk.PayInfo;
import com.syvevan.sdk.SIDispatcherCallback;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;

public class main extends Cocos2dxActivity {
	private static final String TAG = "DEMO";
	public static final int LOGLEVEL_ERROR = 0;
	public static final int LOGLEVEL_WARN = 1;
	public static final int LOGLEVEL_DEBUG = 2;

	/**
	 * Static so other code can post to it through getHandler; it is null until onCreate runs.
	 */
	private static Handler s_Handler;
	private static String mSubChannel = null;

	private ProgressDialog progressDialog;
	private String[] deviceInfoArr;
	private String deviceInfoStr;


	public static Handler getHandler() {
		return s_Handler;
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//必须设置当前Activity
		UCGameSdk.setCurrentActivity(this);

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中");

		//获取设备信息
		deviceInfoStr = UCGameSdk.getDeviceInfo();
		// Only element 0 is used later, as the first field of the admin log memo.
		deviceInfoArr = deviceInfoStr.split(";");

		// Created on the thread running onCreate, so messages posted from other threads run there.
		// Codes: 1 shows the dialog, 2 hides it, 3 init, 4 login, 5 pay; any other code is
		// ignored.
		s_Handler = new Handler() {

			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 1:
						setProgressBarVisible(View.VISIBLE);
						break;
					case 2:
						setProgressBarVisible(View.INVISIBLE);
						break;
					case 3:
						apolloInit();
						break;
					case 4:
						apolloLogin();
						break;
					case 5:
						// Code 5 must carry a Bundle with string keys roleName, roleId, server and
						// amount.
						apolloPay(msg);
						break;
					default:
						break;
				}
			}
		};
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void setProgressBarVisible(int visible) {
		if (progressDialog != null) {
			if (visible == View.VISIBLE) {
				progressDialog.show();
			} else {
				progressDialog.hide();
			}
		}
	}

	public void sendPlatformLoginSuccessLog() {
		new Thread() {
			@Override
			public void run() {
				int type = 2;
				// The memo is three fields joined by ';': the first device-info field,
				// UCGameSdk.JOIN_PLATFORM, and the current time in whole seconds.
				String memo = deviceInfoArr[0] + ";" + UCGameSdk.JOIN_PLATFORM + ";" + System.currentTimeMillis() / 1000;
				UCGameSdk.sendLogToAdmin(type, memo);
			}
		}.start();
	}


	public void apolloInit() {
		HLSdk.getInstance().Init(this);
	}

	public static void setSubChannel(String subChannel) {
		mSubChannel = subChannel;
	}

	//apollo登陆
	public void apolloLogin() {
		Log.d("apolloLogin", String.valueOf(mSubChannel));
		HLSdk.getInstance().login(mSubChannel, null, mLoginCallBack);
	}

	//apollo支付
	public void apolloPay(Message msg) {
		String roleName = msg.getData().getString("roleName");
		String roleId = msg.getData().getString("roleId");
		String server = msg.getData().getString("server");
		String money = msg.getData().getString("amount");
		String moneyUnit = "金币";
		// The cast truncates before scaling, so "12.5" gives 12 * 100 = 1200. A null amount throws
		// NullPointerException and non-numeric text throws NumberFormatException.
		int amount = 100 * (int) Float.parseFloat(money);
		PayInfo payInfo = new PayInfo();
		payInfo.setAppUserId(roleId);
		payInfo.setAppNickName(roleName);
		// A random UUID gives each payment its own trade number.
		payInfo.setCustomTradeNum(UUID.randomUUID().toString());
		payInfo.setProductId("1"); //道具编号为1
		payInfo.setProductName("金币");
		payInfo.setBody("游戏货币");
		payInfo.setMoneyAmount(String.valueOf(amount));
		payInfo.setGoodsNum("1");
		payInfo.setExchangeRate("10");
		payInfo.setAppMoneyUnit(moneyUnit);
		payInfo.setAppSubChannel(mSubChannel); // 传入appSubChannel
		payInfo.setAppServerId(null);
		payInfo.setAppExt1(server);
		HLSdk.getInstance().pay(payInfo, mPayCallback);
	}
	protected SIDispatcherCallback mPayCallback = new SIDispatcherCallback() {
		@Override
		public void onFinished(int code, String msg) {
		}
	};
	public LoginCallback mLoginCallBack = new LoginCallback() {

		@Override
		public void onFinished(int code, String msg) {
			Toast.makeText(main.this, msg, Toast.LENGTH_LONG).show();
		}

	};

	@Override
	public boolean onKeyDown(final int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Returning true consumes the back key, so the activity closes only through the
				// listener's finish().
				HLSdk.getInstance().exitGame(main.this, new OnExitCompletListener() {

					@Override
					public void onComplete() {
						finish();
					}
				});
				return true;
			default:
				return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		// HLSdk is torn down before the activity's own teardown.
		HLSdk.getInstance().onDestroy();
		super.onDestroy();
	}

	public void startDownLoadPackeage(int pkgLv) {
		Intent intent = new Intent(main.this, DownloadActivity.class);
		// The download activity receives startType 2 and the requested pkgLv.
		intent.putExtra("startType", 2);
		intent.putExtra("pkgLv", pkgLv);

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		startActivity(intent);
	}

	static {
		// The native "game" library is loaded once, when the class loads, before any instance is
		// created.
		System.loadLibrary("game");
	}
}
