/*
 * Robolectric tests of MainActivity after a real sign-in against the local cloud. setUp restarts
 * EventBus main-thread delivery, releases the IotManager instance and resets the cloud, in that
 * order, before any activity exists. open() adds robots, starts MainActivity and waits until it
 * lists them and subscribes to the account's keep-alive topic. Every controller built is kept in
 * started so that tearDown pauses, stops and destroys it.
 */
package com.talrirex.tatajia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.TestApp;
import com.talrirex.tatajia.fragment.MineFragment;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.model.lambda.QueryAllThingResult;
import com.talrirex.tatajia.mobile.authUI.MySignInActivity;
import com.talrirex.tatajia.utils.CommonUtils;
import com.talrirex.tatajia.utils.SpUtils;
import com.talrirex.tatajia.utils.auth.IotManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;
import standin.LocalCloud;

/** The main screen's tabs, back key, keep-alive and global events after a sign-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    static final String PASSWORD = "abc12345";
    /**
     * Lets tearDown destroy every MainActivity a test built.
     */
    final List<ActivityController<MainActivity>> started = new ArrayList<>();
    LocalCloud cloud;
    Intent mainIntent;
    ActivityController<MainActivity> controller;
    MainActivity main;
    /**
     * The per-account topic that MainActivity subscribes to and publishes on.
     */
    String keepAlive;

    @Before
    public void setUp() throws Exception {
        TestApp.restartMainThreadEvents();
        IotManager.releaseInstance(true);
        cloud = TestApp.freshCloud();
    }

    @After
    public void tearDown() {
        for (ActivityController<MainActivity> c : started) c.pause().stop().destroy();
    }

    /** Signs "+1login" in, gives it the robots and starts the main screen until it lists them. */
    void startMain(String login, String... things) {
        mainIntent = TestApp.signIn(login, PASSWORD);
        // The account is the "+1" prefix joined to the login name, matching TestApp.signIn.
        open("+1" + login, things);
    }

    void open(String account, String... things) {
        for (String thing : things)
            cloud.addThing(thing, "tab-ts60h", cloud.identityId(account), account, "us-east-1");
        keepAlive = "Tatajia/keep/alive/notify/" + account;
        controller = Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        started.add(controller);
        main = controller.get();
        // Fails if, within 10 s, the list size differs from the number of robots or the topic is
        // unsubscribed.
        assertTrue(TestApp.idleUntil(() -> main.robotInfos.size() == things.length && cloud.isSubscribed(keepAlive), 10000));
    }

    boolean shown(String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        // A tab counts as shown only when it is added and not hidden.
        return f != null && f.isAdded() && !f.isHidden();
    }

    @Test
    public void tabsSwitchAndASecondBackWithinTwoSecondsExits() {
        startMain("5551101");
        assertTrue(shown("tag0"));
        main.findViewById(R.id.main_radio_mine).performClick();
        TestApp.idleUntil(() -> shown("tag1"), 2000);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tag1") instanceof MineFragment);
        assertFalse(shown("tag0"));
        main.findViewById(R.id.main_radio_robot).performClick();
        TestApp.idleUntil(() -> shown("tag0"), 2000);
        assertFalse(shown("tag1"));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals(main.getString(R.string.toast_double_click_exit), ShadowToast.getTextOfLatestToast());
        // Waits the full 2.1 s so the first back press's 2 s window runs out. The next press is
        // treated as a first press again and only shows the toast.
        TestApp.idleUntil(() -> false, 2100);
        main.dispatchKeyEvent(back);
        assertFalse(main.isFinishing());
        // A second press inside the window finishes the activity.
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
        cloud.awaitBus();
        // Draining the bus first lets the unsubscribe land before the check.
        assertFalse(cloud.isSubscribed(keepAlive));
    }

    @Test
    public void keepAliveEchoKeepsMqttAMissingEchoRestartsItAnExpiredTokenFetchesANewIdentity() {
        // a +86 account: its identity comes from the app's HTTP login, with a token that expires
        cloud.createUser("+865551202", CommonUtils.md5(PASSWORD));
        SpUtils.getInstance().saveLogin("5551202", PASSWORD, "China", "+86");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        mainIntent = TestApp.nextStarted(Robolectric.buildActivity(MySignInActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get(), 10000);
        open("+865551202");
        AWSIotMqttManager first = IotManager.getInstance().getMqttManager();
        // A pause and resume makes MainActivity publish one keep-alive message.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertTrue(cloud.published.contains(keepAlive + " {\"keepAlive\":\"true\"}"));
        cloud.awaitBus(); // the echo is posted to the main thread before the 2.5 s watchdog is due
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Since the echo arrived, the same MQTT manager survives 3 s.
        assertSame(first, IotManager.getInstance().getMqttManager());

        // Without a subscription the next keep-alive gets no echo, so after 3 s the manager is
        // replaced and subscribes again.
        cloud.unsubscribe(first, keepAlive);
        controller.pause().resume();
        cloud.awaitBus();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        AWSIotMqttManager second = IotManager.getInstance().getMqttManager();
        assertNotSame(first, second);
        assertTrue(TestApp.idleUntil(() -> cloud.isSubscribed(keepAlive), 5000));

        String token = SpUtils.getInstance().getIdentityInfo().getToken();
        controller.pause().stop();
        // an hour passes: the cloud's token has expired and so has the one saved at sign-in
        cloud.advanceClock(Duration.ofMinutes(61).toMillis());
        // Both the cloud's clock and the saved "current_time" are moved 61 minutes, so the cloud
        // and the app both see the token as expired.
        SpUtils.getInstance().putString("current_time", String.valueOf(System.currentTimeMillis() - Duration.ofMinutes(61).toMillis()));
        controller.restart().resume();
        assertTrue(TestApp.idleUntil(() -> !token.equals(SpUtils.getInstance().getIdentityInfo().getToken()), 5000));
        // The new token is the one the cloud issued, and the MQTT manager is rebuilt again.
        assertEquals(cloud.session("+865551202").token, SpUtils.getInstance().getIdentityInfo().getToken());
        assertNotSame(second, IotManager.getInstance().getMqttManager());
        assertFalse(main.reconnecting);
    }

    @Test
    public void sharedAddedOrRemovedRobotsReloadTheList() {
        startMain("5551303", "tab-ts60h-1301");
        cloud.createUser("+15551304", PASSWORD);
        String other = cloud.identityId("+15551304"), me = cloud.identityId("+15551303");
        cloud.addThing("tab-qs60s-1302", "tab-qs60s", other, "+15551304", "us-east-1");

        cloud.invoke("Tatajia_Admin_Share_Thing", "{\"Identity_Id\":\"" + other
                + "\",\"Thing_Name\":\"tab-qs60s-1302\",\"Target_User_Account\":\"+15551303\"}");
        assertTrue(TestApp.idleUntil(() -> main.robotInfos.size() == 2, 5000));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        cloud.addThing("tab-ts60h-1303", "tab-ts60h", me, "+15551303", "us-east-1");
        EventBus.getDefault().post(new EventBean(8106, "tab-ts60h-1303"));
        // A code 8106 event sets awsDeviceName to its thing name, and code 8102 with true resets
        // it to "" and reloads the list to 3.
        assertEquals("tab-ts60h-1303", main.awsDeviceName);
        EventBus.getDefault().post(new EventBean(8102, true));
        assertEquals("", main.awsDeviceName);
        assertTrue(TestApp.idleUntil(() -> main.robotInfos.size() == 3, 5000));

        cloud.invoke("Tatajia_Admin_Delete_Thing_Contact", "{\"Identity_Id\":\"" + other
                + "\",\"Thing_Name\":\"tab-qs60s-1302\",\"Delete_Identity_Id\":\"" + me + "\"}");
        assertTrue(TestApp.idleUntil(() -> main.robotInfos.size() == 2, 5000));
        assertEquals(2, IotManager.getInstance().getThingNames().size());
        RecyclerView grid = main.fragments[0].getView().findViewById(R.id.robot_rv);
        // The grid's adapter reports one more item than the 2 listed robots.
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    @Test
    public void loginConflictOpensSignIn() {
        startMain("5551404");
        // This broadcast makes MainActivity show a dialog, and its positive button opens sign-in
        // and finishes the main screen.
        main.sendBroadcast(new Intent("com_yugong_ikohs_login_conflict"));
        TestApp.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 2000);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(MySignInActivity.class.getName(), TestApp.nextStarted(main, 1000).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aFailedListQueryIsRetriedTwoSecondsLaterWhileRetriesAreLeft() {
        startMain("5551505", "tab-ts60h-1501");
        ResponseBean<QueryAllThingResult> failed = new ResponseBean<>();
        failed.setStatusError();
        cloud.addThing("tab-ts60h-1502", "tab-ts60h", cloud.identityId("+15551505"), "+15551505", "us-east-1");

        // A count of 1 schedules no retry, while 3 schedules message 111.
        new ThingListCallback(main, "test", 1).onFail(failed);
        assertFalse(main.messageHandler.hasMessages(111));
        new ThingListCallback(main, "test", 3).onFail(failed);
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertTrue(main.messageHandler.hasMessages(111));
        // After 1.9 s the retry is still pending and the list has not changed.
        assertEquals(1, main.robotInfos.size());
        // The retry picks up the thing added after the failure.
        assertTrue(TestApp.idleUntil(() -> main.robotInfos.size() == 2, 3000));

        main.finishing = true;
        // Once finishing is set, a failure schedules nothing.
        new ThingListCallback(main, "test", 3).onFail(failed);
        assertFalse(main.messageHandler.hasMessages(111));
    }

}
