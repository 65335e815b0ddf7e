package com.talrirex.tatajia.activity.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.TestApp;
import com.talrirex.tatajia.model.Contact;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.model.RobotStatus;
import com.talrirex.tatajia.utils.RobotUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.LocalCloud;
import standin.Robot;

/** R1–R11: the control screen of one robot of the local cloud, opened as the robot list opens it. */
@RunWith(RobolectricTestRunner.class)
public class VisualRobotTest {
    static final String THING = "tab-ts60h-0001";
    LocalCloud cloud;
    Robot robot;
    VisualRobotActivity a;

    /** Signs in, registers a robot with the given reported state and opens its control screen with the list's intent. */
    void open(String reported) {
        cloud = TestApp.freshCloud();
        TestApp.signIn("5550010", "abc12345");
        robot = cloud.addThing(THING, "tab-ts60h", cloud.identityId("+15550010"), "+15550010", "us-east-1").robot;
        if (reported != null) robot.report(JsonParser.parseString(reported).getAsJsonObject());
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
        a = Robolectric.buildActivity(VisualRobotActivity.class, intent).setup().get();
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
        return JsonParser.parseString(cloud.getShadow(THING)).getAsJsonObject().getAsJsonObject("state").getAsJsonObject(part);
    }

    String reported(String key) {
        JsonObject r = state("reported");
        return r.has(key) ? r.get(key).toString() : null;
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    int topIcon(int id) {
        return shadowOf(((TextView) a.findViewById(id)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Sends one touch event to a view, at view pixels. */
    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Where map unit (mx, my) of the 2048 × 2048 map is shown on the map views. */
    float[] screen(int mx, int my) {
        float[] p = {mx, my};
        a.gyroView.getImageMatrix().mapPoints(p);
        return p;
    }

    @Test
    public void openingSubscribesReadsShadowAndRequestsMap() {
        open("{\"battery_level\":77,\"clean_time\":12,\"clean_area\":3.5}");
        assertTrue(cloud.isSubscribed("$aws/things/" + THING + "/shadow/update/documents"));
        assertTrue(cloud.isSubscribed("Tatajia/device_change/notify/upload_map/tab-ts60h/" + THING));
        assertTrue(cloud.published.contains("Tatajia/device_change/notify/tab-ts60h/" + THING
                + " {\"Notify_Info\":\"send_map\",\"Reupload_map\":true,\"User_Account\":\"+15550010\"}"));
        await(() -> text(R.id.gyro_txt_power).equals("77%"));
        assertEquals("Time 12 min", text(R.id.gyro_txt_time));
        assertEquals("Area 37.7 m²", text(R.id.gyro_txt_area)); // language "en": ft² figure
        assertEquals("Guarding", text(R.id.title_center_txt));
        pass(8000);
        await(() -> cloud.published.stream().anyMatch(p -> p.endsWith("\"Reupload_map\":false,\"User_Account\":\"+15550010\"}")));
    }
}
