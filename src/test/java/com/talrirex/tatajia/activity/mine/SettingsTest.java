/*
 * Covers settings-area screens: the notification switches, feedback submission, about and web
 * pages, the sign-up protocol, the voice assistant pages, and the error-reason screen.
 * Notification switches are saved through SpUtils and mirrored in static IntentConstants flags,
 * which PushNotifier reads when it posts. Because those flags and PushNotifier.enabled are static,
 * they outlive a test, and one test sets NOTIFY_ACCEPT back to true at its end. The
 * package-private static helpers start, next, title, posted, toastText and toastIcon are shared by
 * the tests, and shows relies on UpdateTest.text.
 */
package com.talrirex.tatajia.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.TestApp;
import com.talrirex.tatajia.activity.SplashActivity;
import com.talrirex.tatajia.configs.IntentConstants;
import com.talrirex.tatajia.model.NotifyMessage;
import com.talrirex.tatajia.utils.PushNotifier;
import com.talrirex.tatajia.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.LocalServer;

/** Notification settings, feedback, about/web/protocol, voice-assistant pages, find reason. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start and resume, so the returned screen is fully shown.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> type) {
        // Builds an explicit intent for the class against the test application.
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Follows the screen's next started activity into a new screen of the expected type. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checks the target class first, so wrong navigation fails here with the class names
        // rather than later with a cast error.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.title_center_txt)).getText().toString();
    }

    static Notification posted(int id) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification the shadow manager holds for this id, or null if none is posted (as
        // asserted below).
        return shadowOf(nm).getNotification(id);
    }

    @Test
    public void notificationSwitchesAreKeptReadAtStartAndApplied() {
        NotifyActivity screen = start(NotifyActivity.class);
        screen.findViewById(R.id.notify_btn_sound).performClick();
        // The default true passed here means a missing key would read as true, so false proves the
        // click saved it.
        assertFalse(SpUtils.getInstance().getBoolean("notify_sound", true));

        // a new start reads them back, the screen shows them
        IntentConstants.NOTIFY_SOUND = true;
        RuntimeEnvironment.getApplication().onCreate();
        assertFalse(IntentConstants.NOTIFY_SOUND);
        screen = start(NotifyActivity.class);
        assertFalse(((com.talrirex.tatajia.view.QwSwitchBtn) screen.findViewById(R.id.notify_btn_sound)).isChecked());
        // The accept switch was never touched, so it stays on.
        assertTrue(((com.talrirex.tatajia.view.QwSwitchBtn) screen.findViewById(R.id.notify_btn_accept)).isChecked());

        PushNotifier.enabled = true;
        PushNotifier.showUpgradeStatus("robot-1", "Upgrading");
        // Defaults equal exactly DEFAULT_VIBRATE: the sound bit is absent because sound was
        // switched off above.
        assertEquals(Notification.DEFAULT_VIBRATE, posted(PushNotifier.UPGRADE_ID).defaults);

        // Turning accept off makes the next post produce nothing.
        screen.findViewById(R.id.notify_btn_accept).performClick();
        PushNotifier.cancelAllNotifications(screen);
        PushNotifier.showUpgradeStatus("robot-1", "Upgrading");
        assertNull(posted(PushNotifier.UPGRADE_ID));
    }

    @Test
    public void notificationSettingsDecideSoundAndVibration() {
        Context app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, SplashActivity.class);
        // Each row is {sound, vibrate, call}; e.g. {true, true, true} expects the vibrate bit, no
        // DEFAULT_SOUND, and the custom waiting sound, while {false, false, true} expects none of
        // these.
        boolean[][] cases = {{true, true, false}, {true, false, false}, {false, true, false}, {true, true, true}, {false, false, true}};
        for (boolean[] c : cases) {
            IntentConstants.NOTIFY_ACCEPT = true;
            IntentConstants.NOTIFY_SOUND = c[0];
            IntentConstants.NOTIFY_VIBRATE = c[1];
            boolean call = c[2];
            PushNotifier.postNotification(app, PushNotifier.GENERAL_ID, "t", "title", "text", open, 2001, call);
            Notification n = posted(PushNotifier.GENERAL_ID);
            // Labels each assertion with its case so a failure shows which row broke.
            String which = java.util.Arrays.toString(c);
            assertEquals(which, c[1], (n.defaults & Notification.DEFAULT_VIBRATE) != 0);
            // With call set, sound comes from the raw audio_waiting resource rather than from
            // DEFAULT_SOUND.
            assertEquals(which, c[0] && !call, (n.defaults & Notification.DEFAULT_SOUND) != 0);
            assertEquals(which, c[0] && call, n.sound != null && n.sound.toString().endsWith("/" + R.raw.audio_waiting));
            // Flags are exactly FLAG_AUTO_CANCEL in each case.
            assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags);
        }
        // With accept off, posting leaves nothing under the id.
        IntentConstants.NOTIFY_ACCEPT = false;
        PushNotifier.cancelAllNotifications(app);
        PushNotifier.postNotification(app, PushNotifier.GENERAL_ID, "t", "title", "text", open, 2001, false);
        assertNull(posted(PushNotifier.GENERAL_ID));
        // Restores the static flag so later tests start with notifications accepted.
        IntentConstants.NOTIFY_ACCEPT = true;
    }

    static String toastText() {
        View v = ShadowToast.getLatestToast().getView();
        // The toast's custom view holds the icon at child 0 and the text at child 1.
        return ((TextView) ((ViewGroup) v).getChildAt(1)).getText().toString();
    }

    static int toastIcon() {
        ImageView icon = (ImageView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0);
        // Returns the resource id the icon drawable was created from.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void feedbackIsSentAndAFailingServerSaysNo() {
        TestApp.freshCloud();
        // Saves number, password, place and dial code; the feedback record prefixes the dial code
        // to the number.
        SpUtils.getInstance().saveLogin("5550106", "abc12345", "United States", "+1");
        SettingActivity setting = start(SettingActivity.class);
        setting.findViewById(R.id.setting_rl_idea).performClick();
        // Started for a result; the intent is kept to hand the result back and to open the second
        // screen.
        Intent ideaIntent = shadowOf(setting).getNextStartedActivityForResult().intent;
        IdeaSubmitActivity idea = start(IdeaSubmitActivity.class, ideaIntent);
        ((EditText) idea.findViewById(R.id.ideaSubmit_edit)).setText("The mop leaves streaks");
        ((EditText) idea.findViewById(R.id.ideaSubmit_edit_email)).setText("fan@example.org");
        idea.findViewById(R.id.title_right_ll).performClick();
        assertTrue(TestApp.idleUntil(idea::isFinishing, 5000));
        // LocalServer records feedback as "<code><number>: <email>==<content>".
        assertEquals("+15550106: fan@example.org==The mop leaves streaks", LocalServer.feedback.get(0));
        assertEquals(Activity.RESULT_OK, shadowOf(idea).getResultCode());
        // Delivers the OK result by hand; settings answers with the success toast and icon.
        shadowOf(setting).receiveResult(ideaIntent, Activity.RESULT_OK, null);
        assertEquals(setting.getString(R.string.idea_submit_yes), toastText());
        assertEquals(R.drawable.img_idea_yes, toastIcon());

        String api = System.getProperty("tatajia.api.url");
        // Port 1 on loopback, so the next submission fails to connect.
        System.setProperty("tatajia.api.url", "http://127.0.0.1:1");
        try {
            IdeaSubmitActivity again = start(IdeaSubmitActivity.class, ideaIntent);
            ((EditText) again.findViewById(R.id.ideaSubmit_edit)).setText("Second note");
            again.findViewById(R.id.title_right_ll).performClick();
            // Any activity can resolve the string; the failure toast is awaited because the send
            // runs asynchronously.
            assertTrue(TestApp.idleUntil(() -> idea.getString(R.string.idea_submit_no).equals(toastText()), 5000));
            assertEquals(R.drawable.img_idea_no, toastIcon());
            // A failed send keeps the screen open so the note is not lost.
            assertFalse(again.isFinishing());
        } finally {
            // Restores the URL for later tests even if an assertion above fails.
            System.setProperty("tatajia.api.url", api);
        }
        // Only the first submission reached the server.
        assertEquals(1, LocalServer.feedback.size());
    }

    @Test
    public void feedbackCounterAndButtonsFollowTheContent() {
        IdeaSubmitActivity idea = start(IdeaSubmitActivity.class);
        EditText content = idea.findViewById(R.id.ideaSubmit_edit);
        TextView count = idea.findViewById(R.id.ideaSubmit_txt_num);
        View send = idea.findViewById(R.id.title_right_ll), clear = idea.findViewById(R.id.ideaSubmit_img_del);
        // empty content: refused (no send button), no clear button
        assertEquals("400", count.getText().toString());
        assertFalse(send.isEnabled());
        assertEquals(View.GONE, clear.getVisibility());
        content.setText("Loud");
        assertEquals("396", count.getText().toString());
        assertTrue(send.isEnabled());
        assertEquals(View.VISIBLE, clear.getVisibility());
        // Clearing empties the text and disables sending again.
        clear.performClick();
        assertEquals("", content.getText().toString());
        assertFalse(send.isEnabled());
    }

    @Test
    public void aboutRowsOpenTheirPagesWithTheLanguageAndProtocolComesFromAssets() {
        SettingActivity setting = start(SettingActivity.class);
        setting.findViewById(R.id.setting_rl_about).performClick();
        AboutActivity about = next(setting, AboutActivity.class);
        int[] rows = {R.id.about_rl_officialLink, R.id.about_rl_publicNumber, R.id.about_rl_blog};
        // Each page URL carries the app language as a lan parameter.
        String[] urls = {"http://www.vendor.example/?lan=en", "https://www.baidu.com/?lan=en", "http://weibo.com/1000000000?lan=en"};
        int[] titles = {R.string.title_web_official, R.string.title_web_wechat, R.string.title_web_weibo};
        for (int i = 0; i < rows.length; i++) {
            about.findViewById(rows[i]).performClick();
            WebViewActivity page = next(about, WebViewActivity.class);
            // The WebView shadow reports the last URL it was asked to load.
            assertEquals(urls[i], shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
            assertEquals(page.getString(titles[i]), title(page));
        }

        SplashActivity splash = start(SplashActivity.class);
        splash.findViewById(R.id.first_btn_register).performClick();
        ProtocolActivity protocol = next(splash, ProtocolActivity.class);
        // The protocol page is loaded from a bundled asset in the current language.
        assertEquals("file:///android_asset/protocol_en.html", shadowOf((WebView) protocol.findViewById(R.id.web_view)).getLastLoadedUrl());
        View go = protocol.findViewById(R.id.go_next);
        // Ticking agreement enables the go button, which starts the next screen with
        // intent_page_type 2.
        protocol.findViewById(R.id.read_and_agree_protocol).performClick();
        assertTrue(go.isEnabled());
        go.performClick();
        assertEquals(2, shadowOf(protocol).getNextStartedActivity().getIntExtra("intent_page_type", 0));
    }

    @Test
    public void voiceAssistantRowsOpenTheirPages() {
        ThreeActivity three = start(ThreeActivity.class);
        three.findViewById(R.id.three_ll_alexa).performClick();
        XmlActivity alexa = next(three, XmlActivity.class);
        assertEquals(alexa.getString(R.string.three_alexa), title(alexa));
        assertTrue(shows(alexa, alexa.getString(R.string.a_xml_alexa_txt)));
        three.findViewById(R.id.three_ll_googleHome).performClick();
        XmlActivity home = next(three, XmlActivity.class);
        assertEquals(home.getString(R.string.three_google_home), title(home));
        assertTrue(shows(home, home.getString(R.string.a_xml_google_home_txt)));
    }

    static boolean shows(Activity a, String text) {
        // UpdateTest.text ends each view's text with '|', so this asks whether some shown text
        // ends with the given string.
        return UpdateTest.text(a.getWindow().getDecorView()).contains(text + "|");
    }

    static FindReasonActivity reason(int code) {
        // Builds the message the reason screen receives as its intent_bean extra, with the code as
        // content type.
        NotifyMessage msg = new NotifyMessage(0, System.currentTimeMillis());
        msg.setContentType(code);
        msg.setText("Robot error " + code);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindReasonActivity.class);
        intent.putExtra("intent_bean", msg);
        return start(FindReasonActivity.class, intent);
    }

    static String item(Activity a, int list, int i) {
        ListView lv = a.findViewById(list);
        // Inflates row i of the list with the given id and reads its reason_txt_item text.
        View row = lv.getAdapter().getView(i, null, lv);
        return ((TextView) row.findViewById(R.id.reason_txt_item)).getText().toString();
    }

    @Test
    public void findReasonListsCausesSolutionsAndNoteForTheCode() {
        FindReasonActivity one = reason(1);
        assertEquals("Robot error 1", ((TextView) one.findViewById(R.id.reason_txt_error)).getText().toString());
        assertEquals(one.getString(R.string.reason_hint11), ((TextView) one.findViewById(R.id.reason_txt_hint1)).getText().toString());
        assertEquals(2, ((ListView) one.findViewById(R.id.reason_lv_reason)).getAdapter().getCount());
        // Causes are numbered: "1", the reason_point separator, then the cause text.
        assertEquals("1" + one.getString(R.string.reason_point) + one.getString(R.string.reason_1_1_1), item(one, R.id.reason_lv_reason, 0));
        assertEquals(View.VISIBLE, one.findViewById(R.id.reason_view_note).getVisibility());
        assertEquals(one.getString(R.string.reason_1_3_1), ((TextView) one.findViewById(R.id.reason_txt_note)).getText().toString());

        // Code 5 gets the other hint text.
        assertEquals(one.getString(R.string.reason_hint12), ((TextView) reason(5).findViewById(R.id.reason_txt_hint1)).getText().toString());

        FindReasonActivity dock = reason(60016); // no causes, one solution (not numbered), no note
        assertEquals(View.GONE, dock.findViewById(R.id.reason_view_reason).getVisibility());
        assertEquals(dock.getString(R.string.reason_60016_2_1), item(dock, R.id.reason_lv_solve, 0));
        assertEquals(View.GONE, dock.findViewById(R.id.reason_view_note).getVisibility());

        // An unknown code hides all three sections.
        FindReasonActivity unknown = reason(4242);
        for (int id : new int[]{R.id.reason_view_reason, R.id.reason_view_solve, R.id.reason_view_note})
            assertEquals(View.GONE, unknown.findViewById(id).getVisibility());
    }
}
