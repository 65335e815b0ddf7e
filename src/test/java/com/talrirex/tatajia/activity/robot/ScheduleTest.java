/*
 * Drives a robot's schedules under Robolectric against LocalCloud, starting from the robot's
 * detail screen. Each test signs in, registers the robot with seed schedule JSON objects, and
 * navigates from main through detail to the schedule list with openList. The app then reads,
 * toggles, deletes, adds or edits schedules, and the tests check both the shown rows and the JSON
 * the cloud keeps. setUp sets the default zone to Asia/Shanghai and tearDown restores it, so
 * stored UTC hours are shown eight hours later. stored and row flatten a stored schedule and a
 * shown row into short strings for comparisons.
 */
package com.talrirex.tatajia.activity.robot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import com.talrirex.tatajia.utils.auth.CloudApi;
import com.talrirex.tatajia.view.QwSwitchBtn;
import com.talrirex.tatajia.view.pullview.PullToRefreshSwipeMenuListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import standin.LocalCloud;

/** A robot's schedules, from its detail screen, against the local cloud; the device zone is UTC+8. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    /**
     * Used both to register the robot and as the key of its schedule list in the cloud.
     */
    private static final String THING = "tab-qs60s-0012";
    /**
     * Captured at construction, before setUp changes the default, so tearDown can restore it.
     */
    private final TimeZone saved = TimeZone.getDefault();
    private LocalCloud cloud;

    @Before
    public void setUp() {
        // UTC+8 with no daylight saving, so every conversion below is a fixed eight hours.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        cloud = TestApp.freshCloud();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void listShowsStoredSchedulesInDeviceZone() {
        // 20:15 UTC on flag 7 shows as 04:15 the next day, and the flag moves to 1, shown as Sun;
        // 01:05 on 2,3 stays on the same days, shown as Mon and Tue.
        DeviceBespokeActivity list = openList(auto("a1", "on", "7", 20, 15, "AutoClean"), auto("a2", "off", "2,3", 1, 5, "Standby"));
        assertEquals(2, rows(list).getCount());
        assertEquals("Open|04:15|Sun|true", row(list, 0));
        assertEquals("Off|09:05|Mon  Tue|false", row(list, 1));
        // Rows exist, so the empty view is hidden; after deletion it becomes visible.
        assertEquals(View.INVISIBLE, list.emptyView.getVisibility());
    }

    @Test
    public void switchOffAndOnIsKeptByCloud() {
        DeviceBespokeActivity list = openList(auto("a1", "on", "2,4", 1, 30, "AutoClean"));
        // getChildAt indexes the laid-out row views, here the first row.
        View sw = rows(list).getChildAt(0).findViewById(R.id.bespoke_btn_state);
        sw.performClick();
        assertTrue(TestApp.idleUntil(() -> stored(0).startsWith("off "), 5000));
        sw.performClick();
        assertTrue(TestApp.idleUntil(() -> stored(0).startsWith("on "), 5000));
        // The toggles change only Auto_OnOff; time, flags, count and status are kept.
        assertEquals("on 1:30 2,4 x2 AutoClean", stored(0));
    }

    @Test
    public void swipeMenuDeletesScheduleAndListEmpties() {
        DeviceBespokeActivity list = openList(auto("a1", "on", "2", 8, 0, "AutoClean"));
        ListView lv = rows(list);
        // Vertical middle of the first row, 5 px inside the list's right edge.
        float y = lv.getChildAt(0).getHeight() / 2f, right = lv.getWidth() - 5;
        touch(lv, MotionEvent.ACTION_DOWN, right, y);
        // Drags left in 20 px steps to 200 px to open the row's swipe menu.
        for (int dx = 20; dx <= 200; dx += 20) touch(lv, MotionEvent.ACTION_MOVE, right - dx, y);
        touch(lv, MotionEvent.ACTION_UP, right - 200, y);
        // Lets the menu finish opening before the tap.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // Taps at the right edge, where the opened menu now sits.
        touch(lv, MotionEvent.ACTION_DOWN, right, y);
        touch(lv, MotionEvent.ACTION_UP, right, y);
        // Waits until both the cloud's list and the screen's list are empty.
        assertTrue(TestApp.idleUntil(() -> cloud.lambdas.schedules.get(THING).isEmpty() && list.appointments.isEmpty(), 5000));
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());
        assertEquals(list.getString(R.string.bespoke_no), list.errorText.getText().toString());
    }

    @Test
    public void addWithPickersThenEditOffScheduleStaysOff() {
        // The seed is 02:00 UTC, shown as 10:00 local; its Standby status is read by the edit
        // screen as "Close".
        DeviceBespokeActivity list = openList(auto("off1", "on", "1", 2, 0, "Standby"));
        list.findViewById(R.id.title_right_ll).performClick();
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        DeviceBespokeAddActivity add = Robolectric.buildActivity(DeviceBespokeAddActivity.class, addIntent).setup().get();
        // Saving is refused until a time has been picked.
        assertFalse(add.findViewById(R.id.title_right_ll).isEnabled());
        // Midnight counts as a picked time.
        pickTime(add, 0, 0);
        assertTrue(add.findViewById(R.id.title_right_ll).isEnabled());
        // A second pick replaces the first.
        pickTime(add, 7, 45);
        add.findViewById(R.id.bespoke_rl_repeat).performClick();
        View repeat = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The clicks, ending with Confirm, leave Mon and Wed chosen, as the stored flags and the
        // row below show.
        for (String day : new String[]{"Tue", "Thu", "Fri", "Sat", "Sun", "Confirm"}) find(repeat, day).performClick();
        save(add);
        // 07:45 on Mon and Wed at UTC+8 is 23:45 UTC on Sun and Tue.
        assertEquals("on 23:45 1,3 x2 AutoClean", stored(1));
        // Hands the add result back by hand so the list reloads.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null);
        assertTrue(TestApp.idleUntil(() -> list.appointments.size() == 2, 5000));
        assertEquals("Open|07:45|Mon  Wed|true", row(list, 1));

        rows(list).performItemClick(rows(list).getChildAt(0), 0, 0);
        DeviceBespokeAddActivity edit = Robolectric.buildActivity(DeviceBespokeAddActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The edit screen opens with the stored schedule: "Close" at 02:00 UTC shown as 10:00.
        assertEquals("Close 10:00", text(edit, R.id.bespoke_txt_openTime02) + " " + text(edit, R.id.bespoke_txt_openTime));
        pickTime(edit, 22, 10);
        save(edit);
        // 22:10 local is 14:10 UTC on the same day, so the flag stays 1 and the status stays
        // Standby.
        assertEquals("on 14:10 1 x2 Standby", stored(0));
    }

    @Test
    public void bedLampScheduleCarriesLightAndColour() {
        DeviceBespokeActivity list = openList();
        // The lamp screen is opened with the robot the list received.
        Intent lampIntent = new Intent(list, BedLampBespokeActivity.class).putExtra("intent_bean", list.robotInfo);
        BedLampBespokeActivity lamp = Robolectric.buildActivity(BedLampBespokeActivity.class, lampIntent).setup().get();
        lamp.findViewById(R.id.bespoke_bg_lamp).performClick();
        Intent addIntent = shadowOf(lamp).getNextStartedActivity();
        DeviceBespokeAddActivity add = Robolectric.buildActivity(DeviceBespokeAddActivity.class, addIntent).setup().get();
        pickTime(add, 8, 0);
        // What the colour screen would answer (brightness, red, green, blue); the app has no colour screen.
        shadowOf(add).callOnActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("colors", new int[]{200, 3, 7, 7}));
        save(add);
        // 08:00 local is 00:00 UTC on the same day; the lamp schedule covers all seven days with
        // status "on".
        assertEquals("on 0:0 1,2,3,4,5,6,7 x2 on", stored(0));
        // Red, green and blue all under 10: those at the maximum are raised to 10.
        assertEquals("{\"color_red_value\":3,\"color_green_value\":10,\"color_blue_value\":10,\"rgb_light_status\":\"on\","
                + "\"working_status\":\"on\"}", desired(0).toString());
        shadowOf(lamp).receiveResult(addIntent, Activity.RESULT_OK, null);
        // After the add result, the lamp screen sets OK and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(lamp).getResultCode());
        assertTrue(lamp.isFinishing());
    }

    @Test
    public void onOffFromDesiredStateAndSwitchFromAutoOnOff() {
        JsonObject noShadow = auto("x", "on", "2", 9, 0, "AutoClean");
        // Without Thing_Shadow this entry is not listed, so five seeds give four rows.
        noShadow.remove("Thing_Shadow");
        DeviceBespokeActivity list = openList(auto("s", "ON", "2", 1, 0, "STANDBY"), auto("o", "Off", "2", 2, 0, "off"),
                auto("c", "on", "2", 3, 0, "SmartClean"), auto("e", "on", "2", 4, 0, ""), noShadow);
        assertEquals(4, rows(list).getCount());
        // The switch follows Auto_OnOff regardless of case ("ON" on, "Off" off); "STANDBY" and
        // "off" show as Off, "SmartClean" as Open.
        assertEquals("Off|09:00|Mon|true", row(list, 0));
        assertEquals("Off|10:00|Mon|false", row(list, 1));
        assertEquals("Open|11:00|Mon|true", row(list, 2));
        // An empty status leaves type and time blank and shows the days as "Not set".
        assertEquals("||Not set|true", row(list, 3));
    }

    @Test
    public void timeZoneConversionAndRepeatFlagShift() {
        TimeZone utc = TimeZone.getTimeZone("UTC"), east8 = TimeZone.getTimeZone("GMT+08:00"), west5 = TimeZone.getTimeZone("GMT-05:00");
        // The result is {hour, minute, day shift}: 02:00 at UTC+8 is 18:00 UTC the previous day,
        // hence -1.
        assertArrayEquals(new int[]{18, 0, -1}, TimeUtils.convertTimeBetween(2, 0, east8, utc));
        assertArrayEquals(new int[]{4, 15, 1}, TimeUtils.convertTimeBetween(20, 15, utc, east8));
        // 23:30 at UTC-5 is 04:30 UTC the next day, hence +1.
        assertArrayEquals(new int[]{4, 30, 1}, TimeUtils.convertTimeBetween(23, 30, west5, utc));
        assertArrayEquals(new int[]{0, 0, 0}, TimeUtils.convertTimeBetween(8, 0, east8, utc));
        // The offset sent with a schedule follows the zone, also when its short name has no sign.
        Map<String, Object> offset = new HashMap<>();
        TimeZone.setDefault(utc);
        CloudApi.putTimezoneOffset(offset, true);
        assertEquals(0, offset.get("offset_hours"));
        // Days wrap within 1..7 and come back sorted: "1,7" shifted -1 gives 7 and 6, returned as
        // "6,7".
        assertEquals("6,7", TimeUtils.shiftWeekdays("1,7", -1));
        assertEquals("1,2", TimeUtils.shiftWeekdays("7,1", 1));
        // A zero shift returns the flags unchanged, including their order.
        assertEquals("3,1", TimeUtils.shiftWeekdays("3,1", 0));
    }

    /** Signs in, registers the robot with these stored schedules, and goes main → robot detail → schedules. */
    private DeviceBespokeActivity openList(JsonObject... autos) {
        // Returns the intent that opens the main screen for the signed-in user.
        Intent mainIntent = TestApp.signIn("5550012", "abc12345");
        cloud.addThing(THING, "tab-qs60s", cloud.identityId("+15550012"), "+15550012", "us-east-1");
        // A mutable list the cloud can change as the app edits schedules; Arrays.asList alone is
        // fixed-size.
        cloud.lambdas.schedules.put(THING, new CopyOnWriteArrayList<>(Arrays.asList(autos)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        Intent[] detail = new Intent[1];
        // Each poll clicks the detail button and pops the intent it started, until the robot it
        // carries is admin and online; before the button exists, the poll returns false.
        assertTrue(TestApp.idleUntil(() -> {
            View open = main.findViewById(R.id.robot_img_detail);
            if (open == null) return false;
            open.performClick();
            RobotInfo r = (detail[0] = shadowOf(main).getNextStartedActivity()).getParcelableExtra("intent_bean");
            return RobotUtils.isAdmin(r) && RobotUtils.isOnline(r.getContact());
        }, 15000));
        SRobotDetailActivity robot = Robolectric.buildActivity(SRobotDetailActivity.class, detail[0]).setup().get();
        View row = robot.findViewById(R.id.robotDetail_rl_bespoke);
        // The schedule row must be shown and enabled for this robot.
        assertTrue(row.getVisibility() == View.VISIBLE && row.isEnabled());
        row.performClick();
        DeviceBespokeActivity list = Robolectric.buildActivity(DeviceBespokeActivity.class, shadowOf(robot).getNextStartedActivity()).setup().get();
        // Waits for the error text to hold the no-schedule string, then runs the looper 200 ms
        // more before rows are read.
        assertTrue(TestApp.idleUntil(() -> list.getString(R.string.bespoke_no).contentEquals(list.errorText.getText()), 5000));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return list;
    }

    private static JsonObject auto(String id, String onOff, String flag, int hour, int minute, String status) {
        // Gson's parseString is lenient, so unquoted keys and single quotes are accepted;
        // Repeat_Times is always 2.
        return JsonParser.parseString(String.format("{Auto_Id:'%s',Auto_OnOff:'%s',Repeat_Times:2,Repeat_Flag:'%s',Auto_Hour:%d,Auto_Minute:%d,"
                + "Thing_Shadow:{state:{desired:{working_status:'%s'}}}}", id, onOff, flag, hour, minute, status)).getAsJsonObject();
    }

    private JsonObject desired(int i) {
        // Path of the desired state in schedule i's Thing_Shadow.
        return cloud.lambdas.schedules.get(THING).get(i).getAsJsonObject("Thing_Shadow").getAsJsonObject("state").getAsJsonObject("desired");
    }

    /** The stored schedule as "on/off hour:minute flags xTimes working_status". */
    private String stored(int i) {
        JsonObject a = cloud.lambdas.schedules.get(THING).get(i);
        // Hour, minute and count print as JSON numbers without padding, and strings are read with
        // getAsString to drop quotes, e.g. "on 1:30 2,4 x2 AutoClean".
        return a.get("Auto_OnOff").getAsString() + " " + a.get("Auto_Hour") + ":" + a.get("Auto_Minute") + " " + a.get("Repeat_Flag").getAsString()
                + " x" + a.get("Repeat_Times") + " " + desired(i).get("working_status").getAsString();
    }

    private static ListView rows(DeviceBespokeActivity list) {
        // The pull-to-refresh wrapper holds the actual ListView.
        return ((PullToRefreshSwipeMenuListView) list.findViewById(R.id.bespoke_listView)).getRefreshableView();
    }

    /** A shown row as "type|time|days|switch". */
    private static String row(DeviceBespokeActivity list, int position) {
        // position counts laid-out row views, not adapter positions.
        View row = rows(list).getChildAt(position);
        return text(row, R.id.bespoke_txt_type) + "|" + text(row, R.id.bespoke_txt_time) + "|" + text(row, R.id.bespoke_txt_day)
                + "|" + ((QwSwitchBtn) row.findViewById(R.id.bespoke_btn_state)).isChecked();
    }

    private static String text(Object in, int id) {
        // Looks the id up in either an activity or a view.
        return ((TextView) (in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id))).getText().toString();
    }

    /** Opens the time picker from the on/off row, turns it to hour:minute and confirms. */
    private static void pickTime(DeviceBespokeAddActivity add, int hour, int minute) {
        add.findViewById(R.id.bespoke_rl_open).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Finds the first TimePicker by class, then the button by its "Confirm" text.
        TimePicker picker = (TimePicker) find(dialog, TimePicker.class);
        picker.setHour(hour);
        picker.setMinute(minute);
        find(dialog, "Confirm").performClick();
    }

    private static void save(DeviceBespokeAddActivity add) {
        add.findViewById(R.id.title_right_ll).performClick();
        // Waits for the add screen to finish, then requires its OK result.
        assertTrue(TestApp.idleUntil(add::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    /** The first view under root that has this text (a String) or is of this class. */
    private static View find(View root, Object what) {
        // Depth-first: root itself is tested first; a Class matches by type, anything else by
        // exact TextView text.
        if (what instanceof Class ? ((Class<?>) what).isInstance(root)
                : root instanceof TextView && what.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), what);
            if (v != null) return v;
        }
        // null when nothing in the tree matches.
        return null;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time equals event time for each event, with meta state 0; the event is recycled
        // once dispatched.
        MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(ev);
        ev.recycle();
    }
}
