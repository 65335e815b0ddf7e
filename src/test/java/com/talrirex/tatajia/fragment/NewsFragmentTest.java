/*
 * Exercises the message center over a fresh local cloud. user creates a signed-in owner with one
 * robot named Kitchen, the robot raises messages at times that at chooses, and open builds
 * MessageCenterActivity for that robot and waits for the loading view to go away. Assertions read
 * the fragment's displayList through shown, where each day header comes before its messages,
 * newest first. The error or empty hint is read through state. Row gestures are real touch events
 * on the ListView, and each deletion is checked both on screen and in the messages the cloud still
 * holds for the robot's admin identity.
 */
package com.talrirex.tatajia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.TestApp;
import com.talrirex.tatajia.activity.MessageCenterActivity;
import com.talrirex.tatajia.activity.mine.FindReasonActivity;
import com.talrirex.tatajia.activity.simple.SRobotVersionActivity;
import com.talrirex.tatajia.activity.simple.VisualRobotActivity;
import com.talrirex.tatajia.model.Contact;
import com.talrirex.tatajia.model.NotifyMessage;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.model.lambda.QueryThingMessageResponse;
import com.talrirex.tatajia.protocol.NotifyMsgType;
import com.talrirex.tatajia.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.LocalCloud;

/** The message center (MessageCenterActivity / NewsFragment) on messages the robot stand-in leaves. */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {
    /**
     * Milliseconds in a day, for moving the cloud clock.
     */
    private static final long DAY = 86400000L;
    private LocalCloud cloud;
    private LocalCloud.Thing thing;
    /**
     * Both are set by open; news is the fragment looked up by its container id right after setup.
     */
    private MessageCenterActivity activity;
    private NewsFragment news;

    /** A signed-in user with one robot "Kitchen" (login null: nobody signed in, so the cloud refuses the query). */
    private void user(String login) {
        cloud = TestApp.freshCloud();
        // With no login nothing is signed in and thing stays null; open handles that with a
        // fallback name and a shorter wait.
        if (login == null) return;
        TestApp.signIn(login, "abc12345");
        // The thing name and the owner both derive from the login: login 5551301 gives
        // TAB-TS60H-5551301, owned by +15551301.
        thing = cloud.addThing("TAB-TS60H-" + login, "TAB-TS60H", cloud.identityId("+1" + login), "+1" + login, "us-east-1");
        thing.nickName = "Kitchen";
    }

    /** Runs `message` with the cloud clock `daysAgo` days back; the clock then moves on a second. */
    private void at(long daysAgo, Runnable message) {
        // Each call moves the clock forward by one second in all. After at(3) then at(1), the
        // first message is stamped now - 3 days and the second (now + 1 s) - 1 day, so messages
        // never share a time.
        cloud.advanceClock(-daysAgo * DAY);
        message.run();
        cloud.advanceClock(daysAgo * DAY + 1000);
    }

    /** Opens the message center as the robot's detail screen does, with that robot (online), and lets it load. */
    private void open() {
        // Without a thing the contact still needs a name, hence the fixed fallback.
        Contact contact = new Contact(thing == null ? "TAB-TS60H-x" : thing.name);
        contact.setmNickName("Kitchen");
        // The popup test later switches this status to 100 to act as offline.
        contact.setStatus(500);
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_bean", new RobotInfo(contact));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity.class).putExtras(bundle);
        activity = Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
        news = (NewsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.message_center_fragment);
        // The wait is shorter with no user, since the refused query ends the load.
        TestApp.idleUntil(() -> activity.findViewById(R.id.all_view_loading).getVisibility() == View.GONE, thing == null ? 1500 : 10000);
    }

    private List<String> shown() {
        List<String> out = new ArrayList<>();
        // Type 1 marks a day header, prefixed with '# ' so headers and messages can be told apart
        // in one list.
        for (NotifyMessage m : news.displayList) out.add(m.getType() == 1 ? "# " + m.getDate() : m.getNickName() + ": " + m.getText());
        return out;
    }

    private String state() {
        View group = activity.findViewById(R.id.errorRobot_group);
        // A visible error group yields its hint text, which covers both the empty list and the
        // failed query.
        return group.getVisibility() != View.VISIBLE ? "list" : ((TextView) activity.findViewById(R.id.errorRobot_txt_hint)).getText().toString();
    }

    private View row(int position) {
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        // Waits for enough children to be laid out, then turns the adapter position into a child
        // index by subtracting the first visible position.
        TestApp.idleUntil(() -> list.getChildCount() > position, 2000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void touch(View v, float x, float y, int... actions) {
        for (int action : actions) {
            long t = SystemClock.uptimeMillis();
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Swipes the row at `position` left, then taps the delete item it uncovers. */
    private void swipeDelete(int position) {
        View row = row(position), list = activity.findViewById(android.R.id.list);
        float y = row.getTop() + row.getHeight() / 2f, right = row.getRight();
        // Down 20 px inside the right edge, a short 60 px move to start the swipe, then 320 px
        // more with the lift, so the row slides left.
        touch(list, right - 20, y, MotionEvent.ACTION_DOWN);
        touch(list, right - 80, y, MotionEvent.ACTION_MOVE);
        touch(list, right - 400, y, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
        // Lets the slide finish before the tap.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // A tap 10 px from the right edge lands on the delete item the swipe uncovered.
        touch(list, right - 10, y, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
    }

    private List<String> cloudIds() {
        List<String> ids = new ArrayList<>();
        // Messages are kept per admin identity, in the order the final equals in the delete test
        // relies on.
        for (JsonObject m : cloud.lambdas.messages.get(thing.adminIdentity)) ids.add(m.get("Message_Id").getAsString());
        return ids;
    }

    private static String day(long millis) {
        // Older headers show the formatted date, while today's shows Today, as the first test
        // expects.
        return "# " + TimeUtils.formatDate(millis);
    }

    @Test
    public void listsMessagesByDayNewestFirstAndPullReloads() {
        user("5551301");
        // Messages at 3 days ago, 1 day ago and now give three days with one message each, six
        // rows in all.
        at(3, () -> thing.robot.changeAdmin("+15550009"));
        at(1, () -> thing.robot.lampStatus("Lamp_On"));
        thing.robot.raiseError("LeftWheelWinded");
        open();
        long now = cloud.now();
        // Newest day first, each header before its messages, and the error code shown as readable
        // text.
        assertEquals(Arrays.asList("# Today", "Kitchen: Left wheel stuck", day(now - DAY), "Kitchen: Lamp_On",
                day(now - 3 * DAY), "Kitchen: The administrator is now +15550009"), shown());
        assertEquals("list", state());
        // Row 1 is the first message under Today, because row 0 is its header.
        assertEquals("Left wheel stuck", ((TextView) row(1).findViewById(R.id.news_txt_content)).getText().toString());

        cloud.advanceClock(1000);
        thing.robot.raiseError("RightWheelWinded");
        touch(activity.findViewById(R.id.news_listView), 100, 30, MotionEvent.ACTION_DOWN);
        // Pull to refresh: down near the top, drag 590 px down, lift. The reload brings the new
        // error under the existing Today header, so the list goes from 6 rows to 7.
        touch(activity.findViewById(R.id.news_listView), 100, 620, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
        assertTrue(TestApp.idleUntil(() -> news.displayList.size() == 7, 10000));
        assertEquals("Kitchen: Right wheel stuck", shown().get(1));
    }

    @Test
    public void swipeDeletesOneMessageAndTheHeaderDeletesADay() {
        user("5551302");
        // Two messages 3 days ago, a second apart, and two today, so the list reads Today, right
        // wheel, left wheel, the older day, the admin change, the lamp.
        at(3, () -> thing.robot.lampStatus("Lamp_Off"));
        at(3, () -> thing.robot.changeAdmin("+15550009"));
        thing.robot.raiseError("LeftWheelWinded");
        cloud.advanceClock(1000);
        thing.robot.raiseError("RightWheelWinded");
        open();
        // Index 2 is the older of today's two (left wheel) and index 1 the newer (right wheel).
        String left = news.displayList.get(2).getMessageId(), right = news.displayList.get(1).getMessageId();

        swipeDelete(2); // today's older message: the header stays for the other one
        assertEquals(Arrays.asList("# Today", "Kitchen: Right wheel stuck"), shown().subList(0, 2));
        assertEquals(5, shown().size());
        // The cloud drops from 4 messages to 3 and has lost exactly the left one.
        assertTrue(TestApp.idleUntil(() -> cloudIds().size() == 3 && !cloudIds().contains(left), 5000));

        // After that deletion row 2 is the older day's header, and its delete image removes it
        // along with both messages under it.
        row(2).findViewById(R.id.news_img_del).performClick(); // the older day's header: its two messages
        assertEquals(Arrays.asList("# Today", "Kitchen: Right wheel stuck"), shown());
        assertTrue(TestApp.idleUntil(() -> cloudIds().equals(Arrays.asList(right)), 5000));

        swipeDelete(1); // the last message of its day goes with the header
        // With no rows left, the empty-list hint replaces the list.
        assertEquals(0, shown().size());
        assertEquals(activity.getString(R.string.news_txt_zero), state());
        assertTrue(TestApp.idleUntil(() -> cloudIds().isEmpty(), 5000));
    }

    @Test
    public void popupOfAnErrorFindsTheReason() {
        user("5551303");
        thing.robot.raiseError("LeftWheelWinded");
        open();
        // The hand image on an error row opens the popup; its first item leads to the reason
        // screen.
        row(1).findViewById(R.id.news_img_hand).performClick();
        assertTrue(news.popupMenu.isShowing());
        assertEquals(activity.getString(R.string.news_txt_reason),
                ((TextView) news.popupMenu.getContentView().findViewById(R.id.news_ppw_txt1)).getText().toString());
        news.popupMenu.getContentView().findViewById(R.id.news_ppw_rl_item1).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        // The started intent is replayed into a built FindReasonActivity to check what it
        // received.
        FindReasonActivity reason = Robolectric.buildActivity(FindReasonActivity.class, next).setup().get();
        assertEquals("Left wheel stuck", ((TextView) reason.findViewById(R.id.reason_txt_error)).getText().toString());
        assertEquals(2, ((ListView) reason.findViewById(R.id.reason_lv_reason)).getAdapter().getCount());
        assertEquals(1, ((ListView) reason.findViewById(R.id.reason_lv_solve)).getAdapter().getCount());
        assertEquals(reason.getString(R.string.reason_60002_3_1), ((TextView) reason.findViewById(R.id.reason_txt_note)).getText().toString());
    }

    /** The popup's first row by message type, for the robot the message center was given: online, then offline. */
    @Test
    public void popupActionsByTypeUseTheGivenRobot() {
        user("5551304");
        open();
        // Door magnet appears twice, so the same type is tried with the robot online and, after
        // the status change below, offline.
        NotifyMsgType[] types = {NotifyMsgType.NOTIFY_MSG_TYPE_LOW_POWER, NotifyMsgType.NOTIFY_MSG_TYPE_DOORMAGNIC_NOTIFY,
                NotifyMsgType.NOTIFY_MSG_TYPE_UPDATE_AUTHORIZE, NotifyMsgType.NOTIFY_MSG_TYPE_DOORMAGNIC_NOTIFY};
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            // Status 100 is set on the robot the fragment holds, just before the last round.
            if (i == 3) news.robots.get(0).getContact().setStatus(100);
            // Each message is built by hand and bound to a freshly initialised popup, so no cloud
            // message is needed.
            NotifyMessage message = new NotifyMessage(0, cloud.now());
            message.setFrom(thing.name);
            message.setTextType(types[i].ordinal());
            news.popupMenu.init(activity);
            news.popupMenu.bindMessage(news.contacts, news.robots, message, news.new MenuClickListener(message));
            news.popupMenu.getContentView().findViewById(R.id.news_ppw_rl_item1).performClick();
            // A null entry means the first item started no screen.
            Intent next = shadowOf(activity).getNextStartedActivity();
            opened.add(next == null ? null : next.getComponent().getClassName());
        }
        // Low power opens nothing and instead sends the robot home. Door magnet opens the map
        // screen only while the robot is online, and update authorisation opens the version
        // screen.
        assertEquals(Arrays.asList(null, VisualRobotActivity.class.getName(), SRobotVersionActivity.class.getName(), null), opened);
        // low power sent the robot home through the data-post API
        assertTrue(TestApp.idleUntil(() -> "Backcharging".equals(cloud.reported(thing.name).get("working_status").getAsString()), 10000));
    }

    /** Message type → text, the skipped ones, the nickname fallback and the eight switch channels. */
    @Test
    public void eachMessageTypeGetsItsText() {
        // The callback below is fed a parsed response directly, so no user is needed.
        user(null);
        open();
        String json = "{'Request_Result':'success','Message':["
                + "{'Thing_Name':'T1','Thing_Nick_Name':'Hall','Message_Time':1500000000,'Message_Type':'device_error','Error_Info':'RightWheelWinded'},"
                + "{'Thing_Name':'T1','Message_Type':'device_error'},{'Thing_Name':'T1','Message_Type':'device_admin_change'},"
                + "{'Thing_Name':'T1','Message_Type':'device_admin_change','New_Admin':'Ann'},"
                + "{'Thing_Name':'T1','Message_Type':'lamp_working_status_change','Current_Status':{'working_status':'Lamp_On'}},"
                + "{'Thing_Name':'T1','Message_Type':'switch_status_change','Current_Status':{'working_status':'Mixed',"
                + "'channel_1_working_status':'on','channel_2_working_status':'off','channel_3_working_status':'on','channel_4_working_status':'off',"
                + "'channel_5_working_status':'on','channel_6_working_status':'off','channel_7_working_status':'on','channel_8_working_status':'x'}},"
                + "{'Thing_Name':'T1','Message_Type':'other','Message_Id':'e'}]}";
        ResponseBean<QueryThingMessageResponse> bean = new ResponseBean<>();
        // Single quotes keep the Java string readable; they are swapped for double quotes before
        // Gson parses it.
        bean.setObject(new Gson().fromJson(json.replace('\'', '"'), QueryThingMessageResponse.class));
        // The callback leaves its parsed messages in the fragment's pendingMessages.
        new QueryMessageCallback(news).onSuccess(bean);

        List<NotifyMessage> out = news.pendingMessages;
        // Seven entries give five messages: the error without Error_Info and the admin change
        // without New_Admin are dropped.
        assertEquals(5, out.size());
        NotifyMessage error = out.get(0), sw = out.get(3), other = out.get(4);
        assertEquals(NotifyMsgType.NOTIFY_MSG_TYPE_ROBOT_MALFUNCTION_NOTIFY.ordinal(), error.getTextType());
        assertEquals(60003, error.getContentType());
        // Message_Time is in seconds and becomes milliseconds: 1500000000 × 1000.
        assertEquals(Arrays.asList("Right wheel stuck", "Hall", 1500000000000L), Arrays.asList(error.getText(), error.getNickName(), error.getTime()));
        // With no Thing_Nick_Name, the thing name T1 serves as the nickname.
        assertEquals(Arrays.asList("The administrator is now Ann", "T1"), Arrays.asList(out.get(1).getText(), out.get(1).getNickName()));
        assertEquals(NotifyMsgType.NOTIFY_MSG_TYPE_LAMP_STATUS_CHANGE.ordinal(), out.get(2).getTextType());
        assertEquals("Lamp_On", out.get(2).getText());
        assertEquals("Mixed", sw.getText());
        // on becomes Open and off becomes Close; channel 8's value 'x' also shows as Close.
        assertEquals(Arrays.asList("Channel 1: Open", "Channel 2: Close", "Channel 3: Open", "Channel 4: Close",
                "Channel 5: Open", "Channel 6: Close", "Channel 7: Open", "Channel 8: Close"),
                Arrays.asList(sw.getChinal_1(), sw.getChinal_2(), sw.getChinal_3(), sw.getChinal_4(),
                        sw.getChinal_5(), sw.getChinal_6(), sw.getChinal_7(), sw.getChinal_8()));
        // An unknown type is kept with type 0 and no text, but its id survives.
        assertEquals(Arrays.asList(0, null, "e"), Arrays.asList(other.getTextType(), other.getText(), other.getMessageId()));
    }

    /** A failed query shows the error state. */
    @Test
    public void failedQueryShowsTheErrorState() {
        user(null);
        open();
        // Nobody is signed in, so the query made while opening fails and the error hint shows.
        assertEquals(activity.getString(R.string.news_txt_error), state());
    }
}
