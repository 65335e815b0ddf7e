package com.talrirex.tatajia.activity.robot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.TestApp;
import com.talrirex.tatajia.activity.MainActivity;
import com.talrirex.tatajia.activity.simple.SRobotDetailActivity;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.TimeUtils;
import com.talrirex.tatajia.view.QwSwitchBtn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import standin.LocalCloud;

/** B1–B5: a robot's schedules from its detail screen, against the local cloud (device zone UTC+8). */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    private static final String THING = "tab-qs60s-0012";
    private final TimeZone saved = TimeZone.getDefault();
    private LocalCloud cloud;

    @Before
    public void setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        cloud = TestApp.freshCloud();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void b1ListShowsStoredSchedulesInDeviceZone() {
        DeviceBespokeActivity list = openList(auto("a1", "on", "7", 20, 15, "AutoClean"), auto("a2", "off", "2,3", 1, 5, "Standby"));
        assertEquals(2, rows(list).getCount());
        assertRow(list, 0, "Open", "04:15", "Sun", true);
        assertRow(list, 1, "Off", "09:05", "Mon  Tue", false);
        assertEquals(View.INVISIBLE, list.emptyView.getVisibility());
    }

    @Test
    public void b2SwitchOffAndOnIsKeptByCloud() {
        DeviceBespokeActivity list = openList(auto("a1", "on", "2,4", 1, 30, "AutoClean"));
        QwSwitchBtn sw = row(list, 0).findViewById(R.id.bespoke_btn_state);
        sw.performClick();
        assertTrue(TestApp.idleUntil(() -> "off".equals(stored(0).get("Auto_OnOff").getAsString()), 5000));
        sw.performClick();
        assertTrue(TestApp.idleUntil(() -> "on".equals(stored(0).get("Auto_OnOff").getAsString()), 5000));
        JsonObject a = stored(0);
        assertEquals("a1 1 30 2,4 AutoClean", a.get("Auto_Id").getAsString() + " " + a.get("Auto_Hour") + " " + a.get("Auto_Minute")
                + " " + a.get("Repeat_Flag").getAsString() + " " + desired(a).get("working_status").getAsString());
    }

    @Test
    public void b3SwipeMenuDeletesScheduleAndListEmpties() {
        DeviceBespokeActivity list = openList(auto("a1", "on", "2", 8, 0, "AutoClean"));
        ListView lv = rows(list);
        View row = row(list, 0);
        float y = row.getTop() + row.getHeight() / 2f, right = lv.getWidth() - 5;
        touch(lv, MotionEvent.ACTION_DOWN, right, y);
        for (int dx = 20; dx <= 200; dx += 20) touch(lv, MotionEvent.ACTION_MOVE, right - dx, y);
        touch(lv, MotionEvent.ACTION_UP, right - 200, y);
        TestApp.idleUntil(() -> false, 400);
        touch(lv, MotionEvent.ACTION_DOWN, right, y);
        touch(lv, MotionEvent.ACTION_UP, right, y);
        assertTrue(TestApp.idleUntil(() -> cloud.lambdas.schedules.get(THING).isEmpty() && list.appointments.isEmpty(), 5000));
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());
        assertEquals(list.getString(R.string.bespoke_no), list.errorText.getText().toString());
    }

    @Test
    public void b4AddWithPickersThenEditOffScheduleStaysOff() {
        DeviceBespokeActivity list = openList(auto("off1", "on", "1", 2, 0, "Standby"));
        list.findViewById(R.id.title_right_ll).performClick();
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        DeviceBespokeAddActivity add = Robolectric.buildActivity(DeviceBespokeAddActivity.class, addIntent).setup().get();
        pickTime(add, 7, 45);
        add.findViewById(R.id.bespoke_rl_repeat).performClick();
        Dialog repeat = ShadowDialog.getLatestDialog();
        for (String day : new String[]{"Tue", "Thu", "Fri", "Sat", "Sun"}) find(repeat.getWindow().getDecorView(), day).performClick();
        find(repeat.getWindow().getDecorView(), "Confirm").performClick();
        add.findViewById(R.id.title_right_ll).performClick();
        assertTrue(TestApp.idleUntil(add::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        JsonObject a = stored(1);
        // 07:45 Mon+Wed at UTC+8 is 23:45 UTC on Sun+Tue.
        assertEquals("on 23 45 1,3 2 AutoClean", a.get("Auto_OnOff").getAsString() + " " + a.get("Auto_Hour") + " " + a.get("Auto_Minute")
                + " " + a.get("Repeat_Flag").getAsString() + " " + a.get("Repeat_Times") + " " + desired(a).get("working_status").getAsString());
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null);
        assertTrue(TestApp.idleUntil(() -> list.appointments.size() == 2, 5000));
        assertRow(list, 1, "Open", "07:45", "Mon  Wed", true);

        rows(list).performItemClick(row(list, 0), 0, 0);
        DeviceBespokeAddActivity edit = Robolectric.buildActivity(DeviceBespokeAddActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Close", ((TextView) edit.findViewById(R.id.bespoke_txt_openTime02)).getText().toString());
        assertEquals("10:00", ((TextView) edit.findViewById(R.id.bespoke_txt_openTime)).getText().toString());
        pickTime(edit, 22, 10);
        edit.findViewById(R.id.title_right_ll).performClick();
        assertTrue(TestApp.idleUntil(edit::isFinishing, 5000));
        a = stored(0);
        assertEquals("off1 14 10 1 Standby", a.get("Auto_Id").getAsString() + " " + a.get("Auto_Hour") + " " + a.get("Auto_Minute")
                + " " + a.get("Repeat_Flag").getAsString() + " " + desired(a).get("working_status").getAsString());
    }

    @Test
    public void b5BedLampScheduleCarriesLightAndColour() {
        DeviceBespokeActivity list = openList();
        Bundle b = new Bundle();
        b.putParcelable("intent_bean", list.robotInfo);
        BedLampBespokeActivity lamp = Robolectric.buildActivity(BedLampBespokeActivity.class, new Intent(list, BedLampBespokeActivity.class).putExtras(b)).setup().get();
        lamp.findViewById(R.id.bespoke_bg_lamp).performClick();
        Intent addIntent = shadowOf(lamp).getNextStartedActivity();
        assertEquals("rgb_light_status", addIntent.getStringExtra("intent_str"));
        DeviceBespokeAddActivity add = Robolectric.buildActivity(DeviceBespokeAddActivity.class, addIntent).setup().get();
        pickTime(add, 8, 0);
        // The colour screen's answer (brightness, red, green, blue); no colour screen exists in the app.
        shadowOf(add).callOnActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("colors", new int[]{200, 3, 7, 7}));
        add.findViewById(R.id.title_right_ll).performClick();
        assertTrue(TestApp.idleUntil(add::isFinishing, 5000));
        JsonObject d = desired(stored(0));
        // Channels all under 10: those at the maximum are raised to 10.
        assertEquals("on on 3 10 10", d.get("working_status").getAsString() + " " + d.get("rgb_light_status").getAsString() + " "
                + d.get("color_red_value") + " " + d.get("color_green_value") + " " + d.get("color_blue_value"));
        assertFalse(d.has("main_light_status") || d.has("night_light_status"));
        assertEquals(0, stored(0).get("Auto_Hour").getAsInt());
        shadowOf(lamp).receiveResult(addIntent, Activity.RESULT_OK, null);
        assertTrue(lamp.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lamp).getResultCode());
    }

    @Test
    public void onOffFromDesiredStateAndSwitchFromAutoOnOff() {
        JsonObject noShadow = auto("x", "on", "2", 9, 0, "AutoClean");
        noShadow.remove("Thing_Shadow");
        DeviceBespokeActivity list = openList(auto("s", "ON", "2", 1, 0, "STANDBY"), auto("o", "Off", "2", 2, 0, "off"),
                auto("c", "on", "2", 3, 0, "SmartClean"), auto("e", "on", "2", 4, 0, ""), noShadow);
        assertEquals(4, rows(list).getCount());
        assertRow(list, 0, "Off", "09:00", "Mon", true);
        assertRow(list, 1, "Off", "10:00", "Mon", false);
        assertRow(list, 2, "Open", "11:00", "Mon", true);
        assertRow(list, 3, "", "", "Not set", true);
    }

    @Test
    public void timeZoneConversionAndRepeatFlagShift() {
        TimeZone utc = TimeZone.getTimeZone("UTC"), east8 = TimeZone.getTimeZone("GMT+08:00"), west5 = TimeZone.getTimeZone("GMT-05:00");
        assertArrayEquals(new int[]{18, 0, -1}, TimeUtils.convertTimeBetween(2, 0, east8, utc));
        assertArrayEquals(new int[]{4, 15, 1}, TimeUtils.convertTimeBetween(20, 15, utc, east8));
        assertArrayEquals(new int[]{4, 30, 1}, TimeUtils.convertTimeBetween(23, 30, west5, utc));
        assertArrayEquals(new int[]{8, 0, 0}, TimeUtils.convertTimeBetween(13, 0, utc, west5));
        assertArrayEquals(new int[]{0, 0, 0}, TimeUtils.convertTimeBetween(8, 0, east8, utc));
        assertArrayEquals(new int[]{23, 45, -1}, TimeUtils.convertTime(7, 45));
        assertEquals("6,7", TimeUtils.shiftWeekdays("1,7", -1));
        assertEquals("1,2", TimeUtils.shiftWeekdays("7,1", 1));
        assertEquals("3,1", TimeUtils.shiftWeekdays("3,1", 0));
        assertEquals("", TimeUtils.shiftWeekdays("", 1));
    }

    // ---- support

    /** Sign in, register the robot with the given stored schedules, and go main → detail → schedules. */
    private DeviceBespokeActivity openList(JsonObject... autos) {
        Intent mainIntent = TestApp.signIn("5550012", "abc12345");
        cloud.addThing(THING, "tab-qs60s", cloud.identityId("+15550012"), "+15550012", "us-east-1");
        cloud.lambdas.schedules.put(THING, new java.util.concurrent.CopyOnWriteArrayList<>(Arrays.asList(autos)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        Intent[] detail = new Intent[1];
        assertTrue(TestApp.idleUntil(() -> {
            View open = main.findViewById(R.id.robot_img_detail);
            if (open == null) return false;
            open.performClick();
            detail[0] = shadowOf(main).getNextStartedActivity();
            RobotInfo r = detail[0].getParcelableExtra("intent_bean");
            return RobotUtils.isAdmin(r) && RobotUtils.isOnline(r.getContact());
        }, 15000));
        SRobotDetailActivity robot = Robolectric.buildActivity(SRobotDetailActivity.class, detail[0]).setup().get();
        View row = robot.findViewById(R.id.robotDetail_rl_bespoke);
        assertTrue(row.getVisibility() == View.VISIBLE && row.isEnabled());
        row.performClick();
        DeviceBespokeActivity list = Robolectric.buildActivity(DeviceBespokeActivity.class, shadowOf(robot).getNextStartedActivity()).setup().get();
        String none = list.getString(R.string.bespoke_no);
        assertTrue(TestApp.idleUntil(() -> none.contentEquals(list.errorText.getText()), 5000));
        TestApp.idleUntil(() -> false, 200);
        return list;
    }

    private static JsonObject auto(String id, String onOff, String flag, int hour, int minute, String status) {
        return JsonParser.parseString("{\"Auto_Id\":\"" + id + "\",\"Auto_OnOff\":\"" + onOff + "\",\"Repeat_Times\":2,\"Repeat_Flag\":\"" + flag
                + "\",\"Auto_Hour\":" + hour + ",\"Auto_Minute\":" + minute + ",\"Thing_Shadow\":{\"state\":{\"desired\":{\"working_status\":\""
                + status + "\"}}}}").getAsJsonObject();
    }

    private JsonObject stored(int i) {
        return cloud.lambdas.schedules.get(THING).get(i);
    }

    private static JsonObject desired(JsonObject auto) {
        return auto.getAsJsonObject("Thing_Shadow").getAsJsonObject("state").getAsJsonObject("desired");
    }

    private static ListView rows(DeviceBespokeActivity list) {
        return ((com.talrirex.tatajia.view.pullview.PullToRefreshSwipeMenuListView) list.findViewById(R.id.bespoke_listView)).getRefreshableView();
    }

    private static View row(DeviceBespokeActivity list, int position) {
        ListView lv = rows(list);
        return lv.getChildAt(position + lv.getHeaderViewsCount() - lv.getFirstVisiblePosition());
    }

    private static void assertRow(DeviceBespokeActivity list, int position, String type, String time, String days, boolean on) {
        View row = row(list, position);
        assertEquals(type + "|" + time + "|" + days + "|" + on,
                text(row, R.id.bespoke_txt_type) + "|" + text(row, R.id.bespoke_txt_time) + "|" + text(row, R.id.bespoke_txt_day)
                        + "|" + ((QwSwitchBtn) row.findViewById(R.id.bespoke_btn_state)).isChecked());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the time picker from the "open" row, turns it to hour:minute and confirms. */
    private static void pickTime(DeviceBespokeAddActivity add, int hour, int minute) {
        add.findViewById(R.id.bespoke_rl_open).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TimePicker picker = all(dialog, TimePicker.class).get(0);
        picker.setHour(hour);
        picker.setMinute(minute);
        find(dialog, "Confirm").performClick();
    }

    private static View find(View root, String text) {
        for (TextView v : all(root, TextView.class)) if (text.contentEquals(v.getText())) return v;
        throw new AssertionError("no view with text " + text);
    }

    private static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), type));
        return out;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(ev);
        ev.recycle();
    }
}
