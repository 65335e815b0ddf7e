/*
 * Copies the accept-notifications switch into the shared IntentConstants.NOTIFY_ACCEPT flag and
 * stores it under "notify_accept". The in-memory flag and the stored value change together on
 * every toggle.
 */
package com.talrirex.tatajia.activity.mine;

import com.talrirex.tatajia.configs.IntentConstants;
import com.talrirex.tatajia.utils.SpUtils;
import com.talrirex.tatajia.view.QwSwitchBtn;

class NotifyAcceptSwitchListener implements QwSwitchBtn.OnCheckedChangeListener {
    final NotifyActivity activity;

    NotifyAcceptSwitchListener(NotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(QwSwitchBtn qwSwitchBtn, boolean checked) {
        IntentConstants.NOTIFY_ACCEPT = checked;
        SpUtils.getInstance().putBoolean("notify_accept", checked);
    }
}
