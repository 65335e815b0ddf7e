/*
 * Tests the firmware flow that starts at the robot detail screen. The detail's check row opens
 * SRobotVersionActivity, and that screen's button either refuses with a dialog or starts
 * RobotVersionStateActivity, which follows the upgrade. Most tests register the robot with
 * firmware 1.0.0 and give the cloud 1.1.0 for TS60H, so the version check finds an upgrade. Robot
 * reports are sent through robot(), and progress comes from the robot's upgradeStepMillis or from
 * reports the test sends itself. The last test starts SRobotVersionStateActivity directly to check
 * the notification posted when it is left.
 */
package com.talrirex.tatajia.activity.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.TestApp;
import com.talrirex.tatajia.activity.SplashActivity;
import com.talrirex.tatajia.activity.robot.RobotVersionStateActivity;
import com.talrirex.tatajia.model.lambda.UpVersionResult;
import com.talrirex.tatajia.utils.PushNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import standin.Robot;

/** Firmware check and upgrade from the detail screen; the version and upgrade-button rules. */
@RunWith(RobolectricTestRunner.class)
public class RobotFirmwareTest extends RobotDetailBase {

    SRobotVersionActivity openVersion(SRobotDetailActivity d) {
        // The check row is clickable only for the admin, and list(…, null) makes ME the admin.
        d.findViewById(R.id.robotDetail_rl_check).performClick();
        SRobotVersionActivity v = follow(d, SRobotVersionActivity.class);
        return v;
    }

    Robot robot() {
        // This robot exists only after list() has registered THING.
        return cloud.things.get(THING).robot;
    }

    /** A robot report, as the robot sends it. */
    void report(String status, int battery, boolean online) {
        JsonObject r = new JsonObject();
        r.addProperty("working_status", status);
        r.addProperty("battery_level", battery);
        // connected is sent as the string "true" or "false", not as a JSON boolean.
        r.addProperty("connected", online ? "true" : "false");
        robot().report(r);
    }

    static int background(Activity a) {
        // The upgrade button's colour shows whether it is enabled. The cast expects a plain colour
        // background.
        return ((ColorDrawable) a.findViewById(R.id.checkVersion_txt_check).getBackground()).getColor();
    }

    @Test
    public void firmwareCheckShowsVersionsDotAndButton() {
        list("1.0.0", null);
        // The cloud now offers 1.1.0 while the robot runs 1.0.0, so the detail screen shows the
        // red-dot hint.
        cloud.lambdas.setFirmware("TS60H", "1.1.0", "http://fw/1", "http://fw/2");
        SRobotDetailActivity d = openDetail();
        assertEquals("1.0.0", text(d, R.id.robotDetail_txt_num));
        assertEquals(View.VISIBLE, d.findViewById(R.id.robotDetail_hint_point).getVisibility());
        SRobotVersionActivity v = openVersion(d);
        assertEquals(v.getString(R.string.version_old, "1.0.0"), text(v, R.id.checkVersion_txt_info));
        assertEquals(v.getString(R.string.version_new, "1.1.0"), text(v, R.id.checkVersion_txt_version));
        assertEquals(View.VISIBLE, v.findViewById(R.id.checkVersion_view_version).getVisibility());
        // The accent background is the enabled colour that upgradeButtonRule checks as well.
        assertEquals(v.getColor(R.color.colorAccent), background(v));
    }

    /** Enabled only online and (charging, or standby above 50 %); a refused tap explains why. */
    @Test
    public void upgradeButtonRule() {
        list("1.0.0", null);
        cloud.lambdas.setFirmware("TS60H", "1.1.0", "u1", "u2");
        SRobotVersionActivity v = openVersion(openDetail());
        // Each row holds status, battery, online and expected enabled state. Standby at 51 is
        // enabled but at 50 is not, so standby needs strictly more than 50. Pilecharging and
        // Chargedone at 5 are enabled because the robot is charging. Cleaning at 100 is not
        // enabled, and neither is Standby at 100 while offline.
        Object[][] cases = {{"Standby", 51, true, true}, {"Standby", 50, true, false}, {"Pilecharging", 5, true, true},
                {"Cleaning", 100, true, false}, {"Chargedone", 5, true, true}, {"Standby", 100, false, false}};
        for (Object[] c : cases) {
            report((String) c[0], (Integer) c[1], (Boolean) c[2]);
            // The expected background is the accent colour when enabled and the note-title colour
            // when refused.
            int colour = v.getColor((Boolean) c[3] ? R.color.colorAccent : R.color.robot_note_title_txt_color);
            // The failure message names the case, for example "Standby 50 true".
            assertTrue(c[0] + " " + c[1] + " " + c[2], TestApp.idleUntil(() -> background(v) == colour, 5000));
            assertEquals(c[3], v.canUpgrade());
        }
        // The last case left the robot offline, so this tap must be refused.
        v.findViewById(R.id.checkVersion_txt_check).performClick();
        // Nothing is started; instead the latest dialog explains the refusal with can_not_update.
        assertNull(shadowOf(v).getNextStartedActivity());
        TextView why = ShadowDialog.getLatestDialog().findViewById(R.id.tv_1);
        assertEquals(v.getString(R.string.can_not_update), why.getText().toString());
    }

    RobotVersionStateActivity startUpgrade(SRobotVersionActivity v) {
        v.findViewById(R.id.checkVersion_txt_check).performClick();
        return follow(v, RobotVersionStateActivity.class);
    }

    @Test
    public void upgradeShowsProgressAndResult() {
        list("1.0.0", null);
        cloud.lambdas.setFirmware("TS60H", "1.1.0", "http://fw/1", "http://fw/2");
        // At 300 ms a step, the robot passes through its progress steps within the 10 s wait.
        robot().upgradeStepMillis = 300;
        SRobotDetailActivity d = openDetail();
        SRobotVersionActivity v = openVersion(d);
        RobotVersionStateActivity s = startUpgrade(v);
        // The set keeps each progress text once, in the order it was first seen, so a failure
        // prints the progression.
        Set<String> seen = new LinkedHashSet<>();
        assertTrue(TestApp.idleUntil(() -> {
            seen.add(text(s, R.id.txt_time_remaining));
            // The state image appears only when the upgrade has finished.
            return s.findViewById(R.id.checkVersion_img_state).getVisibility() == View.VISIBLE;
        }, 10000));
        assertTrue(seen.toString(), seen.containsAll(java.util.Arrays.asList("25%", "50%", "75%")));
        assertEquals(s.getString(R.string.version_update_yes), text(s, R.id.checkVersion_txt_update));
        // A finished upgrade also updates the cloud's record of the robot's firmware.
        assertEquals("1.1.0", cloud.things.get(THING).firmware);
        s.findViewById(R.id.checkVersion_txt_check).performClick();
        assertTrue(s.isFinishing());
        // Robolectric does not route results between separately built activities, so the result is
        // handed to the version screen with the intent it started. The version screen then
        // finishes and the detail screen reloads.
        shadowOf(v).receiveResult(shadowOf(v).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(v.isFinishing());
        assertTrue(TestApp.idleUntil(() -> "1.1.0".equals(text(d, R.id.robotDetail_txt_num)), 10000));
        // With both versions at 1.1.0 the hint dot is hidden.
        assertEquals(View.GONE, d.findViewById(R.id.robotDetail_hint_point).getVisibility());
    }

    /** The upgrade screen's classes are instrumented so that their System.currentTimeMillis() follows the looper's clock. */
    @Test
    @Config(instrumentedPackages = "com.talrirex.tatajia.activity.robot")
    public void upgradeWithoutResultTimesOutAfterEightMinutes() {
        list("1.0.0", null);
        cloud.lambdas.setFirmware("TS60H", "1.1.0", "u1", "u2");
        // An hour per step keeps the robot from advancing on its own, so only the report below
        // moves the progress.
        robot().upgradeStepMillis = TimeUnit.HOURS.toMillis(1);
        RobotVersionStateActivity s = startUpgrade(openVersion(openDetail()));
        JsonObject r = new JsonObject();
        r.addProperty("working_status", "upgrading_download_wifi");
        r.addProperty("current_status_percentage", 10);
        robot().report(r);
        assertTrue(TestApp.idleUntil(() -> "10%".equals(text(s, R.id.txt_time_remaining)), 5000));
        // Seven minutes pass on the looper's clock with no time-out dialog showing yet.
        ShadowLooper.idleMainLooper(7, TimeUnit.MINUTES);
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(before == null || !before.isShowing());
        // Another 70 s brings the total to 8 min 10 s, past the eight-minute limit, so the
        // time-out dialog appears.
        ShadowLooper.idleMainLooper(70, TimeUnit.SECONDS);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_1);
        assertEquals(s.getString(R.string.upgrade_time_out), title.getText().toString());
    }

    /**
     * Nothing in the app starts SRobotVersionStateActivity; it is started here with the extras its
     * sibling RobotVersionStateActivity gets, the check answer read as UpVersionResult. Leaving it
     * while the robot is still upgrading posts the upgrade notification, which opens SplashActivity.
     */
    @Test
    public void leavingUnfinishedUpgradePostsNotification() {
        list("1.0.0", null);
        cloud.lambdas.setFirmware("TS60H", "1.1.0", "u1", "u2");
        // An hour per step keeps the robot upgrading when the screen is destroyed below.
        robot().upgradeStepMillis = TimeUnit.HOURS.toMillis(1);
        SRobotDetailActivity d = openDetail();
        // The version-detection lambda's answer is read as UpVersionResult, the type of the
        // intent_robot_bean extra.
        String answer = cloud.invoke("Tatajia_Thing_Upgrade_Version_Detection", "{\"Thing_Name\":\"" + THING + "\"}");
        Intent intent = new Intent(d, SRobotVersionStateActivity.class)
                .putExtra("intent_bean", (android.os.Parcelable) d.robotInfo)
                .putExtra("intent_robot_bean", new Gson().fromJson(answer, UpVersionResult.class))
                .putExtra("intent_str", "1.0.0");
        ActivityController<SRobotVersionStateActivity> state = Robolectric.buildActivity(SRobotVersionStateActivity.class, intent).setup();
        // Once the message bus has delivered its messages, the upgrade command with the new
        // firmware version must have been published on the robot's notify topic.
        cloud.awaitBus();
        assertTrue(cloud.published.stream().anyMatch(p -> p.startsWith("Tatajia/device_change/notify/TS60H/" + THING + " ")
                && p.contains("\"Firmware_Version\":\"1.1.0\"")));
        NotificationManager nm = (NotificationManager) d.getSystemService(Context.NOTIFICATION_SERVICE);
        // No upgrade notification exists while the state screen is open.
        assertNull(shadowOf(nm).getNotification(PushNotifier.UPGRADE_ID));
        // The screen is left by pausing, stopping and destroying it while the upgrade is still
        // running.
        state.pause().stop().destroy();
        Notification n = shadowOf(nm).getNotification(PushNotifier.UPGRADE_ID);
        assertNotNull(n);
        assertEquals(d.getString(R.string.version_update_ing), shadowOf(n).getContentText().toString());
        // The notification's content intent opens SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
