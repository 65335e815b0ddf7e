/*
 * Opens ShareDeviceActivity from the relation screen, passing the robot under "intent_bean" and
 * waiting for a result with request code 1000.
 */
package com.talrirex.tatajia.activity.simple;

import android.os.Bundle;
import android.view.View;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.utils.IntentUtils;

class ShareDeviceClickListener implements View.OnClickListener {

    SRelationHandActivity activity;

    ShareDeviceClickListener(SRelationHandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 跳转到分享设备界面
        Bundle data = new Bundle();
        // Key must match what ShareDeviceActivity.initData reads.
        data.putParcelable("intent_bean", activity.robotInfo);
        // ShareDeviceTask sets RESULT_OK on success, which returns with this request code 1000.
        IntentUtils.startActivityForResult(activity.activity, ShareDeviceActivity.class, data, 1000);
        activity.overridePendingTransition(R.anim.slide_top, R.anim.slide_no);
    }
}
