/*
 * Adapts the shared channel SDK base class to one channel. Init reads the app id, key and game id
 * from the manifest meta-data and builds the inherited PayInfo once. login and pay then copy
 * caller data onto that same PayInfo before handing off to inherited calls. Login results arrive
 * as a JSON string in loginSDKFinish, either directly or through loginThridFinish; it records the
 * ticket and platform uid on the PayInfo and reports a HandleTag code to the stored LoginCallback.
 * exitGame clears both the singleton and the PayInfo, so Init must run again before login or pay,
 * since both dereference it.
 */
package com.syvevan.huanliu;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.syvevan.channel.IThirdSdk;
import com.syvevan.sdk.HandleTag;
import com.syvevan.sdk.LoginCallback;
import com.syvevan.sdk.OnExitCompletListener;
import com.syvevan.sdk.OnLoginProcessCallBack;
import com.syvevan.sdk.PayInfo;
import com.syvevan.sdk.SIDispatcherCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class HLSdk extends IThirdSdk {
	/**
	 * Fixed channel value that Init passes as the first PayInfo argument.
	 */
	private static String appChannel = "100";

	/**
	 * This flag and debugMode are only passed to superinit and are never changed in this class.
	 */
	private static boolean landscapeScene = false;
	private static boolean debugMode = false;
	/**
	 * Created lazily by getInstance and reset to null by exitGame, so the next getInstance after
	 * an exit returns a new object.
	 */
	private static HLSdk instance = null;

	private Activity activity = null;
	private boolean sandbox = false;
	/**
	 * Held from login until loginSDKFinish reports the result, because the result arrives later
	 * through a separate call.
	 */
	LoginCallback loginCallback = null;

	public static HLSdk getInstance() {
		if (instance == null) {
			instance = new HLSdk();
		}
		return instance;
	}

	@Override
	public void Init(Activity activity) {
		this.activity = activity;

		ApplicationInfo appInfo = null;
		try {
			appInfo = activity.getPackageManager().getApplicationInfo(
					activity.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Bundle.getInt returns 0 and getString returns null when a key is missing, so an absent
		// entry yields an id of 0 rather than an error.
		int appId = appInfo.metaData.getInt("SYVEVAN_APPID");
		String appKey = appInfo.metaData.getString("SYVEVAN_APPKEY");
		int appGameId = appInfo.metaData.getInt("SYVEVAN_GAMEID");

		// Only the first Init after start or after exitGame builds the PayInfo and calls
		// superinit; later calls only replace the stored activity.
		if (pay == null) {
			pay = new PayInfo(appChannel, String.valueOf(appGameId),
					String.valueOf(appId), appKey, sandbox);
			superinit(activity, landscapeScene, debugMode);
		}
	}

	@Override
	public void exitGame(Context context, OnExitCompletListener listener) {
		instance = null;
		pay = null;
		listener.onComplete();
	}

	@Override
	public void pay(PayInfo payInfo, SIDispatcherCallback callback) {
		// Fields are copied one by one onto the shared PayInfo, so the ticket and platform uid set
		// at login are not overwritten by the caller's object.
		_payCallBack = callback;
		pay.setAppUserId(payInfo.getAppUserId());
		pay.setAppNickName(payInfo.getAppNickName());
		pay.setCustomTradeNum(payInfo.getCustomTradeNum());
		pay.setProductId(payInfo.getProductId());
		pay.setProductName(payInfo.getProductName());
		pay.setBody(payInfo.getBody());
		pay.setMoneyAmount(payInfo.getMoneyAmount());
		pay.setGoodsNum(payInfo.getGoodsNum());
		pay.setExchangeRate(payInfo.getExchangeRate());
		pay.setAppMoneyUnit(payInfo.getAppMoneyUnit());
		pay.setAppSubChannel(payInfo.getAppSubChannel());
		pay.setAppServerId(payInfo.getAppServerId());
		pay.setAppExt1(payInfo.getAppExt1());
		pay.setAppExt2(payInfo.getAppExt2());
		invokeActivity(callback);
	}

	@Override
	public void thirdPay(String url) {

	}

	@Override
	public String getAlipayApkName() {

		return "alipay_plugin.apk";
	}

	public void login(LoginCallback loginCallback) {
		// Passes nulls, which overwrite any sub-channel and server id already stored on the
		// PayInfo.
		login(null, null, loginCallback);
	}

	@Override
	public void login(String subChannel, String serverId,
			LoginCallback loginCallback) {
		this.loginCallback = loginCallback;
		pay.setAppSubChannel(subChannel);
		pay.setAppServerId(serverId);
		loginSDK();
	}

	@Override
	protected void loginSDKFinish(String data) {
		// Null or empty data returns without calling loginCallback at all.
		if (data != null && !"".equals(data)) {
			SDK_LOG("loginSDKFinish[ " + data + " ]");
			JSONObject obj;
			try {
				obj = new JSONObject(data);
				// For {"isLogin":true,"ticket":"t","uid":"42","msg":"ok"}, this stores ticket t
				// and uid 42 and calls onFinished(1, "ok"). A missing key throws, which leads to
				// SDK_LOGIN_OTHER_ERROR, even if ticket and uid were already stored.
				boolean isLogin = obj.getBoolean("isLogin");
				int ret = HandleTag.SDK_LOGIN_FAILE;
				if (isLogin) {
					ret = HandleTag.SDK_LOGIN_SUCCESS;
					pay.setTicket(obj.getString("ticket"));
					pay.setPlatUid(obj.getString("uid"));
				} else {
					// A failed login clears the platform uid so that no earlier uid survives.
					pay.setPlatUid(null);
				}
				loginCallback.onFinished(ret, obj.getString("msg"));
			} catch (JSONException e) {
				e.printStackTrace();
				loginCallback.onFinished(HandleTag.SDK_LOGIN_OTHER_ERROR, "服务器返回数据有误");
			}
		}
	}

	@Override
	public void loginThrid() {

	}

	@Override
	public void loginThridFinish(String data) {
		// Third-party login results go through the same JSON parsing and callback as the normal
		// login.
		loginSDKFinish(data);
	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void onResume(OnExitCompletListener onCompletListener) {

	}

	@Override
	public void onstop() {

	}

	@Override
	public void switchAccount(OnLoginProcessCallBack loginProcessCallBack) {

	}

	@Override
	public void showbar(boolean isgone) {

	}


}
