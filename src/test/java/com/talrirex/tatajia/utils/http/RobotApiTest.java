/*
 * Registers a QS60 robot owned by a signed-in test user in a fresh local cloud, asks RobotApi by
 * the thing's name whether it is online, sets the robot offline and asks again with the same
 * RobotApi instance.
 */
package com.talrirex.tatajia.utils.http;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talrirex.tatajia.TestApp;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.LocalCloud;

/** The data-post robot API's online check (the low-battery dock command is in fragment.NewsFragmentTest). */
@RunWith(RobolectricTestRunner.class)
public class RobotApiTest {

    @Test
    public void onlineCheckAnswersOnlineThenOffline() {
        LocalCloud cloud = TestApp.freshCloud();
        SpUtils.getInstance().saveLogin("5550108", "abc12345", "United States", "+1");
        // The owner is the identity of +15550108, the country code joined to the phone number
        // saved above.
        LocalCloud.Thing robot = cloud.addThing("QS60-0001", "QS60", cloud.identityId("+15550108"), "+15550108", "us-east-1");
        RobotApi api = new RobotApi();

        ResponseBean<Boolean> online = api.checkRobotOnline(robot.name);
        assertTrue(online.isOk());
        assertTrue(online.getObject());

        robot.robot.setOnline(false);
        assertFalse(api.checkRobotOnline(robot.name).getObject());
    }
}
