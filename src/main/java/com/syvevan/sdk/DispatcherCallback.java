package com.syvevan.sdk;

/**
 * Passes what the quick-pay page reports on to the game's pay callback.
 */
class DispatcherCallback implements SIDispatcherCallback {
    final SyvevanActivity activity;

    DispatcherCallback(SyvevanActivity activity) {
        this.activity = activity;
    }

    public void onFinished(int code, String msg) {
        if (activity.sdkCallback != null) {
            activity.sdkCallback.onFinished(code, msg);
        }
    }
}
