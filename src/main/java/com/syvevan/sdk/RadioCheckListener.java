package com.syvevan.sdk;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * An amount button: clears the buttons of every group but the one checked, and sets the price.
 */
class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final SyvevanActivity activity;
    private boolean busy = false;

    RadioCheckListener(SyvevanActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton button = (RadioButton) group.findViewById(checkedId);
        // resetCheck and the re-check below call back here
        if (busy || button == null || !button.isChecked()) {
            return;
        }
        busy = true;
        activity.resetCheck();
        button.setChecked(true);
        busy = false;
        activity.price = Integer.parseInt(button.getText().toString().replace("元", ""));
        activity.amountEditText.setText(String.valueOf(activity.price));
        activity.updateOrderInfo(activity.price);
    }
}
