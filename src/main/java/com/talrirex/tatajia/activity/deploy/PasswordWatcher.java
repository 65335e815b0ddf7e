/*
 * Turns the title bar's right button on DeployWriteWifiActivity on or off from the watched field's
 * text, reading the activity's titleView after every edit.
 */
package com.talrirex.tatajia.activity.deploy;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the save button while the typed SSID is not empty.
 */
class PasswordWatcher implements TextWatcher {
    final DeployWriteWifiActivity activity;

    PasswordWatcher(DeployWriteWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty checks only for zero length, so a field holding just spaces still
        // enables the button, and clearing the field disables it again.
        activity.titleView.setRightBtnEnable(!TextUtils.isEmpty(s.toString()));
    }
}
