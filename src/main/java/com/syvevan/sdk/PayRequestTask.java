package com.syvevan.sdk;

import android.os.Message;

import com.syvevan.channel.ApiUrl;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the card payment (the activity's headers) and answers the activity's handler with the
 * outcome. The server replies with JSON holding "status" (paid, unpaid or pending) and "msg".
 */
class PayRequestTask implements Runnable {
    final SyvevanActivity activity;

    PayRequestTask(SyvevanActivity activity) {
        this.activity = activity;
    }

    public void run() {
        send(activity, ApiUrl.nonBank_Pay_Url.getFullUrl(), activity.headers);
    }

    /** Posts an order and sends the outcome to the activity's handler, the text as obj. */
    static void send(SyvevanActivity activity, String url, Map<String, String> params) {
        int what = SyvevanActivity.MSG_PAY_CARDPWD_FAIL;
        String text;
        try {
            JSONObject reply = new JSONObject(HttpUtil.post(url, params, "utf-8"));
            String status = reply.getString("status");
            text = reply.optString("msg");
            if ("paid".equals(status)) {
                what = SyvevanActivity.MSG_PAY_CARDPWD_COMPLETE;
            } else if ("pending".equals(status)) {
                what = SyvevanActivity.MSG_PAY_CARDPWD_ORDERINFO_DELAY;
            }
        } catch (IOException e) {
            text = "网络连接失败，请稍后重试";
        } catch (JSONException e) {
            text = "服务器返回数据有误";
        }
        Message msg = activity.handler.obtainMessage(what, text);
        activity.handler.sendMessage(msg);
    }
}
