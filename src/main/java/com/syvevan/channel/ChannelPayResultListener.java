/*
 * Routes a pay result code either to the SDK's own payment screen or, once an order id is fetched,
 * to the subclass's third-party payment.
 */
package com.syvevan.channel;

import com.syvevan.sdk.PayResultListener;

class ChannelPayResultListener implements PayResultListener {

	final IThirdSdk sdk;

	ChannelPayResultListener(IThirdSdk sdk) {
		this.sdk = sdk;
	}

	@Override
	public void onResult(String code) {
		IThirdSdk.SDK_LOG("SDK_PAY[ " + code + " ]");

		if (sdk.shouldPayInSdk(code)) {
			sdk.SDKPay();
		} else {
			String orderId = sdk.getOrderId();
			// A null or blank order id, which getOrderId returns after a failed request, skips
			// third-party payment.
			if (null != orderId && !orderId.trim().equals("")) {
				sdk.thirdPay(orderId);
			}
		}
	}

}
