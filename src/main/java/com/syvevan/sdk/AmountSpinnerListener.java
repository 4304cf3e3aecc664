package com.syvevan.sdk;

import android.view.View;
import android.widget.AdapterView;

/**
 * The recharge card's face value, from amountValues at the chosen position.
 */
class AmountSpinnerListener implements AdapterView.OnItemSelectedListener {
    final SyvevanActivity activity;

    AmountSpinnerListener(SyvevanActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.cardAmount = activity.amountValues[position];
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
