package com.syvevan.sdk;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the pay tasks' answers on the UI thread: builds the quick-pay panel once the bound cards
 * are loaded, and shows and reports the outcome of a payment.
 */
class PayHandler extends Handler {
    final SyvevanActivity activity;

    PayHandler(SyvevanActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        activity.payHelper.stopLoading();
        int code;
        switch (msg.what) {
            case SyvevanActivity.MSG_LOADING_BINGCARD_COMPLETE:
                activity.init_pay_quick();
                return;
            case SyvevanActivity.MSG_PAY_CARDPWD_COMPLETE:
                code = HandleTag.SDK_PAY_SUCCESS;
                break;
            case SyvevanActivity.MSG_PAY_CARDPWD_ORDERINFO_DELAY:
                code = HandleTag.SDK_PAY_PAYING;
                break;
            case SyvevanActivity.MSG_PAY_CARDPWD_FAIL:
                code = HandleTag.SDK_PAY_FAILE;
                break;
            default:
                return;
        }
        String text = (String) msg.obj;
        PrefsUtil.showToast(activity, text, 1);
        if (activity.sdkCallback != null) {
            activity.sdkCallback.onFinished(code, text);
        }
    }
}
