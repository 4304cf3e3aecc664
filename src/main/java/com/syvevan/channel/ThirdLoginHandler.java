/*
 * Passes the "SDK_Info" string from each third-party login task message to loginThridFinish, on
 * the thread that owns this handler.
 */
package com.syvevan.channel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ThirdLoginHandler extends Handler {

	final IThirdSdk sdk;

	ThirdLoginHandler(IThirdSdk sdk) {
		this.sdk = sdk;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		String resultMsg = bundle.getString("SDK_Info");
		sdk.loginThridFinish(resultMsg);
	}

}
