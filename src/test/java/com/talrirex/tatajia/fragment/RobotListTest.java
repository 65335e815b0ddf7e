/*
 * Drives the main screen's robot list under Robolectric against a local cloud, checking the cards
 * it shows and how they react. setUp resets main-thread events, the IotManager instance and the
 * cloud before each test. Then signIn creates the session and adds robots owned by that account,
 * and startMain builds MainActivity and waits for the list fragment to hold the expected number of
 * robots. The grid, card and text helpers go from the fragment's RecyclerView to the view holder
 * at an adapter position, and tests read card text through them after changing shadows, online
 * state, drag order or the chat database. Every controller startMain builds is kept in started so
 * tearDown can wind it down.
 */
package com.talrirex.tatajia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.TestApp;
import com.talrirex.tatajia.activity.MainActivity;
import com.talrirex.tatajia.activity.deploy.BarcodeScan3Activity;
import com.talrirex.tatajia.activity.simple.SRobotDetailActivity;
import com.talrirex.tatajia.activity.simple.VisualRobotActivity;
import com.talrirex.tatajia.chatdb.ChatDbHelper;
import com.talrirex.tatajia.chatdb.DatabaseManager;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.view.MyRadioView;
import com.talrirex.tatajia.utils.auth.IotManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.LocalCloud;

/** The robot list of the main screen against robots in the local cloud. */
@RunWith(RobolectricTestRunner.class)
public class RobotListTest {
    /**
     * Every account in this class signs in with this password, and the sharing user in the first
     * test is created with it too.
     */
    static final String PASSWORD = "abc12345";
    /**
     * tearDown destroys each controller here; the restart test removes its first one when
     * destroying it early, so it is not destroyed twice.
     */
    final List<ActivityController<MainActivity>> started = new ArrayList<>();
    LocalCloud cloud;
    Intent mainIntent;
    /**
     * main and list always point at the screen startMain built last, so after a restart the
     * helpers read the new screen.
     */
    MainActivity main;
    RobotListFragment list;

    @Before
    public void setUp() throws Exception {
        // Event and IotManager state is dropped before a fresh cloud is made, so thing names and
        // events from an earlier test can't reach this one.
        TestApp.restartMainThreadEvents();
        IotManager.releaseInstance(true);
        cloud = TestApp.freshCloud();
    }

    @After
    public void tearDown() {
        // Follows Android's teardown order, pause then stop then destroy, for each screen still in
        // started.
        for (ActivityController<MainActivity> c : started) c.pause().stop().destroy();
    }

    /** Signs "+1login" in and gives it the robots (owned by itself) before the main screen starts. */
    LocalCloud.Thing[] signIn(String login, String... things) {
        // The intent kept here is what startMain launches, so signIn must run before startMain.
        mainIntent = TestApp.signIn(login, PASSWORD);
        LocalCloud.Thing[] out = new LocalCloud.Thing[things.length];
        // Each robot's second argument is its name cut before the last '-', for example
        // "tab-ts60h-0001" gives "tab-ts60h"; the owner is the account "+1" + login.
        for (int i = 0; i < things.length; i++)
            out[i] = cloud.addThing(things[i], things[i].substring(0, things[i].lastIndexOf('-')),
                    cloud.identityId("+1" + login), "+1" + login, "us-east-1");
        return out;
    }

    /** Starts the main screen and waits until it shows count robot cards, all online. */
    void startMain(int count) {
        // setup() runs create, start and resume, so the fragments exist when the next lines look
        // them up.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        started.add(c);
        main = c.get();
        // The list fragment is found by its "tag0" tag; a different tag would make list null and
        // every helper fail.
        list = (RobotListFragment) main.getSupportFragmentManager().findFragmentByTag("tag0");
        // Only the last robot's state text is checked against offline, and only when count is
        // above zero; the wait gives up after 10000 ms, failing the assertion.
        assertTrue(TestApp.idleUntil(() -> list.robots.size() == count && (count == 0 || !text(count - 1, R.id.robot_txt_state)
                .equals(main.getString(R.string.robot_status_offline))), 10000));
    }

    RecyclerView grid() {
        return list.getView().findViewById(R.id.robot_rv);
    }

    View card(int i) {
        // findViewHolderForAdapterPosition is null for positions the RecyclerView has not bound,
        // so this throws for cards that are not laid out.
        return grid().findViewHolderForAdapterPosition(i).itemView;
    }

    String text(int i, int id) {
        return ((TextView) card(i).findViewById(id)).getText().toString();
    }

    @Test
    public void cardsShowOwnedAndSharedRobotsThenTheAddCard() {
        signIn("5550101", "tab-ts60h-0001");
        // A second account owns robot 0002 and shares it to "+15550101" through the cloud
        // function, so the first account sees one owned and one shared robot.
        cloud.createUser("+15550202", PASSWORD);
        String other = cloud.identityId("+15550202");
        cloud.addThing("tab-qs60s-0002", "tab-qs60s", other, "+15550202", "us-east-1");
        cloud.invoke("Tatajia_Admin_Share_Thing", "{\"Identity_Id\":\"" + other
                + "\",\"Thing_Name\":\"tab-qs60s-0002\",\"Target_User_Account\":\"+15550101\"}");
        startMain(2);

        // Three items: the two robots plus the add card at the end.
        assertEquals(3, grid().getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            // Card names are the thing names in upper case, owned robot first and shared robot
            // second.
            assertEquals(new String[]{"TAB-TS60H-0001", "TAB-QS60S-0002"}[i], text(i, R.id.robot_txt_name));
            assertEquals(main.getString(R.string.robot_status_guarding), text(i, R.id.robot_txt_state));
            assertEquals("100%", text(i, R.id.show_battery_value));
        }
        // The add card has no name view, which tells it apart from a robot card.
        assertNull(card(2).findViewById(R.id.robot_txt_name));
        card(2).performClick();
        assertEquals(BarcodeScan3Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyAccountShowsOnlyTheAddCard() {
        signIn("5550303");
        // This name is in IotManager before the screen starts, yet the account owns no robots in
        // the cloud.
        IotManager.getInstance().getThingNames().add("tab-ts60h-0003"); // left from a last session
        startMain(0);
        // the cloud's answer replaces the thing names
        assertTrue(TestApp.idleUntil(() -> IotManager.getInstance().getThingNames().isEmpty(), 10000));
        // With no robots, only the add card is left in the adapter.
        assertEquals(1, grid().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.robot_rl_zero).getVisibility());
        list.getView().findViewById(R.id.robot_txt_addHint).performClick();
        assertEquals(BarcodeScan3Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shadowChangesShowOnTheCard() {
        LocalCloud.Thing robot = signIn("5550404", "tab-ts60h-0004")[0];
        startMain(1);

        // reported working status and battery -> card text and battery
        Object[][] states = {{"AutoClean", 80, R.string.robot_status_hard_working}, {"Hibernating", 90, R.string.robot_status_sleep}};
        for (Object[] state : states) {
            JsonObject reported = new JsonObject();
            reported.addProperty("working_status", (String) state[0]);
            reported.addProperty("battery_level", (Integer) state[1]);
            // Reporting into the robot's shadow must reach the card; the wait allows up to 5000 ms
            // per state.
            robot.robot.report(reported);
            String expected = main.getString((Integer) state[2]);
            assertTrue(state[0] + " shows " + expected, TestApp.idleUntil(() -> text(0, R.id.robot_txt_state).equals(expected), 5000));
            assertEquals(state[1] + "%", text(0, R.id.show_battery_value));
        }

        // Going offline shows the offline text and hides the battery view.
        robot.robot.setOnline(false);
        assertTrue(TestApp.idleUntil(() -> text(0, R.id.robot_txt_state).equals(main.getString(R.string.robot_status_offline)), 5000));
        assertEquals(View.GONE, card(0).findViewById(R.id.rl_battery_view).getVisibility());
        robot.robot.setOnline(true);
        // Back online, the card shows the last reported state again: Hibernating gives the sleep
        // text.
        assertTrue(TestApp.idleUntil(() -> text(0, R.id.robot_txt_state).equals(main.getString(R.string.robot_status_sleep)), 5000));
        assertEquals(View.VISIBLE, card(0).findViewById(R.id.rl_battery_view).getVisibility());
    }

    @Test
    public void onlineCardOpensControlDetailIconOpensDetailOfflineCardStays() {
        LocalCloud.Thing[] robots = signIn("5550505", "tab-ts60h-0005", "tab-qs60s-0006");
        startMain(2);

        // An online card opens VisualRobotActivity with the clicked robot's RobotInfo under
        // "intent_bean".
        card(0).performClick();
        Intent control = shadowOf(main).getNextStartedActivity();
        assertEquals(VisualRobotActivity.class.getName(), control.getComponent().getClassName());
        assertEquals("tab-ts60h-0005", control.<RobotInfo>getParcelableExtra("intent_bean").getThing_Name());

        // The detail icon on a card opens SRobotDetailActivity for that card's robot instead of
        // the control screen.
        card(1).findViewById(R.id.robot_img_detail).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(SRobotDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("tab-qs60s-0006", detail.<RobotInfo>getParcelableExtra("intent_bean").getThing_Name());

        robots[1].robot.setOnline(false);
        assertTrue(TestApp.idleUntil(() -> text(1, R.id.robot_txt_state).equals(main.getString(R.string.robot_status_offline)), 5000));
        // Once offline, clicking the card starts no activity at all.
        card(1).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void draggedOrderIsKeptWhenTheAppStartsAgain() throws Exception {
        signIn("5550606", "tab-ts60h-0007", "tab-ts60h-0008", "tab-ts60h-0009");
        startMain(3);
        View from = card(0), to = card(1);
        // The ItemTouchHelper is attached as an item decoration, so it is read from RecyclerView's
        // private decoration list; the cast expects it to be the first decoration.
        Field decorations = RecyclerView.class.getDeclaredField("mItemDecorations");
        decorations.setAccessible(true);
        ItemTouchHelper drag = (ItemTouchHelper) ((List<?>) decorations.get(grid())).get(0);
        // The down event comes first so the helper has a touch point when startDrag is called.
        grid().dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, from, 0));
        drag.startDrag(grid().getChildViewHolder(from));
        grid().dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, from, 0));
        // Moving to the middle of the second card, 10 px right, makes the helper swap the two
        // cards.
        grid().dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, to, 10));
        grid().dispatchTouchEvent(touch(MotionEvent.ACTION_UP, to, 10));
        // One second of main-looper time lets the swap and the drop finish before the names are
        // read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("TAB-TS60H-0008", text(0, R.id.robot_txt_name));
        assertEquals("TAB-TS60H-0007", text(1, R.id.robot_txt_name));

        // Waits until the robot DAO stores three entries for the account, so the order is saved
        // before the screen is destroyed.
        assertTrue(TestApp.idleUntil(() -> DatabaseManager.getInstance(main).getRobotDao().getRobotNumbers("+15550606").size() == 3, 5000));
        // the app starts again with one more robot: the kept order first, the new robot after it
        started.remove(0).pause().stop().destroy();
        // The fourth robot is added only after the first screen is gone, so it has no saved
        // position.
        cloud.addThing("tab-ts60h-0012", "tab-ts60h", cloud.identityId("+15550606"), "+15550606", "us-east-1");
        // The restart expects the saved order 0008, 0007, 0009 first and the new robot last.
        startMain(4);
        assertEquals("TAB-TS60H-0008", text(0, R.id.robot_txt_name));
        assertEquals("TAB-TS60H-0007", text(1, R.id.robot_txt_name));
        assertEquals("TAB-TS60H-0009", text(2, R.id.robot_txt_name));
        assertEquals("TAB-TS60H-0012", text(3, R.id.robot_txt_name));
    }

    /** A touch at the middle of the view, moved right by dx. */
    static MotionEvent touch(int action, View at, int dx) {
        // Down time is 0 and the event time is now; x is the view's centre plus dx. For example,
        // left 0, width 200 and dx 10 give x = 110, and y is the vertical centre.
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, at.getLeft() + at.getWidth() / 2f + dx, at.getTop() + at.getHeight() / 2f, 0);
    }

    @Test
    public void unreadFamilyChatShowsBadgesFromTheChatTables() throws Exception {
        signIn("5550808", "tab-ts60h-0010");
        // The chat database is opened per account and written before the main screen starts, so
        // the list reads it on its first load.
        SQLiteDatabase chat = new ChatDbHelper(RuntimeEnvironment.getApplication(), "+15550808").getWritableDatabase();
        // One family chat row with 12 unread messages.
        chat.execSQL("insert into tb_chat_list (chatID, unread, messageTime) values (?, ?, ?)", new Object[]{"11111111111@family", 12, 1});
        chat.close();
        startMain(1);

        TextView badge = list.getView().findViewById(R.id.robot_txt_service);
        assertTrue(TestApp.idleUntil(() -> badge.getVisibility() == View.VISIBLE, 5000));
        // With 12 unread, the badge text is "9+" rather than the count.
        assertEquals("9+", badge.getText().toString());
        // num is private in MyRadioView, so reflection reads it from the mine tab; with one unread
        // chat it is 1.
        Field num = MyRadioView.class.getDeclaredField("num");
        num.setAccessible(true);
        assertEquals(1, num.getInt(main.findViewById(R.id.main_radio_mine)));
    }
}
