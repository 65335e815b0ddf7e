package com.talrirex.tatajia.utils.http;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talrirex.tatajia.TestApp;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.protocol.RobotWorkStatus;
import com.talrirex.tatajia.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.LocalCloud;

/** X4: the data-post robot API: online check and the low-battery "back to dock" command. */
@RunWith(RobolectricTestRunner.class)
public class RobotApiTest {

    @Test
    public void onlineCheckAndDockCommandReachTheRobot() {
        LocalCloud cloud = TestApp.freshCloud();
        SpUtils.getInstance().saveLogin("5550108", "abc12345", "United States", "+1");
        LocalCloud.Thing robot = cloud.addThing("QS60-0001", "QS60", cloud.identityId("+15550108"), "+15550108", "us-east-1");
        RobotApi api = new RobotApi();

        ResponseBean<Boolean> online = api.checkRobotOnline(robot.name);
        assertTrue(online.isOk());
        assertTrue(online.getObject());

        // what NewsFragment's low-battery message runs (CleanChargeTask): send the robot to its dock
        assertTrue(api.sendSubCommand(robot.name, RobotWorkStatus.ROBOT_CTRL_CLEAN_CHARGE).isOk());
        assertTrue(TestApp.idleUntil(() -> "Backcharging".equals(cloud.reported(robot.name).get("working_status").getAsString()), 5000));

        robot.robot.setOnline(false);
        assertFalse(api.checkRobotOnline(robot.name).getObject());
        assertFalse(api.checkRobotOnline("QS60-unknown").getObject());
    }
}
