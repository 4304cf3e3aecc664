package com.syvevan.sdk;

import android.app.Activity;

import com.syvevan.channel.IThirdSdk;

public class PaySdk {
	static IThirdSdk thirdSdk;

	private static PaySdk instance = null;
	PayResultListener listener;
	Activity activity;
	public PayInfo payInfo;
	SIDispatcherCallback callback;
	LoadingDialog loadingDialog = null;

	private PaySdk() {

	}

	public static IThirdSdk getThirdSdk() {
		return thirdSdk;
	}

	/**
	 * Creates the single instance on the first call and returns that same object afterwards.
	 */
	public static PaySdk getInstance() {
		if (instance == null) {
			instance = new PaySdk();
		}
		return instance;
	}
	
	public PayInfo getGameInfo() {
		return payInfo;
	}

	public SIDispatcherCallback getCallback() {
		return callback;
	}


	/**
	 * Must run before pay, which uses the loading dialog created here. thirdSdk is static, so each
	 * call replaces it for all users.
	 */
	public void init(Activity activityContext, IThirdSdk sdk,PayResultListener listener) {
		thirdSdk = sdk;
		activity = activityContext;
		this.listener = listener;
		loadingDialog = new LoadingDialog(activity);
	}

	public void pay(PayInfo payInfo,SIDispatcherCallback callback) {
		this.payInfo = payInfo;
		this.callback = callback;
		loadingDialog.startLoading();
		// The request runs on a new thread. The server's answer reaches the listener given to init;
		// only a failed request is reported to the callback.
		new Thread(new PaymentRequestTask(this)).start();
	}

}
