/*
 * Robolectric tests of the pay screen that Game.pay opens for an order of "6.8", with every result
 * code from the pay callback collected in codes. Helpers find views by id: tab buttons are 100 +
 * index and the detail panel's parts are ids 1 and 2. Billing answers come from Game.server(),
 * which reports unpaid until a test calls setPaid(true), so each payment test expects a failure
 * code first and a success code after. waitForCode clears codes, so each later wait sees only
 * codes from later steps.
 */
package com.syvevan.sdk;

import static com.syvevan.sdk.Game.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.minezo.tiantiannvshenapollo.R;
import com.syvevan.channel.ApiUrl;
import com.syvevan.huanliu.HLSdk;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	Game game;
	SyvevanActivity screen;
	/**
	 * Codes in arrival order; comparing its toString with "[n]" asserts that exactly one code, n,
	 * arrived.
	 */
	final List<Integer> codes = new ArrayList<Integer>();

	@Before
	public void openPayScreen() throws Exception {
		game = new Game();
		// The order amount "6.8" is shown as 6元 and, at the 1:10 rate, 60金币 (see the first test).
		screen = game.pay("6.8", (code, msg) -> codes.add(code));
	}

	String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	ViewGroup panel() {
		return (ViewGroup) screen.findViewById(R.id.syvevan_layout_pay_detail_info);
	}

	void tab(int index) {
		// Tab buttons carry ids 100 to 104: 0 is the Alipay tab, 1 to 3 are the three
		// recharge-card tabs in the order of the titles below, and 4 is quick pay.
		screen.findViewById(100 + index).performClick();
	}

	void payClick() throws Exception {
		screen.findViewById(R.id.syvevan_pay_ok_btn).performClick();
	}

	void waitForCode(int code) throws Exception {
		// The callback may arrive after the click returns, so this polls until something arrived,
		// then requires exactly that one code.
		until(() -> !codes.isEmpty());
		assertEquals("[" + code + "]", codes.toString());
		codes.clear();
	}

	@Test
	public void thePayScreenShowsTheOrderAtTheExchangeRate() {
		assertEquals("用户：女神", text(R.id.syvevan_layout_user_name));
		assertEquals("金额：6元 = 60金币", text(R.id.syvevan_layout_pay_amount));
		assertEquals("(充值比例 1:10)", text(R.id.syvevan_layout_goods_info));
		// Five tab buttons, matching ids 100 to 104 used by tab().
		assertEquals(5, ((ViewGroup) screen.findViewById(R.id.syvevan_pay_layout_types)).getChildCount());
		assertEquals("确认无误后去支付宝付款", text(R.id.syvevan_pay_ok_btn));
	}

	@Test
	public void eachTabBuildsItsPanel() throws Exception {
		String[] titles = {"请使用移动冲值卡冲值", "请使用联通冲值卡冲值", "请使用电信冲值卡冲值"};
		for (int i = 0; i < titles.length; i++) {
			tab(1 + i);
			assertEquals(titles[i], ((TextView) panel().findViewById(1)).getText().toString());
			assertEquals("立即付款", text(R.id.syvevan_pay_ok_btn));
		}
		tab(4);
		// The quick-pay panel only gets its bank Spinner after the bound-card list is fetched. The
		// test server's bindlist answers with no cards, so the add-card entry is the only item.
		until(() -> panel().findViewById(1) instanceof Spinner);
		Spinner banks = (Spinner) panel().findViewById(1);
		assertEquals(1, banks.getCount());
		assertEquals("添加银行卡", banks.getItemAtPosition(0));
		// Going back to tab 0 restores the Alipay button label.
		tab(0);
		assertEquals("确认无误后去支付宝付款", text(R.id.syvevan_pay_ok_btn));
	}

	@Test
	public void anAmountButtonClearsTheOthersAndSetsThePrice() {
		// Pressing 4 and then 1 checks that the later press unchecks the earlier one.
		screen.radioButton4.performClick();
		screen.radioButton1.performClick();
		assertTrue(screen.radioButton1.isChecked());
		assertFalse(screen.radioButton4.isChecked());
		// radioButton1 stands for 10 yuan; at 1:10 that is 100金币. Typed text is read the same way:
		// "35" gives price 35 and 350金币.
		assertEquals("10", screen.amountEditText.getText().toString());
		assertEquals("金额：10元 = 100金币", text(R.id.syvevan_layout_pay_amount));
		screen.amountEditText.setText("35");
		assertEquals(35, screen.price);
		assertEquals("金额：35元 = 350金币", text(R.id.syvevan_layout_pay_amount));
		// Empty text gives price 0 rather than an error.
		screen.amountEditText.setText("");
		assertEquals(0, screen.price);

		tab(1);
		// The card-amount Spinner is the second child of panel part 2.
		Spinner amounts = (Spinner) ((ViewGroup) panel().findViewById(2)).getChildAt(1);
		amounts.setSelection(3);
		// Runs the main looper's queued work so the selection has reached cardAmount before it is
		// read; index 3 gives 50.
		shadowOf(screen.getMainLooper()).idle();
		assertEquals(50, screen.cardAmount);
	}

	@Test
	public void alipayReportsTheBillingAnswer() throws Exception {
		// With paid still false, the server answers unpaid with 支付未完成, which must come back as
		// SDK_PAY_FAILE and that toast.
		payClick();
		waitForCode(HandleTag.SDK_PAY_FAILE);
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		Game.server().setPaid(true);
		payClick();
		waitForCode(HandleTag.SDK_PAY_SUCCESS);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rechargeCardIsCheckedThenPaid() throws Exception {
		tab(1);
		// Card checks run in order, number first and then password. No code is reported while
		// either check fails, as asserted below.
		payClick();
		assertEquals("充值卡卡号不能为空", ShadowToast.getTextOfLatestToast());
		screen.cardNoEditText.setText("1234567890");
		payClick();
		assertEquals("充值卡密码不能为空", ShadowToast.getTextOfLatestToast());
		assertTrue(codes.isEmpty());
		screen.cardPwdEditText.setText("4321");
		payClick();
		// The screen keeps the headers of its last card request, so the test can see the pay way
		// and card number that were sent.
		assertEquals("052", screen.headers.get("payWay"));
		assertEquals("1234567890", screen.headers.get("cardNo"));
		waitForCode(HandleTag.SDK_PAY_FAILE);
		Game.server().setPaid(true);
		payClick();
		waitForCode(HandleTag.SDK_PAY_SUCCESS);
	}

	@Test
	public void quickPayOpensThePageAndReportsItsReturn() throws Exception {
		// Covers three exits from the quick-pay page: its back button after a load error, the
		// back-to-game button, and the system back key with web history.
		tab(4);
		until(() -> panel().findViewById(1) instanceof Spinner);
		payClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(ApiUrl.quick_Pay_Url.getFullUrl(), intent.getStringExtra("url"));
		// No bound card exists, so no bind id is sent.
		assertEquals("", intent.getStringExtra("bindid"));
		WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		WebView webView = (WebView) page.findViewById(R.id.webview);
		shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "down", "x");
		// A load error replaces the page with the busy message.
		assertEquals("网络忙碌，请稍后重试!", shadowOf(webView).getLastLoadDataWithBaseURL().data);
		page.findViewById(R.id.syvevan_pay_sdk_back_btn).performClick();
		waitForCode(HandleTag.SDK_PAY_QUICK);
		assertTrue(page.isFinishing());

		payClick();
		page = Robolectric.buildActivity(WebActivity.class, shadowOf(screen).getNextStartedActivity())
				.setup().get();
		page.findViewById(R.id.syvevan_pay_sdk_backgame_btn).performClick();
		waitForCode(HandleTag.SDK_PAY_QUICK);
		assertTrue(page.isFinishing());
		// A second press after the page is finishing must report nothing more.
		page.findViewById(R.id.syvevan_pay_sdk_backgame_btn).performClick();
		assertTrue(codes.isEmpty());

		payClick();
		page = Robolectric.buildActivity(WebActivity.class, shadowOf(screen).getNextStartedActivity())
				.setup().get();
		webView = (WebView) page.findViewById(R.id.webview);
		// Two history entries: the first back press must only step back in the WebView, and the
		// second, at the first entry, reports and finishes.
		shadowOf(webView).pushEntryToHistory(ApiUrl.quick_Pay_Url.getFullUrl());
		shadowOf(webView).pushEntryToHistory(Game.server().baseUrl() + "/next");
		page.onBackPressed();
		assertFalse(page.isFinishing());
		assertTrue(codes.isEmpty());
		page.onBackPressed();
		waitForCode(HandleTag.SDK_PAY_QUICK);
		assertTrue(page.isFinishing());
	}

	@Test
	public void quickPayThatCannotLoadCardsOffersARefresh() throws Exception {
		// Port 1 on loopback refuses connections, so the card list cannot load and the OK button
		// turns into a refresh. The real base URL is then restored, and a click reloads the list.
		System.setProperty("syvevan.baseUrl", "http://127.0.0.1:1");
		ApiUrl.selectBaseUrl(false);
		tab(4);
		until(() -> "刷新快捷支付信息".equals(text(R.id.syvevan_pay_ok_btn)));
		System.setProperty("syvevan.baseUrl", Game.server().baseUrl());
		ApiUrl.selectBaseUrl(false);
		payClick();
		until(() -> panel().findViewById(1) instanceof Spinner);
		assertEquals("确认无误后去付款", text(R.id.syvevan_pay_ok_btn));
	}

	@Test
	public void backToGameCancelsAndCloses() throws Exception {
		screen.findViewById(R.id.syvevan_pay_sdk_backgame_btn).performClick();
		// Leaving for the game reports a cancel and finishes the screen.
		waitForCode(HandleTag.SDK_PAY_CANCLE);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void theOrderIdComesFromTheServer() throws Exception {
		// The test server's dpay.do builds ids as "SY" plus the time and a counter.
		String orderId = HLSdk.getInstance().getOrderId();
		assertTrue(orderId, orderId.startsWith("SY"));
		assertTrue(codes.isEmpty());
		System.setProperty("syvevan.baseUrl", "http://127.0.0.1:1");
		ApiUrl.selectBaseUrl(false);
		// With the server unreachable, the id is empty and a failure code reaches the pay
		// callback.
		assertEquals("", HLSdk.getInstance().getOrderId());
		waitForCode(HandleTag.SDK_PAY_FAILE);
	}

	@Test
	public void onlyABoundCardSendsItsBindId() {
		screen.bindIds = new String[] {"b1", "b2"};
		// With two bound ids, index 1 picks "b2"; index 2 equals the count, lies past the bound
		// cards and sends an empty bind id.
		screen.bindIdCount = 2;
		screen.selectedBankIndex = 1;
		assertEquals("b2", screen.buildWebIntent().getStringExtra("bindid"));
		screen.selectedBankIndex = 2;
		assertEquals("", screen.buildWebIntent().getStringExtra("bindid"));
	}

	@Test
	public void aPendingOrderIsReportedAsPaying() {
		// A pending-order message carrying text must report SDK_PAY_PAYING once and toast that
		// text.
		screen.handler.obtainMessage(SyvevanActivity.MSG_PAY_CARDPWD_ORDERINFO_DELAY, "处理中").sendToTarget();
		shadowOf(screen.getMainLooper()).idle();
		assertEquals("[" + HandleTag.SDK_PAY_PAYING + "]", codes.toString());
		assertEquals("处理中", ShadowToast.getTextOfLatestToast());
	}
}
