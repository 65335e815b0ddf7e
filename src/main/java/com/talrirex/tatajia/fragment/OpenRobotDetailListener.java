/*
 * Opens the robot detail screen for one robot when its detail icon is clicked. The robot goes in
 * as a parcelable under intent_bean, the same key that openChat in RobotListFragment uses.
 */
package com.talrirex.tatajia.fragment;

import android.os.Bundle;
import android.view.View;

import com.talrirex.tatajia.activity.simple.SRobotDetailActivity;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.utils.IntentUtils;

class OpenRobotDetailListener implements View.OnClickListener {

    final RobotInfo robot;
    final RobotListFragment.RobotAdapter adapter;

    OpenRobotDetailListener(RobotListFragment.RobotAdapter robotAdapter, RobotInfo RobotInfo) {
        adapter = robotAdapter;
        robot = RobotInfo;
    }

    public void onClick(View view) {
        // A new Bundle is built on each click, carrying the robot that was bound when this
        // listener was created.
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_bean", robot);
        IntentUtils.openActivity(adapter.context,
                SRobotDetailActivity.class, bundle);
    }
}
