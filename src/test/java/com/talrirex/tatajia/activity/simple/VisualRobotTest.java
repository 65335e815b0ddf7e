/*
 * Tests VisualRobotActivity against the local cloud. open() signs in, registers THING with an
 * optional reported state and starts the list until it subscribes to the account's keep-alive
 * topic. It then starts the control screen with a hand-built RobotInfo and waits for the first map
 * frame. Commands are checked on the cloud side through the shadow's reported and desired parts
 * and the accepted updates that sentStatuses() collects. The screen side is checked through texts,
 * icons and private drawing fields read by reflection. After a command the screen keeps its own
 * state for 5 s, so tests call pass() to advance the main looper before expecting reported values
 * on screen.
 */
package com.talrirex.tatajia.activity.simple;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.TestApp;
import com.talrirex.tatajia.activity.MainActivity;
import com.talrirex.tatajia.activity.simple.visual.LaserShape;
import com.talrirex.tatajia.activity.simple.visual.TrackData;
import com.talrirex.tatajia.model.Contact;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.model.RobotStatus;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.auth.IotManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.LocalCloud;
import standin.Robot;

/** The control screen of one robot of the local cloud, opened as the robot list opens it. */
@RunWith(RobolectricTestRunner.class)
public class VisualRobotTest {
    /**
     * This robot has subtype "tab-ts60h", which also appears in the topics checked below.
     */
    static final String THING = "tab-ts60h-0001";
    LocalCloud cloud;
    Robot robot;
    VisualRobotActivity a;
    ActivityController<MainActivity> list;
    ActivityController<VisualRobotActivity> screen;

    /** Closes both screens and stops the cloud, then lets the main thread deliver what is queued (EventBus's
     *  main-thread poster stays stuck for later tests if one of its posts is dropped with the looper's queue). */
    @After
    public void close() {
        LocalCloud.reset();
        // The controllers are null when open() failed before creating them.
        for (ActivityController<?> c : new ActivityController<?>[]{screen, list}) if (c != null) c.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    /** Signs in, registers a robot with the given reported state and opens its control screen with the list's intent. */
    void open(String reported) {
        cloud = TestApp.freshCloud();
        IotManager.releaseInstance(true); // no MQTT client of an earlier test's cloud
        Intent main = TestApp.signIn("5550010", "abc12345");
        // The handle to the cloud's robot, used to send reports and read the walls it holds.
        robot = cloud.addThing(THING, "tab-ts60h", cloud.identityId("+15550010"), "+15550010", "us-east-1").robot;
        list = Robolectric.buildActivity(MainActivity.class, main).setup();
        await(() -> cloud.isSubscribed("Tatajia/keep/alive/notify/+15550010")); // connected, as when the list shows
        // The report is sent after the list has connected and before the control screen opens, so
        // the screen finds it in the shadow.
        if (reported != null) robot.report(JsonParser.parseString(reported).getAsJsonObject());
        // The RobotInfo the list would pass is built by hand and sent as the intent_bean extra.
        RobotInfo info = new RobotInfo();
        Contact contact = new Contact(THING);
        contact.setName(THING);
        contact.setStatus(500);
        info.setContact(contact);
        info.setmRobotStatus(new RobotStatus());
        info.setThing_Name(THING);
        info.setSub_type("tab-ts60h");
        info.setIsAwsRobot(true);
        Intent intent = RobotUtils.createVisualRobotIntent(RuntimeEnvironment.getApplication(), THING);
        intent.putExtra("intent_bean", info);
        screen = Robolectric.buildActivity(VisualRobotActivity.class, intent).setup();
        a = screen.get();
        // A map point count above zero means the first map frame has been drawn.
        await(() -> a.markView.getPointNum() > 0);
    }

    void await(BooleanSupplier condition) {
        assertTrue(TestApp.idleUntil(condition, 8000));
    }

    /** Lets the screen's 5 s holds pass. */
    static void pass(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    void click(int id) {
        assertTrue(a.findViewById(id).performClick());
    }

    JsonObject state(String part) {
        // part is "reported" or "desired" inside the shadow document's state object.
        return JsonParser.parseString(cloud.getShadow(THING)).getAsJsonObject().getAsJsonObject("state").getAsJsonObject(part);
    }

    String reported(String key) {
        JsonObject r = state("reported");
        // The JSON text is returned, so strings keep their quotes ("\"SmartClean\"") and arrays
        // print compactly ("[105,155]"). The result is null when the key is absent.
        return r.has(key) ? r.get(key).toString() : null;
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    int topIcon(int id) {
        // Index 1 of the compound drawables is the top icon, and the test compares the resource it
        // was created from.
        return shadowOf(((TextView) a.findViewById(id)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    /** A private field of a map view (what it draws). */
    static Object get(Object view, String name) {
        try {
            Field f = view.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Sends one touch event to a view, at view pixels. */
    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The down time and event time are both now, and the meta state is 0.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Where map unit (mx, my) of the 2048 × 2048 map is shown on the map views. */
    float[] screen(int mx, int my) {
        float[] p = {mx, my};
        // The gyro view's image matrix maps map units to view pixels, and the tests touch
        // graphicsView at these same coordinates.
        a.gyroView.getImageMatrix().mapPoints(p);
        return p;
    }

    @Test
    public void openingSubscribesReadsShadowAndRequestsMap() {
        open("{\"battery_level\":77,\"clean_time\":12,\"clean_area\":3.5,"
                + "\"virtual_wall_line_x\":\"m5s=\",\"virtual_wall_line_y\":\"zWk=\",\"virtual_wall_line_point_num\":2}");
        // Opening subscribes to the shadow documents and the map-upload topic, and it asks the
        // robot for a fresh map with Reupload_map true.
        assertTrue(cloud.isSubscribed("$aws/things/" + THING + "/shadow/update/documents"));
        assertTrue(cloud.isSubscribed("Tatajia/device_change/notify/upload_map/tab-ts60h/" + THING));
        assertTrue(cloud.published.contains("Tatajia/device_change/notify/tab-ts60h/" + THING
                + " {\"Notify_Info\":\"send_map\",\"Reupload_map\":true,\"User_Account\":\"+15550010\"}"));
        await(() -> text(R.id.gyro_txt_power).equals("77%"));
        // clean_time 12 is shown as "Time 12 min".
        assertEquals("Time 12 min", text(R.id.gyro_txt_time));
        assertEquals("Area 37.7 ft²", text(R.id.gyro_txt_area)); // language "en": square feet
        assertEquals("Guarding", text(R.id.title_center_txt));
        assertEquals(1, drawn("lines").size()); // the wall kept in the shadow
        // After 8 s the screen asks for the map again, this time with Reupload_map false.
        pass(8000);
        await(() -> cloud.published.stream().anyMatch(p -> p.endsWith("\"Reupload_map\":false,\"User_Account\":\"+15550010\"}")));
    }

    /** The working_status values the screen wrote to the shadow, in order. */
    List<String> sentStatuses() {
        List<String> out = new ArrayList<>();
        for (String p : cloud.published)
            if (p.startsWith("$aws/things/" + THING + "/shadow/update/accepted ")) {
                JsonObject d = JsonParser.parseString(p.substring(p.indexOf(' ') + 1)).getAsJsonObject()
                        .getAsJsonObject("state").getAsJsonObject("desired");
                // Only accepted updates whose desired part carries working_status are counted.
                if (d != null && d.has("working_status")) out.add(d.get("working_status").getAsString());
            }
        return out;
    }

    String last(List<String> l) {
        // Returns null for an empty list.
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    @Test
    public void mapFrameAndShadowDocumentsAreDrawnAndOfflineRobotShowsHint() {
        open(null);
        assertEquals(new Point(1920, 1880), get(a.markView, "markPoint")); // the frame's track point (20, 15)
        // The same two bytes, 200 and 100, are Base64-encoded as both the x and the y path.
        String path = Base64.getEncoder().encodeToString(new byte[]{(byte) 200, 100});
        robot.report(JsonParser.parseString("{\"working_status\":\"SmartClean\",\"battery_level\":55,\"clean_time\":135,"
                + "\"clean_area\":2,\"goto_point\":[10,20],\"charger_point\":[200,100],"
                + "\"goto_path_x\":\"" + path + "\",\"goto_path_y\":\"" + path + "\"}").getAsJsonObject());
        await(() -> text(R.id.gyro_txt_power).equals("55%"));
        // 135 minutes are shown as "2 h 15 min". 2 m² are shown as 21.5 ft² at about 10.764 ft²
        // per m², just as 3.5 m² became 37.7 ft².
        assertEquals("Time 2 h 15 min", text(R.id.gyro_txt_time));
        assertEquals("Area 21.5 ft²", text(R.id.gyro_txt_area));
        assertEquals("Scheduled cleaning", text(R.id.title_center_txt));
        assertEquals("Pause", text(R.id.gyro_txt_clean));
        assertArrayEquals(new byte[]{(byte) 200, 100}, ((TrackData) get(a.markView, "contourData")).getPointX());
        await(() -> new Point(1880, 1960).equals(get(a.markView, "positionPoint"))
                && new Point(1240, 440).equals(get(a.markView, "chargePoint")));

        // Taking the robot offline shows the offline hint over the map.
        robot.setOnline(false);
        await(() -> a.findViewById(R.id.robot_not_work).isShown());
        assertEquals("The robot is offline", text(R.id.robot_not_work));
    }

    @Test
    public void startStopFollowsRobotAndMissingReplyShowsNetworkHint() {
        open(null);
        click(R.id.gyro_txt_clean);
        // The button switches to "Pause" as soon as it is tapped, before the robot answers.
        assertEquals("Pause", text(R.id.gyro_txt_clean));
        await(() -> "\"SmartClean\"".equals(reported("working_status")));
        // Once the 5 s hold has passed, the reported SmartClean drives the title and the button.
        pass(5000);
        await(() -> text(R.id.title_center_txt).equals("Scheduled cleaning") && text(R.id.gyro_txt_clean).equals("Pause"));
        pass(2000);
        click(R.id.gyro_txt_clean);
        await(() -> "\"Standby\"".equals(reported("working_status")));
        pass(5000);
        await(() -> text(R.id.title_center_txt).equals("Guarding") && text(R.id.gyro_txt_clean).equals("Start"));
        assertEquals(Arrays.asList("SmartClean", "Standby"), sentStatuses());
        pass(2000);
        // No network hint appears while the robot answers every command.
        assertFalse(a.findViewById(R.id.robot_not_work).isShown());

        cloud.unsubscribe(robot, "$aws/things/" + THING + "/shadow/update/delta"); // the robot stops answering
        click(R.id.gyro_txt_clean);
        await(() -> "SmartClean".equals(last(sentStatuses())));
        // The robot never reports this SmartClean, so after the 5 s hold the network hint shows.
        pass(5000);
        await(() -> a.findViewById(R.id.robot_not_work).isShown());
        assertEquals(THING + " is not connected to the network", text(R.id.robot_not_work));
    }

    @Test
    public void eachCleanModeReachesRobotAndTitleFollows() {
        open(null);
        // Each row holds the mode button, the working_status it sends and the title that follows.
        Object[][] modes = {{R.id.visual_clean_single, "RoomClean", "Single room"}, {R.id.visual_clean_spot, "SpotClean", "Spot"},
                {R.id.visual_clean_edge, "EdgeClean", "Edge"}, {R.id.visual_clean_z_wet, "SmartClean", "Scheduled cleaning"}};
        for (Object[] m : modes) {
            // The mode buttons sit behind the "more" control, which is opened again in each round.
            click(R.id.gyro_txt_more);
            click((Integer) m[0]);
            await(() -> ("\"" + m[1] + "\"").equals(reported("working_status")) && text(R.id.title_center_txt).equals(m[2]));
        }
        // After a clean mode starts, the start button reads "Pause".
        assertEquals("Pause", text(R.id.gyro_txt_clean));
    }

    @Test
    public void dockSendsBackChargingAndShowsReturning() {
        // The robot starts out cleaning when the dock button is pressed.
        open("{\"working_status\":\"SmartClean\"}");
        click(R.id.gyro_txt_back);
        await(() -> "\"Backcharging\"".equals(reported("working_status")));
        // The screen sends "BackCharging", while the robot's report checked above reads
        // "Backcharging".
        assertEquals("BackCharging", last(sentStatuses()));
        pass(5000);
        await(() -> text(R.id.title_center_txt).equals("Returning to dock") && text(R.id.gyro_txt_clean).equals("Pause"));
    }

    @Test
    public void findRobotSendsLocationAlarm() {
        open(null);
        click(R.id.gyro_txt_more);
        click(R.id.gyro_txt_reset);
        await(() -> "\"LocationAlarm\"".equals(reported("working_status")));
        // Finding the robot sends exactly one status.
        assertEquals(Arrays.asList("LocationAlarm"), sentStatuses());
        pass(5000);
        // After the hold the button reads "Start" again.
        await(() -> text(R.id.gyro_txt_clean).equals("Start"));
    }

    @Test
    public void suctionLevelIsSentAndIconFollowsReport() {
        open("{\"fan_status\":\"Strong\"}");
        // The reported fan_status "Strong" selects the strong icon. A robot with a fan level
        // enables the fan button and disables the mop button.
        await(() -> topIcon(R.id.gyro_txt_fan) == R.drawable.img_visual_strong); // read from the shadow
        assertTrue(a.fanButton.isEnabled());
        assertFalse(a.mopButton.isEnabled());
        click(R.id.gyro_txt_fan);
        await(() -> a.fanPanel.getVisibility() == View.VISIBLE);
        click(R.id.visual_fan_normal);
        await(() -> "\"Quiet\"".equals(reported("fan_status"))); // level 1 goes out as "Quiet"
        pass(6000); // past the 5 s hold the reported state is applied again
        assertEquals(R.drawable.img_visual_normal, topIcon(R.id.gyro_txt_fan));
    }

    @Test
    public void waterLevelIsSentForRobotWithTank() {
        // A null fan_status gives the opposite: the mop button enabled and the fan button
        // disabled.
        open("{\"fan_status\":null}");
        await(() -> a.mopButton.isEnabled());
        assertFalse(a.fanButton.isEnabled());
        click(R.id.gyro_txt_yun_mopping);
        await(() -> a.findViewById(R.id.rl_water_tank).getVisibility() == View.VISIBLE);
        click(R.id.gyro_txt_water_tank_three);
        // The third water level goes out as "Fast" and then sets the level-three icon.
        await(() -> "\"Fast\"".equals(reported("water_tank_shift")));
        await(() -> topIcon(R.id.gyro_txt_yun_mopping) == R.drawable.water_level_three);
    }

    @Test
    public void directionPadMovesAndStopsOnRelease() {
        open(null);
        click(R.id.gyro_txt_direction);
        View pad = a.findViewById(R.id.gyro_ctrlView);
        // The pad needs a width from layout before touch points can be placed on it.
        await(() -> pad.isShown() && pad.getWidth() > 0);
        float w = pad.getWidth(), h = pad.getHeight();
        touch(pad, MotionEvent.ACTION_DOWN, w * 0.85f, h / 2); // the right arrow
        await(() -> "MoveRight".equals(last(sentStatuses())));
        // Moving by remote control changes the title as well.
        assertEquals("Remote control", text(R.id.title_center_txt));
        pass(800);
        touch(pad, MotionEvent.ACTION_UP, w * 0.85f, h / 2);   // held: stop at once
        await(() -> "MoveStop".equals(last(sentStatuses())));
        touch(pad, MotionEvent.ACTION_DOWN, w * 0.15f, h / 2); // the left arrow
        touch(pad, MotionEvent.ACTION_UP, w * 0.15f, h / 2);   // a tap: stop 500 ms later
        // Busy-waits for up to 5 s of wall-clock time for the third status without advancing the
        // looper.
        for (long end = System.currentTimeMillis() + 5000; sentStatuses().size() < 3 && System.currentTimeMillis() < end; )
            Thread.yield(); // the move goes out off the main thread; the screen's clock stands still meanwhile
        // 400 ms after the tap no stop has been sent yet.
        pass(400);
        assertEquals(Arrays.asList("MoveRight", "MoveStop", "MoveLeft"), sentStatuses());
        // At 500 ms the delayed stop goes out.
        pass(100);
        await(() -> Arrays.asList("MoveRight", "MoveStop", "MoveLeft", "MoveStop").equals(sentStatuses()));
        touch(pad, MotionEvent.ACTION_DOWN, w * 0.85f, h / 2);
        // The fifth status is MoveRight for the new press.
        await(() -> sentStatuses().size() == 5);
        touch(pad, MotionEvent.ACTION_CANCEL, w * 0.85f, h / 2); // the touch taken away while held: stop too
        await(() -> Arrays.asList("MoveRight", "MoveStop", "MoveLeft", "MoveStop", "MoveRight", "MoveStop").equals(sentStatuses()));
    }

    @Test
    public void tapOnMapSendsGotoPointInMapUnits() {
        open(null);
        click(R.id.gyro_txt_pointing);
        // Map unit (804, 1204) is sent as goto_point [105,155] in both desired and reported.
        float[] p = screen(804, 1204);
        touch(a.graphicsView, MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(a.graphicsView, MotionEvent.ACTION_UP, p[0], p[1]);
        await(() -> "[105,155]".equals(reported("goto_point")));
        assertEquals("[105,155]", state("desired").get("goto_point").toString());
        pass(5000);
        await(() -> new Point(800, 1200).equals(get(a.markView, "positionPoint"))); // from the reported goto_point
    }

    void drag(int fromX, int fromY, int toX, int toY) {
        // Each drag is one down, one move and one up event.
        float[] f = screen(fromX, fromY), t = screen(toX, toY);
        touch(a.graphicsView, MotionEvent.ACTION_DOWN, f[0], f[1]);
        touch(a.graphicsView, MotionEvent.ACTION_MOVE, t[0], t[1]);
        touch(a.graphicsView, MotionEvent.ACTION_UP, t[0], t[1]);
    }

    List<?> drawn(String kind) {
        return (List<?>) get(a.graphicsView, kind);
    }

    @Test
    public void wallsDrawnErasedSentAndRedrawnFromShadow() {
        open(null);
        click(R.id.visual_line);
        // The line is drawn from map unit (404, 804) to (1204, 804), and the robot stores it as
        // [155, 205, 155, 105].
        drag(404, 804, 1204, 804);
        await(() -> robot.lineWalls.size() == 1);
        assertEquals("[155, 205, 155, 105]", Arrays.toString(robot.lineWalls.get(0)));
        click(R.id.visual_rectangular);
        // The rectangle is dragged from the lower right corner to the upper left, and the robot
        // stores it as [130, 205, 55, 55].
        drag(1604, 1604, 404, 1004);
        await(() -> robot.rectWalls.size() == 1);
        assertEquals("[130, 205, 55, 55]", Arrays.toString(robot.rectWalls.get(0)));
        // After the hold both walls are redrawn from the shadow. The line is then drawn at (400,
        // 800)–(1200, 800), not at the touched points.
        pass(5000);
        await(() -> drawn("lines").size() == 1 && drawn("rects").size() == 1);
        LaserShape line = (LaserShape) drawn("lines").get(0);
        assertEquals(Arrays.asList(400, 800, 1200, 800), Arrays.asList(line.getStartX(), line.getStartY(), line.getEndX(), line.getEndY()));

        // In delete mode a tap on the line at (800, 800) removes only the line; the rectangle
        // stays.
        click(R.id.visual_del);
        float[] p = screen(800, 800);
        touch(a.graphicsView, MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(a.graphicsView, MotionEvent.ACTION_UP, p[0], p[1]);
        await(() -> robot.lineWalls.isEmpty());
        assertEquals(1, robot.rectWalls.size());
        pass(5000);
        await(() -> drawn("lines").isEmpty() && drawn("rects").size() == 1);
    }
}
