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
import com.talrirex.tatajia.utils.TimeUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.LocalCloud;

/** N1–N3: the message center (MessageCenterActivity / NewsFragment) on messages the robot stand-in leaves. */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {
    private static final long DAY = 86400000L;
    private LocalCloud cloud;
    private LocalCloud.Thing thing;
    private MessageCenterActivity activity;
    private NewsFragment news;

    /** A signed-in user with one robot "Kitchen". */
    private void robotOwner(String login) {
        cloud = TestApp.freshCloud();
        TestApp.signIn(login, "abc12345");
        thing = cloud.addThing("TAB-TS60H-" + login, "TAB-TS60H", cloud.identityId("+1" + login), "+1" + login, "us-east-1");
        thing.nickName = "Kitchen";
    }

    /** Leaves a message `daysAgo` days back (the cloud clock moves back and returns). */
    private void at(long daysAgo, Runnable message) {
        cloud.advanceClock(-daysAgo * DAY);
        message.run();
        cloud.advanceClock(daysAgo * DAY + 1000);
    }

    /** Opens the message center as the robot's detail screen does, with that robot (online); waits for the load (or 1.5 s). */
    private void open() {
        Contact contact = new Contact(thing == null ? "TAB-TS60H-x" : thing.name);
        contact.setmNickName("Kitchen");
        contact.setStatus(500);
        RobotInfo robot = new RobotInfo(contact);
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_bean", robot);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity.class).putExtras(bundle);
        activity = Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
        news = (NewsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.message_center_fragment);
        TestApp.idleUntil(() -> activity.findViewById(R.id.all_view_loading).getVisibility() == View.GONE, thing == null ? 1500 : 10000);
    }

    private List<String> shown() {
        List<String> out = new ArrayList<>();
        for (NotifyMessage m : news.displayList) out.add(m.getType() == 1 ? "# " + m.getDate() : m.getNickName() + ": " + m.getText());
        return out;
    }

    private View row(int position) {
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        TestApp.idleUntil(() -> list.getChildCount() > position, 2000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static String day(long millis) {
        return TimeUtils2.formatDate(millis);
    }

    @Test
    public void listsMessagesByDayNewestFirstAndPullReloads() {
        robotOwner("5551301");
        at(3, () -> thing.robot.changeAdmin("+15550009"));
        at(1, () -> thing.robot.lampStatus("Lamp_On"));
        thing.robot.raiseError("LeftWheelWinded");
        open();

        long now = cloud.now();
        assertEquals(Arrays.asList("# Today", "Kitchen: Left wheel stuck",
                "# " + day(now - DAY), "Kitchen: Lamp_On",
                "# " + day(now - 3 * DAY), "Kitchen: The administrator is now +15550009"), shown());
        assertEquals(View.GONE, activity.findViewById(R.id.errorRobot_group).getVisibility());
        assertEquals("Left wheel stuck", ((TextView) row(1).findViewById(R.id.news_txt_content)).getText().toString());

        // a new error, then a pull down on the list reloads it
        cloud.advanceClock(1000);
        thing.robot.raiseError("RightWheelWinded");
        View pull = activity.findViewById(R.id.news_listView);
        touch(pull, MotionEvent.ACTION_DOWN, 100, 20);
        touch(pull, MotionEvent.ACTION_MOVE, 100, 60);
        touch(pull, MotionEvent.ACTION_MOVE, 100, 620);
        touch(pull, MotionEvent.ACTION_UP, 100, 620);
        assertTrue(TestApp.idleUntil(() -> news.displayList.size() == 7, 10000));
        assertEquals("Kitchen: Right wheel stuck", shown().get(1));
    }

    @Test
    public void failingQueryShowsTheErrorState() {
        cloud = TestApp.freshCloud(); // nobody signed in: the cloud refuses the query
        thing = null;
        open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.errorRobot_group).getVisibility());
        assertEquals(activity.getString(R.string.news_txt_error),
                ((TextView) activity.findViewById(R.id.errorRobot_txt_hint)).getText().toString());
        assertEquals(0, news.displayList.size());
    }

    /** Swipes the row at `position` left and taps the delete item it shows. */
    private void swipeDelete(int position) {
        View row = row(position);
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        float y = row.getTop() + row.getHeight() / 2f, right = row.getRight();
        touch(list, MotionEvent.ACTION_DOWN, right - 20, y);
        touch(list, MotionEvent.ACTION_MOVE, right - 80, y);
        touch(list, MotionEvent.ACTION_MOVE, right - 400, y);
        touch(list, MotionEvent.ACTION_UP, right - 400, y);
        TestApp.idleUntil(() -> false, 500);
        touch(list, MotionEvent.ACTION_DOWN, right - 10, y);
        touch(list, MotionEvent.ACTION_UP, right - 10, y);
        TestApp.idleUntil(() -> false, 300);
    }

    private List<String> cloudIds(String identity) {
        List<String> ids = new ArrayList<>();
        for (com.google.gson.JsonObject m : cloud.lambdas.messages.get(identity)) ids.add(m.get("Message_Id").getAsString());
        return ids;
    }

    @Test
    public void swipeDeletesOneMessageAndTheHeaderDeletesADay() {
        robotOwner("5551302");
        String me = cloud.identityId("+15551302");
        at(3, () -> thing.robot.lampStatus("Lamp_Off"));
        at(3, () -> thing.robot.changeAdmin("+15550009"));
        thing.robot.raiseError("LeftWheelWinded");
        cloud.advanceClock(1000);
        thing.robot.raiseError("RightWheelWinded");
        open();
        assertEquals(6, news.displayList.size());
        String left = news.displayList.get(2).getMessageId(), right = news.displayList.get(1).getMessageId();

        // today's older message: its header stays for the other one
        swipeDelete(2);
        assertEquals(Arrays.asList("# Today", "Kitchen: Right wheel stuck", "Kitchen: The administrator is now +15550009"),
                Arrays.asList(shown().get(0), shown().get(1), shown().get(3)));
        assertTrue(TestApp.idleUntil(() -> !cloudIds(me).contains(left), 5000));
        assertEquals(3, cloudIds(me).size());

        // the delete button of the older day's header takes that day's two messages
        row(2).findViewById(R.id.news_img_del).performClick();
        assertEquals(Arrays.asList("# Today", "Kitchen: Right wheel stuck"), shown());
        assertTrue(TestApp.idleUntil(() -> cloudIds(me).equals(Arrays.asList(right)), 5000));

        // the last message of a day goes with its header: the empty state shows
        swipeDelete(1);
        assertEquals(0, news.displayList.size());
        assertEquals(activity.getString(R.string.news_txt_zero),
                ((TextView) activity.findViewById(R.id.errorRobot_txt_hint)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.errorRobot_group).getVisibility());
        assertTrue(TestApp.idleUntil(() -> cloudIds(me).isEmpty(), 5000));
    }

    @Test
    public void popupOfAnErrorFindsTheReason() {
        robotOwner("5551303");
        thing.robot.raiseError("LeftWheelWinded");
        open();
        row(1).findViewById(R.id.news_img_hand).performClick();
        assertTrue(news.popupMenu.isShowing());
        TextView first = (TextView) news.popupMenu.getContentView().findViewById(R.id.news_ppw_txt1);
        assertEquals(activity.getString(R.string.news_txt_reason), first.getText().toString());
        news.popupMenu.getContentView().findViewById(R.id.news_ppw_rl_item1).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindReasonActivity.class.getName(), next.getComponent().getClassName());
        FindReasonActivity reason = Robolectric.buildActivity(FindReasonActivity.class, next).setup().get();
        assertEquals("Left wheel stuck", ((TextView) reason.findViewById(R.id.reason_txt_error)).getText().toString());
        ListView causes = (ListView) reason.findViewById(R.id.reason_lv_reason), solutions = (ListView) reason.findViewById(R.id.reason_lv_solve);
        assertEquals(2, causes.getAdapter().getCount());
        assertEquals(1, solutions.getAdapter().getCount());
        assertEquals(reason.getString(R.string.reason_60002_3_1),
                ((TextView) reason.findViewById(R.id.reason_txt_note)).getText().toString());
    }

    /** The popup's first row by message type, with the robot the message center was given (online / offline). */
    @Test
    public void popupActionsByTypeUseTheGivenRobot() {
        robotOwner("5551304");
        open();
        assertEquals(1, news.robots.size());
        int[] types = {NotifyMsgType.NOTIFY_MSG_TYPE_LOW_POWER.ordinal(), NotifyMsgType.NOTIFY_MSG_TYPE_DOORMAGNIC_NOTIFY.ordinal(),
                NotifyMsgType.NOTIFY_MSG_TYPE_UPDATE_AUTHORIZE.ordinal()};
        String[] expected = {null, VisualRobotActivity.class.getName(), SRobotVersionActivity.class.getName()};
        for (int i = 0; i < types.length; i++) {
            NotifyMessage message = new NotifyMessage(0, cloud.now());
            message.setFrom(thing.name);
            message.setTextType(types[i]);
            news.popupMenu.init(activity);
            news.popupMenu.bindMessage(news.contacts, news.robots, message, news.new MenuClickListener(message));
            news.popupMenu.getContentView().findViewById(R.id.news_ppw_rl_item1).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(expected[i], next == null ? null : next.getComponent().getClassName());
        }
        // low power sent the robot home through the data-post API
        assertTrue(TestApp.idleUntil(() -> "Backcharging".equals(cloud.reported(thing.name).get("working_status").getAsString()), 10000));

        // an offline robot: nothing opens
        news.robots.get(0).getContact().setStatus(100);
        NotifyMessage message = new NotifyMessage(0, cloud.now());
        message.setFrom(thing.name);
        message.setTextType(NotifyMsgType.NOTIFY_MSG_TYPE_DOORMAGNIC_NOTIFY.ordinal());
        news.new MenuClickListener(message).onClick(news.popupMenu.getContentView().findViewById(R.id.news_ppw_rl_item1));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Message type → text, skips, nickname fallback and the eight switch channels. */
    @Test
    public void eachMessageTypeGetsItsText() {
        cloud = TestApp.freshCloud();
        thing = null;
        open();
        String json = "{'Request_Result':'success','Message':["
                + "{'Thing_Name':'T1','Thing_Nick_Name':'Hall','Message_Time':1500000000,'Message_Type':'device_error','Error_Info':'RightWheelWinded','Message_Id':'a'},"
                + "{'Thing_Name':'T1','Message_Time':1500000001,'Message_Type':'device_error','Message_Id':'skip1'},"
                + "{'Thing_Name':'T1','Message_Time':1500000002,'Message_Type':'device_admin_change','Message_Id':'skip2'},"
                + "{'Thing_Name':'T1','Message_Time':1500000003,'Message_Type':'device_admin_change','New_Admin':'Ann','Message_Id':'b'},"
                + "{'Thing_Name':'T1','Message_Time':1500000004,'Message_Type':'lamp_working_status_change','Current_Status':{'working_status':'Lamp_On'},'Message_Id':'c'},"
                + "{'Thing_Name':'T1','Message_Time':1500000005,'Message_Type':'switch_status_change','Message_Id':'d','Current_Status':{'working_status':'Mixed',"
                + "'channel_1_working_status':'on','channel_2_working_status':'off','channel_3_working_status':'on','channel_4_working_status':'off',"
                + "'channel_5_working_status':'on','channel_6_working_status':'off','channel_7_working_status':'on','channel_8_working_status':'x'}},"
                + "{'Thing_Name':'T1','Message_Time':1500000006,'Message_Type':'other','Message_Id':'e'}]}";
        ResponseBean<QueryThingMessageResponse> bean = new ResponseBean<>();
        bean.setObject(new Gson().fromJson(json.replace('\'', '"'), QueryThingMessageResponse.class));
        new QueryMessageCallback(news).onSuccess(bean);

        List<NotifyMessage> out = news.pendingMessages;
        assertEquals(5, out.size());
        NotifyMessage error = out.get(0), admin = out.get(1), lamp = out.get(2), sw = out.get(3), other = out.get(4);
        assertEquals(NotifyMsgType.NOTIFY_MSG_TYPE_ROBOT_MALFUNCTION_NOTIFY.ordinal(), error.getTextType());
        assertEquals(60003, error.getContentType());
        assertEquals("Right wheel stuck", error.getText());
        assertEquals("Hall", error.getNickName());
        assertEquals(1500000000000L, error.getTime());
        assertEquals("The administrator is now Ann", admin.getText());
        assertEquals("T1", admin.getNickName());
        assertEquals(NotifyMsgType.NOTIFY_MSG_TYPE_LAMP_STATUS_CHANGE.ordinal(), lamp.getTextType());
        assertEquals("Lamp_On", lamp.getText());
        assertEquals("Mixed", sw.getText());
        assertEquals(Arrays.asList("Channel 1: Open", "Channel 2: Close", "Channel 3: Open", "Channel 4: Close",
                "Channel 5: Open", "Channel 6: Close", "Channel 7: Open", "Channel 8: Close"),
                Arrays.asList(sw.getChinal_1(), sw.getChinal_2(), sw.getChinal_3(), sw.getChinal_4(),
                        sw.getChinal_5(), sw.getChinal_6(), sw.getChinal_7(), sw.getChinal_8()));
        assertEquals(0, other.getTextType());
        assertNull(other.getText());
        assertEquals("e", other.getMessageId());
    }

    /** Newest first across both lists, one header per day ("Today" for today), and the empty state. */
    @Test
    public void messagesSortNewestFirstUnderOneHeaderPerDay() {
        cloud = TestApp.freshCloud();
        thing = null;
        open();
        long now = System.currentTimeMillis();
        NotifyMessage today1 = msg(now - 1000), today2 = msg(now - 2000), yesterday = msg(now - DAY),
                old1 = msg(now - 3 * DAY), old2 = msg(now - 3 * DAY - 1000);
        news.applyMessages(new ArrayList<>(Arrays.asList(old2, today2)), new ArrayList<>(Arrays.asList(yesterday, old1, today1)));
        assertEquals(Arrays.asList("# Today", "m: " + (now - 1000), "m: " + (now - 2000), "# " + day(now - DAY), "m: " + (now - DAY),
                "# " + day(now - 3 * DAY), "m: " + (now - 3 * DAY), "m: " + (now - 3 * DAY - 1000)), shown());

        // no message from today: the first header is that day's date
        news.applyMessages(new ArrayList<>(Arrays.asList(old2, old1)), new ArrayList<NotifyMessage>());
        assertEquals(Arrays.asList("# " + day(now - 3 * DAY), "m: " + (now - 3 * DAY), "m: " + (now - 3 * DAY - 1000)), shown());
        assertEquals(View.GONE, activity.findViewById(R.id.errorRobot_group).getVisibility());

        news.applyMessages(new ArrayList<NotifyMessage>(), new ArrayList<NotifyMessage>());
        assertEquals(0, news.displayList.size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.errorRobot_group).getVisibility());
        assertEquals(activity.getString(R.string.news_txt_zero),
                ((TextView) activity.findViewById(R.id.errorRobot_txt_hint)).getText().toString());
    }

    private static NotifyMessage msg(long time) {
        NotifyMessage m = new NotifyMessage(0, time);
        m.setNickName("m");
        m.setText("" + time);
        return m;
    }
}
