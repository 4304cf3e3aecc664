/*
 * Fetches the user's bound cards on a worker thread and stores them on the activity. It then
 * messages the handler whether or not the fetch worked, so the loading dialog stops and the
 * quick-pay panel is built.
 */
package com.syvevan.sdk;

import com.syvevan.channel.ApiUrl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the user's bound bank cards for quick pay. The server replies with JSON holding "cards",
 * each with "bindId" and "bankName". When it can't, quickPayText says so.
 */
class PayWaitTask implements Runnable {
    final SyvevanActivity activity;

    PayWaitTask(SyvevanActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", activity.uid);
        params.put("gameId", activity.gameId);
        params.put("channel", activity.channel);
        try {
            JSONArray cards = new JSONObject(HttpUtil.post(ApiUrl.bang_Card_Url.getFullUrl(),
                    params, "utf-8")).getJSONArray("cards");
            int count = cards.length();
            String[] bindIds = new String[count];
            String[] bankNames = new String[count];
            // One slot longer than the card list, because the last slot holds the add-card entry:
            // two cards give a list of three, with the add entry at index 2.
            String[] banks = new String[count + 1];
            for (int i = 0; i < count; i++) {
                JSONObject card = cards.getJSONObject(i);
                bindIds[i] = card.getString("bindId");
                bankNames[i] = card.getString("bankName");
                banks[i] = bankNames[i];
            }
            banks[count] = "添加银行卡";
            activity.bindIds = bindIds;
            activity.bankNames = bankNames;
            // These fields are set before the message below is sent, so the handler reads the new
            // lists.
            activity.bindIdCount = count;
            activity.quickPayBanks = banks;
            activity.quickPayText = "";
        } catch (IOException | JSONException e) {
            activity.quickPayText = "获取快捷支付信息失败，请刷新重试";
        }
        activity.handler.sendEmptyMessage(SyvevanActivity.MSG_LOADING_BINGCARD_COMPLETE);
    }
}
