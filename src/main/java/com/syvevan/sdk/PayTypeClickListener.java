/*
 * Logs each click and passes the clicked view's id to SyvevanActivity.resetPayTypelable.
 */
package com.syvevan.sdk;

import android.util.Log;
import android.view.View;

class PayTypeClickListener implements View.OnClickListener {
    final SyvevanActivity activity;

    PayTypeClickListener(SyvevanActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Log.d("PayDebug", "payTypeLabelclickListern");
        this.activity.resetPayTypelable(view.getId());
    }
}
