/*
 * Runs the payment for the selected pay type. Alipay and card payments post an order off the UI
 * thread, and quick pay either reloads the bound cards or opens the web pay page. Every path that
 * posts starts the loading dialog, and PayHandler stops it when the answer arrives.
 */
package com.syvevan.sdk;

import android.view.View;

import com.syvevan.channel.ApiUrl;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * The pay button: what it does depends on the selected pay type.
 */
class PayClickListener implements View.OnClickListener {
    final SyvevanActivity activity;

    PayClickListener(SyvevanActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // If the type matches none of the branches below, the click does nothing.
        int type = activity.payTypeCodes[activity.selectedIndex];
        if (type == activity.alipayType) {
            final Map<String, String> params = new HashMap<String, String>();
            // The pairs become a map, so a repeated name keeps only its last value.
            for (BasicNameValuePair pair : activity.buildPayParams()) {
                params.put(pair.getName(), pair.getValue());
            }
            activity.payHelper.startLoading();
            // HttpUtil.post blocks, and Android forbids network access on the main thread.
            new Thread() {
                public void run() {
                    PayRequestTask.send(activity, ApiUrl.zfb_Pay_Url.getFullUrl(), params);
                }
            }.start();
        } else if (type == activity.mobileCardType || type == activity.unicomCardType
                || type == activity.telecomCardType) {
            String cardNo = activity.cardNoEditText.getText().toString().trim();
            String cardPwd = activity.cardPwdEditText.getText().toString().trim();
            // The card number is checked before the password, so when both are empty only the
            // number's message shows.
            if (cardNo.length() == 0) {
                PrefsUtil.showToast(activity, activity.getString(
                        ResourceUtil.getResourceId(activity, "string", "syp_cardno_empty")), 1);
            } else if (cardPwd.length() == 0) {
                PrefsUtil.showToast(activity, activity.getString(
                        ResourceUtil.getResourceId(activity, "string", "syp_cardpwd_empty")), 1);
            } else {
                activity.cardNo = cardNo;
                activity.cardPwd = cardPwd;
                activity.buildHeaders();
                activity.payHelper.startLoading();
                activity.startRequest(activity.headers);
            }
        } else if (type == activity.quickPayType) {
            // PayWaitTask leaves quickPayText empty after it loads the cards and sets an error
            // text when it fails, so a non-empty text retries the load.
            if (activity.quickPayText != null && !activity.quickPayText.equals("")) {
                activity.payHelper.startLoading();
                new Thread(new PayWaitTask(activity)).start();
            } else {
                activity.startActivity(activity.buildWebIntent());
            }
        }
    }
}
