/*
 * Base class for each channel integration: it gathers device data, picks the server, channel and
 * pay mode, and sends login and payment results back to the subclass. The pay field must be
 * non-null before superinit, which fills device data into it and parses its channel. Payment
 * starts in invokeActivity, which calls the pay manager; its result reaches
 * ChannelPayResultListener, which calls either SDKPay or getOrderId then thirdPay. Login results
 * come back through the two handlers to loginSDKFinish or loginThridFinish. activity, logEnabled
 * and alipayApkName are static, so the last superinit call sets them for every instance.
 */
package com.syvevan.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.syvevan.sdk.CallbackRegistry;
import com.syvevan.sdk.HandleTag;
import com.syvevan.sdk.HttpUtil;
import com.syvevan.sdk.LoginCallback;
import com.syvevan.sdk.LoginRegisterDialog;
import com.syvevan.sdk.OnExitCompletListener;
import com.syvevan.sdk.OnLoginProcessCallBack;
import com.syvevan.sdk.PayInfo;
import com.syvevan.sdk.PayResultListener;
import com.syvevan.sdk.PaySdk;
import com.syvevan.sdk.SIDispatcherCallback;
import com.syvevan.sdk.SyvevanActivity;
import com.syvevan.sdk.TaskCallback;
import com.syvevan.sdk.ThirdLoginTask;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

/**
 * sdk的虚拟类
 * 
 */

public abstract class IThirdSdk {

	private static boolean logEnabled = true;
	private static String alipayApkName = "";
	/**
	 * Pay modes read by shouldPayInSdk: AUTO follows the server's code, SELF forces the SDK
	 * screen, SDK_PAYWAG_THIRD forces thirdPay; any other value acts like AUTO.
	 */
	public static int SDK_PAYWAY_AUTO = 0;
	public static int SDK_PAYWAY_SELF = 1;
	public static int SDK_PAYWAG_THIRD = 2;

	public static String AlipayApkName() {
		return alipayApkName;
	}

	/**
	 * Does nothing when the text is null or superinit has not yet stored an activity.
	 */
	public static void SDK_BOX(String info) {
		if (info != null && activity != null)
			Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
	}

	public static void SDK_LOG(String info) {
		if (info != null && logEnabled) {
			Log.i("SDK_LOG", info);
		}
	}

	/**
	 * 成员变量
	 */
	protected PayInfo pay = null;// 游戏信息（全局变量）
	private LoginRegisterDialog loginManager;
	private PaySdk payManager;
	private int payWay = SDK_PAYWAY_AUTO;

	/**
	 * Static, so one activity serves every instance and SDK_BOX; set in superinit.
	 */
	private static Activity activity = null;
	public SIDispatcherCallback _payCallBack = null; // 支付回调

	/**
	 * Created with each instance on the constructing thread's Looper, so an instance must be built
	 * on a thread that has one; messages are handled on that thread.
	 */
	final Handler loginHandler = new LoginHandler(this); // sunyoo登陆
	final Handler thirdLoginHandler = new ThirdLoginHandler(this); // third登陆

	/**
	 * sdk初始化
	 * 
	 * @param activity
	 */

	public abstract void Init(Activity activity);

	/**
	 * 设备信息
	 */
	private void fillDeviceInfo() {
		TelephonyManager phoneMgr = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNumber = phoneMgr.getLine1Number();
		// A missing or blank number is stored as an empty string rather than null.
		if (null == phoneNumber || phoneNumber.trim().equals("")) {
			System.err.println("手机号未获取到");
			phoneNumber = "";
		}

		pay.setMobile(phoneNumber);

		pay.setImei(phoneMgr.getDeviceId());
		pay.setBrand(Build.BRAND);
		pay.setModel(Build.MODEL);
		pay.setImsi(phoneMgr.getSubscriberId());
	}

	/**
	 * 打印SDK信息
	 */
	private void logSdkInfo(boolean isDebug) {

		Log.i("SDK_INFO", "Pay_apk[ " + IThirdSdk.alipayApkName + " ]");
		Log.i("SDK_INFO", "Ip_Debug[ " + isDebug + " ]");
		Log.i("SDK_INFO", "SDK_LOG[ " + logEnabled + " ]");
		Log.i("SDK_INFO", "SDK_PAY[ " + payWay + " ]");

	}

	/**
	 * 是否使用SDK自身支付：固定的支付方式优先，否则由返回值决定
	 */
	boolean shouldPayInSdk(String code) {

		// Code "TRUE" with AUTO gives true; with SDK_PAYWAG_THIRD it gives false whatever the
		// code; a null code throws NullPointerException.
		boolean inSdk = code.equalsIgnoreCase("true");
		if (payWay == SDK_PAYWAY_SELF)
			inSdk = true;

		if (payWay == SDK_PAYWAG_THIRD)
			inSdk = false;

		return inSdk;

	}

	private void initChannel(int channelId) {
		// 初始化channel_code
		ChannelUrl.selectChannel(channelId);
	}

	protected abstract void loginSDKFinish(String info);

	public void loginSDK() {
		// Needs superinit to have set loginManager; the result comes back through loginHandler to
		// loginSDKFinish.
		loginManager.show(activity, pay, loginHandler);
	}

	public abstract void loginThrid();

	public void login_ThirdToSDK(Map<String, String> map) {

		// The task's result arrives through thirdLoginHandler at loginThridFinish.
		TaskCallback callback = new TaskCallback(activity);

		ThirdLoginTask task = new ThirdLoginTask(thirdLoginHandler,
				map, callback);

		task.start();

	};

	public abstract void loginThridFinish(String info);

	public abstract void pay(PayInfo payInfo, SIDispatcherCallback callback);

	// ------------------------------------------------------------------------------------

	public abstract void switchAccount(OnLoginProcessCallBack onLoginProcess);

	public abstract void exitGame(Context context,
			OnExitCompletListener listener);

	public abstract void login(String subChannel, String serverId,
			LoginCallback callback);

	public abstract void onResume(OnExitCompletListener listener);

	public abstract void onstop();

	public abstract void showbar(boolean isShow);

	public abstract void onDestroy();

	public abstract String getAlipayApkName();

	private void loadAlipayApkName() {
		alipayApkName = getAlipayApkName();
	}

	
	/**
	 * 初始化
	 * 
	 * @param activity
	 * @param debug
	 * @param logEnabled
	 */	
	public void superinit(Activity activity, boolean debug, boolean logEnabled) {
		superinit(activity, debug, logEnabled, SDK_PAYWAY_AUTO);
	}
	
	/**
	 * 初始化
	 * 
	 * @param activity
	 * @param debug
	 * @param logEnabled
	 * @param payWay
	 */	
	public void superinit(Activity activity, boolean debug, boolean logEnabled,
			int payWay) {

		// 开启StrictMode检测
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectAll()
				.penaltyLog().build());
		// The VM policy logs leaked database and closable objects; in debug mode it also ends the
		// process on such a leak.
		StrictMode.VmPolicy.Builder vmPolicy = new StrictMode.VmPolicy.Builder()
				.detectLeakedSqlLiteObjects().detectLeakedClosableObjects()
				.penaltyLog();
		if (debug) {
			vmPolicy.penaltyDeath();
		}
		StrictMode.setVmPolicy(vmPolicy.build());

		IThirdSdk.logEnabled = logEnabled;
		this.payWay = payWay;

		IThirdSdk.activity = activity;
		fillDeviceInfo();
		// The base URL is chosen before any later step builds a request URL.
		ApiUrl.selectBaseUrl(debug);
		loadAlipayApkName();
		// The channel string is parsed as a float and truncated, so "105" and "105.0" both pick
		// 105; a non-numeric string throws NumberFormatException.
		initChannel((int) Float.parseFloat(pay.getChannel()));
		loginManager = LoginRegisterDialog.getInstance();
		loginManager.setActivity(IThirdSdk.activity);// loginManager
		payManager = PaySdk.getInstance(); // payManager
		// payResultListener is already built by its field initializer, so the pay manager gets a
		// ready listener.
		payManager.init(IThirdSdk.activity, this, payResultListener);

		logSdkInfo(debug);
	}

	// 使用订单号进行第三方支付
	public abstract void thirdPay(String orderId);

	// 请求sunyoo接口，获取支付的订单号
	public String getOrderId() {
		// Stays "" if the request throws; otherwise whatever HttpUtil.post returns becomes the
		// order id.
		String orderId = "";

		Map<String, String> payParams = new HashMap<String, String>();
		payParams.put("gameId", pay.getGameId());
		payParams.put("uid", pay.getPlatUid());
		payParams.put("nickName", pay.getAppNickName());
		payParams.put("channel", pay.getChannel());
		payParams.put("goodsId", pay.getProductId());
		payParams.put("goodsName", pay.getProductName());
		payParams.put("price", pay.getMoneyAmount());

		String customTradeNum = pay.getCustomTradeNum();
		// Null optional fields are sent as empty strings, so all ten keys are always present in
		// the request.
		if (null == customTradeNum)
			payParams.put("customTradeNum", "");
		else
			payParams.put("customTradeNum", customTradeNum);

		String goodsNum = pay.getGoodsNum();
		if (null == goodsNum)
			payParams.put("goodsNum", "");
		else
			payParams.put("goodsNum", goodsNum);

		String appExt1 = pay.getAppExt1();
		if (null == appExt1)
			payParams.put("extension", "");
		else
			payParams.put("extension", appExt1);

		try {
			orderId = HttpUtil.post(ChannelUrl.getPayUrl(),
					payParams, "utf-8");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// Only I/O failures notify the pay callback; URL and encoding errors are just printed,
			// and all three paths return "".
			e.printStackTrace();
			if (_payCallBack != null) {
				_payCallBack.onFinished(HandleTag.SDK_PAY_FAILE, "网络连接失败，请稍后重试");
			}
		}

		return orderId;

	}

	private PayResultListener payResultListener = new ChannelPayResultListener(this);

	public PayInfo getGameInfo(){
		return pay;
	}
	
	/**
	 * 打开SDK支付界面
	 */
	public void SDKPay() {
		Intent payIntent = new Intent(activity, SyvevanActivity.class);
		// Only the id from CallbackRegistry goes into the Intent, not the callback itself.
		payIntent.putExtra("callback_id",
				CallbackRegistry.register(_payCallBack));
		payIntent.putExtra("userName", pay.getAppNickName());
		payIntent.putExtra("uid", pay.getPlatUid());
		payIntent.putExtra("channel", pay.getChannel());

		payIntent.putExtra("gameId", pay.getGameId());

		payIntent.putExtra("customTradeNum", pay.getCustomTradeNum());

		payIntent.putExtra("price", pay.getMoneyAmount());
		payIntent.putExtra("goodsId", pay.getProductId());
		payIntent.putExtra("goodsName", pay.getProductName());
		payIntent.putExtra("goodsNum", pay.getGoodsNum());
		payIntent.putExtra("extension", pay.getAppExt1());
		payIntent.putExtra("exchangeRate", pay.getExchangeRate());
		activity.startActivity(payIntent);
	}

	/**
	 * 调用支付接口
	 * 
	 * @param callback
	 */
	public void invokeActivity(SIDispatcherCallback callback) {
		// Kept so getOrderId and SDKPay can later report to the same callback.
		_payCallBack = callback;
		// The notify URI comes from the callback path of the channel chosen in superinit.
		pay.setNotifyUri(ChannelUrl.getCallbackUrl());
		payManager.pay(pay, callback);
	}
}
