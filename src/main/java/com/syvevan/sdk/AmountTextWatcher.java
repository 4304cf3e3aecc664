/*
 * Turns each edit of the amount field into the activity's price and refreshes the order info.
 */
package com.syvevan.sdk;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A typed amount becomes the price; an empty or unreadable one is 0.
 */
class AmountTextWatcher implements TextWatcher {
    final SyvevanActivity activity;

    AmountTextWatcher(SyvevanActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        try {
            // The text is trimmed first, so " 30 " gives 30; empty, non-numeric or
            // out-of-int-range text lands in the catch.
            activity.price = Integer.parseInt(s.toString().trim());
        } catch (NumberFormatException e) {
            activity.price = 0;
        }
        activity.updateOrderInfo(activity.price);
    }
}
