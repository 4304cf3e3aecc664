package com.syvevan.sdk;

import android.view.View;
import android.widget.AdapterView;

/**
 * The chosen bank card: its index picks the bind id that the quick-pay page gets.
 */
class BankSpinnerListener implements AdapterView.OnItemSelectedListener {
    final SyvevanActivity activity;

    BankSpinnerListener(SyvevanActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedBankIndex = position;
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
