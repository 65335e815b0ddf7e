/*
 * Shared setup for the detail-screen tests. list() resets the local cloud and the chat database,
 * signs in, registers one robot and starts MainActivity. The other helpers then open the robot's
 * detail screen, its members screen and any screen one of them starts. The fields cloud, main and
 * mainIntent carry state between calls, so list() must run before startMain(), openDetail(),
 * identity() or shareTo(). Every wait goes through TestApp.idleUntil or TestApp.nextStarted with a
 * time limit, and the test fails through an assertion when that limit passes.
 */
package com.talrirex.tatajia.activity.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.lang.reflect.Field;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.TestApp;
import com.talrirex.tatajia.activity.MainActivity;
import com.talrirex.tatajia.chatdb.DatabaseManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.LocalCloud;

/** Opens a robot's detail screen as the app does: sign-in, the robot list, the card's detail icon. */
abstract class RobotDetailBase {
    /**
     * ME is the signed-in account and THING the one robot every test registers.
     */
    static final String ME = "+15550101", THING = "TS60H-0001";
    LocalCloud cloud;
    ActivityController<MainActivity> main;
    Intent mainIntent;

    /** Signs in, adds a robot this account administers (admin null: shared to it by "+15550999"), shows the list. */
    MainActivity list(String firmware, String admin) {
        cloud = TestApp.freshCloud();
        freshDatabase();
        // Sign-in takes the account without its first two characters, so "+15550101" is entered as
        // "5550101".
        Intent intent = TestApp.signIn(ME.substring(2), "abc12345");
        // When admin is null, ME owns the robot. Otherwise the admin account owns it and it
        // reaches ME only by sharing.
        String owner = admin == null ? ME : admin;
        // The admin account has to exist before its identity id is read for addThing and before
        // shareTo uses it.
        if (admin != null) cloud.createUser(admin, "abc12345");
        LocalCloud.Thing t = cloud.addThing(THING, "TS60H", cloud.identityId(owner), owner, "us-east-1");
        // This firmware is the version the detail screen shows, and the version check compares it
        // with the cloud's newest firmware.
        t.firmware = firmware;
        if (admin != null) shareTo(t);
        // Kept so that startMain() can start the list again with the same sign-in intent after
        // main has been destroyed.
        mainIntent = intent;
        return startMain();
    }

    /** DatabaseManager is a static singleton holding the context (and database file) of the first test in this JVM. */
    static void freshDatabase() {
        try {
            // Clearing the static instance field makes the next getInstance build a manager with
            // this test's application instead of one held from an earlier test.
            Field instance = DatabaseManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The new instance starts without tables, so they are created before any screen reads or
        // writes them.
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).createTables();
    }

    MainActivity startMain() {
        main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        MainActivity m = main.get();
        // The battery value being shown is taken as the sign that the list has loaded the robot
        // card. The wait is at most 15 s.
        assertTrue(TestApp.idleUntil(() -> shown(m, R.id.show_battery_value), 15000));
        return m;
    }

    void shareTo(LocalCloud.Thing t) {
        // The robot's admin identity shares THING with ME through the cloud's share lambda, and
        // the call must answer with "success".
        String req = "{\"Identity_Id\":\"" + t.adminIdentity + "\",\"Thing_Name\":\"" + t.name
                + "\",\"Target_User_Account\":\"" + ME + "\"}";
        assertTrue(cloud.invoke("Tatajia_Admin_Share_Thing", req).contains("success"));
    }

    static boolean shown(Activity a, int id) {
        View v = a.findViewById(id);
        // isShown() is false when this view or any of its ancestors is hidden, and a missing view
        // also counts as not shown.
        return v != null && v.isShown();
    }

    /** Taps the card's detail icon and opens the screen it starts; waits for the version check. */
    SRobotDetailActivity openDetail() {
        main.get().findViewById(R.id.robot_img_detail).performClick();
        // Under Robolectric the click only records the start intent, so the test builds the detail
        // activity from that intent itself.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SRobotDetailActivity.class.getName(), next.getComponent().getClassName());
        SRobotDetailActivity d = Robolectric.buildActivity(SRobotDetailActivity.class, next).setup().get();
        TextView num = d.findViewById(R.id.robotDetail_txt_num);
        // The version number text stays empty until the version check has answered, which takes at
        // most 10 s here.
        assertTrue(TestApp.idleUntil(() -> num.getText().length() > 0, 10000));
        return d;
    }

    /**
     * Waits up to 5 s for the next activity that from starts, checks that it has the expected
     * class, then creates it and runs it to resume.
     */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = TestApp.nextStarted(from, 5000);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    String identity(String account) {
        return cloud.identityId(account);
    }

    SRelationHandActivity openMembers(SRobotDetailActivity d) {
        d.findViewById(R.id.robotDetail_rl_relation_hand).performClick();
        return follow(d, SRelationHandActivity.class);
    }

    static boolean members(SRelationHandActivity r, int n) {
        GridView grid = r.findViewById(R.id.relation_gv);
        // Both counts must equal n, so the grid has laid out its child views and not only received
        // its data.
        return grid.getAdapter().getCount() == n && grid.getChildCount() == n;
    }
}
