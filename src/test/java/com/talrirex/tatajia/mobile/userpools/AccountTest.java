package com.talrirex.tatajia.mobile.userpools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.TestApp;
import com.talrirex.tatajia.activity.MainActivity;
import com.talrirex.tatajia.mobile.authUI.MySignInActivity;
import com.talrirex.tatajia.model.PlaceBean;
import com.talrirex.tatajia.utils.CommonUtils;
import com.talrirex.tatajia.utils.PlaceManager;
import com.talrirex.tatajia.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.LocalCloud;

/** A2-A6: sign in, register and reset the password from the sign-in screen, for "+86" and user-pool places. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    static final PlaceBean CHINA = new PlaceBean("China", "+86"), US = new PlaceBean("United States", "+1");

    private ActivityController<MySignInActivity> screen;

    /** The sign-in screen on the given page with a chosen place, as SelectPlaceActivity opens it (the last one closed). */
    MySignInActivity open(int page, PlaceBean place) {
        if (screen != null) screen.pause().stop().destroy();
        SpUtils.getInstance().saveLogin("", "", "", "");
        ShadowAlertDialog.reset();
        screen = Robolectric.buildActivity(MySignInActivity.class,
                new Intent().putExtra("intent_page_type", page).putExtra("intent_bean", place)).setup();
        return screen.get();
    }

    static void type(MySignInActivity a, String login, String password) {
        ((TextView) a.findViewById(R.id.login_edit_phone)).setText(login);
        ((TextView) a.findViewById(R.id.login_edit_password)).setText(password);
    }

    /** Types the account and presses the sign-in button; the screen it opened, or null when a dialog came. */
    Intent signIn(PlaceBean place, String login, String password) {
        MySignInActivity a = open(1, place);
        type(a, login, password);
        a.findViewById(R.id.login_txt_login).performClick();
        Intent[] next = new Intent[1];
        TestApp.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                || (next[0] = shadowOf(a).getNextStartedActivity()) != null, 5000);
        return next[0];
    }

    /** The message of the dialog shown last, waiting for it. */
    static String dialog() {
        TestApp.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : shadowOf(d).getMessage().toString();
    }

    static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /** The sign-in opened MainActivity, once. */
    static void assertMainOpened(Intent started) {
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void chinaSignInUsesHttpApi() {
        LocalCloud cloud = TestApp.freshCloud();
        cloud.createUser("+8613800000001", CommonUtils.md5("abc12345"));
        assertNull(signIn(CHINA, "13800000001", "abc99999"));
        assertEquals(text(R.string.toast_hand_error), dialog());

        assertMainOpened(signIn(CHINA, "13800000001", "abc12345"));
        assertEquals(cloud.identityId("+8613800000001"), SpUtils.getInstance().getIdentityInfo().getIdentityId());
        assertEquals("13800000001", PlaceManager.getLoginName());
        assertEquals("+86", PlaceManager.getPlaceNum());
    }

    @Test
    public void userPoolSignInAndItsErrorDialogs() {
        LocalCloud cloud = TestApp.freshCloud();
        cloud.createUser("+15550002", "abc12345");
        assertNull(signIn(US, "5550002", "abc99999"));
        assertTrue(dialog().endsWith(text(R.string.incorrect_username_or_password)));
        assertNull(signIn(US, "5550003", "abc12345"));
        assertTrue(dialog().endsWith(text(R.string.user_does_not_exist)));
        assertNull(signIn(US, "", "abc12345"));
        assertEquals(text(R.string.login_by_phone_or_emil), dialog());
        assertNull(signIn(US, "5550002", "abc1234"));
        assertEquals(text(R.string.password_length_validation_failed), dialog());

        assertMainOpened(signIn(US, "5550002", "abc12345"));
        assertNotNull(cloud.session("+15550002"));
        assertEquals(cloud.identityId("+15550002"), SpUtils.getInstance().getIdentityInfo().getIdentityId());
    }
}
