/*
 * Lets the user pick which of a robot's three lights to schedule, then opens
 * DeviceBespokeAddActivity for that light. initData takes the RobotInfo from the "intent_bean"
 * extra, or closes the screen if there are no extras. Each light button sends the same robot and a
 * different light-status key. When the add screen returns RESULT_OK, this picker returns RESULT_OK
 * as well and finishes.
 */
package com.talrirex.tatajia.activity.robot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.BaseActivity;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.utils.IntentUtils;

public class BedLampBespokeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * onActivityResult matches this code, so only a result from the add screen launched here can
     * close the picker.
     */
    public static final int REQUEST_CODE = 1240;
    private RobotInfo robotInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bedlamp_bespoke;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // With no extras there is no RobotInfo to pass on, so the screen closes before the title
        // bar is set up.
        if (getIntent() == null || getIntent().getExtras() == null) {
            closeActivity();
            return;
        }
        robotInfo = getIntent().getExtras().getParcelable("intent_bean");
        titleView.setTitle(R.string.bespoke);
        titleView.setBackBtn(R.string.cancel);
        titleView.setRightBtnText(getString(R.string.add), new BedLampBespokeListener(this));
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.bespoke_bed_lamp).setOnClickListener(this);
        findViewById(R.id.bespoke_bg_lamp).setOnClickListener(this);
        findViewById(R.id.bespoke_night_lamp).setOnClickListener(this);
    }

    @Override
    public void onUpdateCheck() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View v) {
        // Each case builds its own Bundle. They differ only in the "intent_str" key: main light
        // for the bed lamp, rgb light for the background lamp and night light for the night lamp.
        switch (v.getId()) {
            case R.id.bespoke_bed_lamp:
                Bundle data = new Bundle();
                data.putParcelable("intent_bean", robotInfo);
                data.putString("intent_str", "main_light_status");
                IntentUtils.startActivityForResult(activity, DeviceBespokeAddActivity.class, data, REQUEST_CODE);
                break;
            case R.id.bespoke_bg_lamp:
                data = new Bundle();
                data.putParcelable("intent_bean", robotInfo);
                data.putString("intent_str", "rgb_light_status");
                IntentUtils.startActivityForResult(activity, DeviceBespokeAddActivity.class, data, REQUEST_CODE);
                break;
            case R.id.bespoke_night_lamp:
                data = new Bundle();
                data.putParcelable("intent_bean", robotInfo);
                data.putString("intent_str", "night_light_status");
                IntentUtils.startActivityForResult(activity, DeviceBespokeAddActivity.class, data, REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed add leaves the picker open so another light can be chosen. A
        // successful one reports RESULT_OK to whatever opened this screen.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
