/*
 * Hosts the web payment page. onCreate reads order, player and device values from the launching
 * Intent, replaces goodsName with the converted amount plus the money unit, and posts all of them
 * form-encoded to the given url in a WebView. WebClientHandler and WebChromeHandler receive the
 * page events, with this activity as listener. Leaving through the back button, the back-to-game
 * button or the back key removes the callback under callbackId from CallbackRegistry and reports
 * SDK_PAY_QUICK to it, so only the first exit reports. The WebView is looked up by resource id
 * each time, not kept in a field.
 */
package com.syvevan.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends Activity implements WebViewListener {
	final String contentType = "text/html";
	final String charset = "utf-8";

	private String uid;
	private String customTradeNum;
	private String nickName;
	private String channel;
	private String goodsId;
	private String goodsName;// 商品名称   以兑换比例换算后的商品名称（如xx元宝）
	private String goodsNum;
	private String extension;
	private String amount;
	private String bindId;
	private String identityType;
	private String identityId;
	private String url;
	private int urlType;

	private String mobile;
	private String imei;
	private String brand;
	private String model;
	private String serverId;
	private String subChannel;
	private String gameId;
	public Map<String, String> headers;

	/**
	 * Key into CallbackRegistry. It defaults to 1 when the Intent carries no "callback_id".
	 */
	long callbackId;

	WebChromeHandler chromeClient;
	WebClientHandler webClient;

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("Casey", "requestCode  ="+requestCode+"  resultCode  ="+resultCode);
		// Request code 100 with result code 10 closes this page too; any other result leaves it
		// open.
		if (requestCode == 100 && resultCode == 10 ) {
			finish();
		}
	}
	@Override
	public void onBackPressed() {
		// Behaves like the back button: web history first, otherwise report SDK_PAY_QUICK and finish.
		WebView webView = (WebView) findViewById(ResourceUtil.getResourceId(
				WebActivity.this, "id", "webview"));
		// Web history is used up first, so the callback is reported only from the first page.
		if (webView.canGoBack()) {
			webView.goBack();
			return;
		} else {
			SIDispatcherCallback callback = CallbackRegistry.unregister(this.callbackId);
			if (callback != null) {
				callback.onFinished(HandleTag.SDK_PAY_QUICK, "快捷支付");
			}
			this.finish();
		}
		super.onBackPressed();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Window features must be requested before content is set, so these calls come before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		requestWindowFeature(Window.FEATURE_PROGRESS);

		setContentView(ResourceUtil.getResourceId(this, "layout", "syvevan_web_pay"));

		Log.d("Robin", "create WebActivity");
		headers = new HashMap<String, String>();

		Intent intent = getIntent();
		uid = intent.getStringExtra("uid");
		channel = intent.getStringExtra("channel");
		url = intent.getStringExtra("url");
		urlType = intent.getIntExtra("url_type", 1);
		customTradeNum = intent.getStringExtra("customTradeNum");
		nickName = intent.getStringExtra("nickName");
		goodsId = intent.getStringExtra("goodsId");
		goodsName = intent.getStringExtra("goodsName");
		goodsNum = intent.getStringExtra("goodsNum");
		extension = intent.getStringExtra("extension");
		amount = intent.getStringExtra("amount");
		gameId= intent.getStringExtra("gameId");
		bindId = intent.getStringExtra("bindid");
		identityType = intent.getStringExtra("identitytype");
		identityId = intent.getStringExtra("identityid");
		callbackId = intent.getLongExtra("callback_id", 1L);

		mobile = intent.getStringExtra("mobile");
		imei = intent.getStringExtra("imei");
		brand = intent.getStringExtra("brand");
		model = intent.getStringExtra("model");
		serverId = intent.getStringExtra("serverId");
		subChannel = intent.getStringExtra("subChannel");
		
		// Example: rate "100" and amount "6" give (int)600.0f = 600, so goodsName becomes "600"
		// plus the unit. With rate "10" and amount "0.99", the product 9.9 is cut to 9. A null or
		// non-numeric rate or amount throws from parseFloat and stops onCreate.
		PayInfo payInfo=PaySdk.getThirdSdk().getGameInfo();
		String unit=payInfo.getAppMoneyUnit();
		float rate=	Float.parseFloat(payInfo.getExchangeRate());
		float money=Float.parseFloat(amount);
		goodsName=(int)(rate*money)+unit;
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.getSubscriberId();
		
		// This overwrites the imei taken from the Intent with the TelephonyManager value, which is
		// also sent as "other".
		imei = telephonyManager.getDeviceId();

		// Despite the map's name, these entries become the POST body through
		// HttpUtil.encodeParams, not HTTP headers. The keys are the field names the page receives.
		headers.put("gameId", gameId);
		headers.put("uid", uid);
		headers.put("customTradeNum", customTradeNum);
		headers.put("nickName", nickName);
		headers.put("channel", channel);
		headers.put("goodsId", goodsId);
		headers.put("goodsName", goodsName);
		headers.put("goodsNum", goodsNum);
		headers.put("extension", extension);
		headers.put("amount", amount);
		headers.put("bindid", bindId);
		headers.put("identitytype", identityType);
		headers.put("identityid", identityId);
		headers.put("other", imei);

		headers.put("mobile", mobile);
		headers.put("imei", imei);
		headers.put("model", model);
		headers.put("brand", brand);
		headers.put("subChannel", subChannel);
		headers.put("serverId", serverId);
		webClient = new WebClientHandler();
		webClient.setContext(this);
		chromeClient = new WebChromeHandler();
		// This activity receives the client's page callbacks through the WebViewListener methods
		// below.
		webClient.setListener(this);
		chromeClient.setActivity(this);
		// The dialog is shown before the post starts, and only the chrome handler keeps a
		// reference to it.
		LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.startLoading();
		chromeClient.setLoadingDialog(loadingDialog);
		WebView webView = (WebView) findViewById(ResourceUtil.getResourceId(this,
				"id", "webview"));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(webClient);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
		Button backBtn = (Button) findViewById(ResourceUtil.getResourceId(this,
				"id", "syvevan_pay_sdk_back_btn"));
		// The back button steps through web history first, while the back-to-game button leaves at
		// once.
		backBtn.setOnClickListener(new WebBackClickListener(this, webView));
		Button backGame = (Button) findViewById(ResourceUtil.getResourceId(this,
				"id", "syvevan_pay_sdk_backgame_btn"));
		backGame.setOnClickListener(new BackGameClickListener(this));

		DisplayMetrics m = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(m);
		// The page starts at 100 percent scale.
		webView.setInitialScale(100);
		byte[] datas = HttpUtil.encodeParams(this.headers);
		// The url is used as given, so a null url from the Intent reaches postUrl.
		webView.postUrl(this.url, datas);
	}

	protected void onDestroy() {
		super.onDestroy();
		// isFinishing is false when the activity is destroyed only for a configuration change, so
		// loading is stopped only on a real close.
		if (isFinishing()) {
			WebView webView = (WebView) findViewById(ResourceUtil.getResourceId(
					WebActivity.this, "id", "webview"));
			if (webView.isShown()) {
				webView.stopLoading();
			}
		}
		System.gc();
	}

	@Override
	public void onLoadResourceListener(String url) {

	}

	@Override
	public void onPageFinishedListener(String url) {

	}

	@Override
	public void onPageStartedListener(String url, Bitmap favicon) {

	}

	@Override
	public void onReceivedErrorListener(int errorCode, String description,
			String failingUrl) {
		WebView webView = (WebView) findViewById(ResourceUtil.getResourceId(
				WebActivity.this, "id", "webview"));
		// Any load error replaces the page with this plain text message, which is loaded with no
		// base URL.
		String errorHtml = "网络忙碌，请稍后重试!";
		webView.loadDataWithBaseURL("about:blank", errorHtml, "text/html",
				"utf-8", "");
	}

	@Override
	public void shouldOverrideUrlLoadingListener(String url) {
		// A URL that contains "?pd_FrpId=ALIPAY" is not loaded by this method; any other URL is
		// loaded in the same WebView.
		if (url.indexOf("?pd_FrpId=ALIPAY") == -1) {
			WebView webView = (WebView) findViewById(ResourceUtil.getResourceId(
					WebActivity.this, "id", "webview"));
			webView.loadUrl(url);
		}
	}

	protected void onPause() {
		super.onPause();
		WebView webView = (WebView) findViewById(ResourceUtil.getResourceId(
				WebActivity.this, "id", "webview"));
		// Loading stops whenever the activity is paused.
		webView.stopLoading();
	}

	protected void onResume() {
		super.onResume();
		WebView webView = (WebView) findViewById(ResourceUtil.getResourceId(
				WebActivity.this, "id", "webview"));
		// Each resume reloads the current page, including the first resume right after onCreate.
		webView.reload();
	}
}
