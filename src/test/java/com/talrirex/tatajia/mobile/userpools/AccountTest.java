/*
 * Drives MySignInActivity's pages 1 (sign in), 2 (register) and 3 (reset password) against a local
 * cloud, for a "+86" place and a "+1" user-pool place. open destroys the previous screen,
 * overwrites the saved login and resets recorded dialogs, then builds the page with the chosen
 * place, keeping it in screen. signIn, register and resetPassword type into that screen and press
 * its buttons. dialog reads the last dialog message, and register builds the PwdCodeActivity it
 * started, where enterCode types the code the cloud issued. The tests then compare dialog text,
 * started activities, the saved identity and the cloud's sessions.
 */
package com.talrirex.tatajia.mobile.userpools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.TestApp;
import com.talrirex.tatajia.activity.MainActivity;
import com.talrirex.tatajia.activity.PwdCodeActivity;
import com.talrirex.tatajia.mobile.authUI.MySignInActivity;
import com.talrirex.tatajia.model.EventBean;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;
import standin.LocalCloud;

/** Sign in, register and reset the password from the sign-in screen, for "+86" and user-pool places. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * An account is the place number followed by the login, for example "+1" and "5550002" give
     * "+15550002".
     */
    static final PlaceBean CHINA = new PlaceBean("China", "+86"), US = new PlaceBean("United States", "+1");

    /**
     * The one sign-in screen currently open; register tests read MainActivity's start from it
     * after entering the code.
     */
    private ActivityController<MySignInActivity> screen;

    /** The sign-in screen on the given page with a chosen place, as SelectPlaceActivity opens it (the last one closed). */
    MySignInActivity open(int page, PlaceBean place) {
        // Only one sign-in screen is kept alive at a time; the previous one is fully destroyed
        // first.
        if (screen != null) screen.pause().stop().destroy();
        SpUtils.getInstance().saveLogin("", "", "", "");
        // Clearing recorded dialogs makes getLatestAlertDialog see only dialogs raised by the new
        // screen.
        ShadowAlertDialog.reset();
        // The page number and place travel as the "intent_page_type" and "intent_bean" extras.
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
        // Polls for up to 5000 ms. Once a dialog exists, the || stops before polling for a started
        // activity, so the result stays null whenever the dialog came first.
        TestApp.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                || (next[0] = shadowOf(a).getNextStartedActivity()) != null, 5000);
        return next[0];
    }

    /** The message of the dialog shown last, waiting for it. */
    static String dialog() {
        TestApp.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no dialog appeared within 5000 ms.
        return d == null ? null : shadowOf(d).getMessage().toString();
    }

    static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /** The sign-in opened MainActivity, once. */
    static void assertMainOpened(Intent started) {
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The application has no further start queued, so MainActivity was started exactly once.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void chinaSignInUsesHttpApi() {
        LocalCloud cloud = TestApp.freshCloud();
        // China accounts are stored with the md5 of the password, while user-pool accounts below
        // get the plain password.
        cloud.createUser("+8613800000001", CommonUtils.md5("abc12345"));
        // A wrong password and an unknown number each end with a dialog and no started screen.
        assertNull(signIn(CHINA, "13800000001", "abc99999"));
        assertEquals(text(R.string.incorrect_username_or_password), dialog());
        assertNull(signIn(CHINA, "13800000009", "abc12345"));
        assertEquals(text(R.string.request_toast_num_no_exist), dialog());

        assertMainOpened(signIn(CHINA, "13800000001", "abc12345"));
        // After signing in, the identity id matches the cloud's, and the login is saved without
        // its "+86" prefix, which is kept separately.
        assertEquals(cloud.identityId("+8613800000001"), SpUtils.getInstance().getIdentityInfo().getIdentityId());
        assertEquals("13800000001", PlaceManager.getLoginName());
        assertEquals("+86", PlaceManager.getPlaceNum());
    }

    @Test
    public void userPoolSignInAndItsErrorDialogs() {
        LocalCloud cloud = TestApp.freshCloud();
        cloud.createUser("+15550002", "abc12345");
        assertNull(signIn(US, "5550002", "abc99999"));
        // User-pool messages are checked with endsWith because they can carry text before the
        // string resource.
        assertTrue(dialog().endsWith(text(R.string.incorrect_username_or_password)));
        assertNull(signIn(US, "5550003", "abc12345"));
        assertTrue(dialog().endsWith(text(R.string.user_does_not_exist)));
        assertNull(signIn(US, "", "abc12345"));
        assertEquals(text(R.string.login_by_phone_or_emil), dialog());
        // A seven-character password is refused before any sign-in attempt.
        assertNull(signIn(US, "5550002", "abc1234"));
        assertEquals(text(R.string.password_length_validation_failed), dialog());

        Robolectric.buildActivity(MySignInActivity.class).setup(); // the screen the place was chosen from
        EventBus.getDefault().post(new EventBean(8122)); // the place list closes it and opens sign-in with the place
        assertMainOpened(signIn(US, "5550002", "abc12345"));
        // A user-pool sign-in leaves a session for the account in the cloud.
        assertNotNull(cloud.session("+15550002"));
        assertEquals(cloud.identityId("+15550002"), SpUtils.getInstance().getIdentityInfo().getIdentityId());
    }

    /** Types the code into the code screen's CodeView, digit by digit. */
    static void enterCode(PwdCodeActivity p, String code) {
        // The CodeView's first child is its editor; the code is appended one character at a time,
        // as typing does.
        TextView editor = (TextView) ((ViewGroup) p.findViewById(R.id.pwdCode_codeView)).getChildAt(0);
        for (char c : code.toCharArray()) editor.append(String.valueOf(c));
    }

    /** Presses "register" on page 2 and returns the code screen it opens. */
    PwdCodeActivity register(PlaceBean place, String login, String password) {
        MySignInActivity a = open(2, place);
        type(a, login, password);
        a.findViewById(R.id.register_new_account).performClick();
        Intent code = TestApp.nextStarted(a, 5000);
        assertEquals(PwdCodeActivity.class.getName(), code.getComponent().getClassName());
        // The started intent only records the start, so the code screen is built from it here.
        return Robolectric.buildActivity(PwdCodeActivity.class, code).setup().get();
    }

    @Test
    public void chinaRegisterWithSmsCodeSignsIn() {
        LocalCloud cloud = TestApp.freshCloud();
        PwdCodeActivity p = register(CHINA, "13800000002", "abc12345");
        enterCode(p, cloud.code("+8613800000002"));
        // MainActivity is started from the sign-in screen, not from the code screen, which
        // finishes.
        assertMainOpened(TestApp.nextStarted(screen.get(), 5000));
        assertTrue(p.isFinishing());
        assertEquals(cloud.identityId("+8613800000002"), SpUtils.getInstance().getIdentityInfo().getIdentityId());
    }

    @Test
    public void userPoolRegisterWithCodeSignsIn() {
        LocalCloud cloud = TestApp.freshCloud();
        PwdCodeActivity p = register(US, "5550004", "abc12345");
        enterCode(p, cloud.code("+15550004"));
        assertMainOpened(TestApp.nextStarted(screen.get(), 5000));
        assertTrue(p.isFinishing());
        assertNotNull(cloud.session("+15550004"));
    }

    /** A wrong code is refused with its dialog, in registration (the code screen stays) and in the reset, for both place kinds. */
    @Test
    public void wrongCodeIsRefused() {
        LocalCloud cloud = TestApp.freshCloud();
        for (PlaceBean place : new PlaceBean[]{CHINA, US}) {
            PwdCodeActivity p = register(place, "5550005", "abc12345");
            // Any code other than the issued one is wrong: "111111" when the issued code is
            // "000000", else "000000".
            String wrong = cloud.code(place.getPlace_num() + "5550005").equals("000000") ? "111111" : "000000";
            enterCode(p, wrong);
            assertEquals(place.getPlace_num(), text(R.string.invalid_verification_code), dialog());
            // The code screen stays open after the refusal, and the sign-in screen starts nothing.
            assertFalse(p.isFinishing());
            assertNull(shadowOf(screen.get()).getNextStartedActivity());

            cloud.createUser(place.getPlace_num() + "5550008", "abc12345");
            MySignInActivity a = open(3, place);
            type(a, "5550008", "xyz98765");
            a.findViewById(R.id.get_verity_code_btn).performClick();
            // Waits until the cloud has issued a code, so the wrong one is compared against a real
            // code.
            TestApp.idleUntil(() -> cloud.code(place.getPlace_num() + "5550008") != null, 5000);
            ((TextView) a.findViewById(R.id.login_edit_code)).setText(wrong);
            a.findViewById(R.id.login_txt_reset).performClick();
            assertTrue(place.getPlace_num(), dialog().endsWith(text(R.string.invalid_verification_code)));
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }

    /** The account and password checks of the register button: each refusal shows its dialog and sends no code. */
    @Test
    public void registerInputChecks() {
        TestApp.freshCloud();
        // The five refusals: empty account, account with a dash, seven-character password, letters
        // only, digits only.
        String[][] cases = {{"", "abc12345", text(R.string.sign_up_username_missing)},
                {"555-0006", "abc12345", text(R.string.username_invalid)},
                {"5550006", "abc1234", text(R.string.password_length_validation_failed)},
                {"5550006", "abcdefgh", text(R.string.invalid_password)},
                {"5550006", "12345678", text(R.string.invalid_password)}};
        for (String[] c : cases) {
            MySignInActivity a = open(2, US);
            type(a, c[0], c[1]);
            a.findViewById(R.id.register_new_account).performClick();
            // The message must match exactly; the assertion label names the account and password
            // that failed.
            assertEquals(c[0] + "/" + c[1], c[2], dialog());
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }

    /** Reset on page 3: account and new password, "get code" (60 s countdown), the code, "reset"; then only the new password signs in. */
    void resetPassword(LocalCloud cloud, PlaceBean place, String login) {
        String account = place.getPlace_num() + login;
        MySignInActivity a = open(3, place);
        type(a, login, "xyz98765");
        TextView getCode = a.findViewById(R.id.get_verity_code_btn);
        getCode.performClick();
        // The click time anchors the countdown checks below, whatever time the earlier steps took.
        long clicked = SystemClock.uptimeMillis();
        ShadowLooper.idleMainLooper();
        // One idle pass shows the first countdown step, and the button stays disabled during the
        // countdown.
        assertEquals("Resend in 59s", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        assertTrue(TestApp.idleUntil(() -> cloud.code(account) != null, 5000));
        ((TextView) a.findViewById(R.id.login_edit_code)).setText(cloud.code(account));
        a.findViewById(R.id.login_txt_reset).performClick();
        // A successful reset reopens the sign-in screen on page 1 and shows the success toast.
        Intent back = TestApp.nextStarted(a, 5000);
        assertEquals(MySignInActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getIntExtra("intent_page_type", 0));
        assertEquals(text(R.string.password_change_success), ShadowToast.getTextOfLatestToast());
        // Idles up to 55 s after the click, for example clicked 1000 and now 1200 give 54800 ms;
        // the button is still disabled. At 61 s the resend text is back and the button is enabled.
        ShadowLooper.idleMainLooper(clicked + 55_000 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertFalse(getCode.isEnabled());
        ShadowLooper.idleMainLooper(clicked + 61_000 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertEquals(text(R.string.pwdComplete_reSend), getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        // Only a dialog is required for the old password; the new one must open MainActivity.
        assertNull(signIn(place, login, "abc12345"));
        assertNotNull(dialog());
        assertMainOpened(signIn(place, login, "xyz98765"));
    }

    @Test
    public void chinaResetPassword() {
        LocalCloud cloud = TestApp.freshCloud();
        // Stored as md5, like other China accounts, before the reset replaces it.
        cloud.createUser("+8613800000003", CommonUtils.md5("abc12345"));
        resetPassword(cloud, CHINA, "13800000003");
    }

    @Test
    public void userPoolResetPassword() {
        LocalCloud cloud = TestApp.freshCloud();
        cloud.createUser("+15550007", "abc12345");
        resetPassword(cloud, US, "5550007");
    }
}
