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
        final SyvevanActivity a = activity;
        int type = a.payTypeCodes[a.selectedIndex];
        if (type == a.alipayType) {
            final Map<String, String> params = new HashMap<String, String>();
            for (Object pair : a.buildPayParams()) {
                params.put(((BasicNameValuePair) pair).getName(), ((BasicNameValuePair) pair).getValue());
            }
            a.payHelper.startLoading();
            new Thread() {
                public void run() {
                    PayRequestTask.send(a, ApiUrl.zfb_Pay_Url.getFullUrl(), params);
                }
            }.start();
        } else if (type == a.mobileCardType || type == a.unicomCardType || type == a.telecomCardType) {
            String cardNo = a.cardNoEditText.getText().toString().trim();
            String cardPwd = a.cardPwdEditText.getText().toString().trim();
            if (cardNo.length() == 0) {
                PrefsUtil.showToast(a, a.getString(ResourceUtil.getResourceId(a, "string", "syp_cardno_empty")), 1);
            } else if (cardPwd.length() == 0) {
                PrefsUtil.showToast(a, a.getString(ResourceUtil.getResourceId(a, "string", "syp_cardpwd_empty")), 1);
            } else {
                a.cardNo = cardNo;
                a.cardPwd = cardPwd;
                a.buildHeaders();
                a.payHelper.startLoading();
                a.startRequest(a.headers);
            }
        } else if (type == a.quickPayType) {
            if (a.quickPayText != null && !a.quickPayText.equals("")) {
                a.payHelper.startLoading();
                new Thread(new PayWaitTask(a)).start();
            } else {
                a.startActivity(a.buildWebIntent());
            }
        }
    }
}
