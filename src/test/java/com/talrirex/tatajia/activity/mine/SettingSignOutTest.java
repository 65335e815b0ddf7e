/*
 * Signs out from the settings screen and checks the same end state as sign-out from elsewhere.
 * SignOutTest.signedIn builds a signed-in main screen and fills the one-element topic array with
 * the subscribed MQTT topic. The logout view finishes settings at once with no dialog. The
 * settings controller is then taken through pause, stop and destroy before
 * SignOutTest.assertSignedOut inspects the main screen, the cloud and that topic.
 */
package com.talrirex.tatajia.activity.mine;

import static org.junit.Assert.assertTrue;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.TestApp;
import com.talrirex.tatajia.activity.MainActivity;
import com.talrirex.tatajia.fragment.SignOutTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.LocalCloud;

/** Sign out from the settings screen (no confirm): the sign-in screen opens, MQTT and the session are released. */
@RunWith(RobolectricTestRunner.class)
public class SettingSignOutTest {

    @Test
    public void signOutFromSettings() {
        LocalCloud cloud = TestApp.freshCloud();
        // Filled by signedIn with the topic it subscribed to, so assertSignedOut can check that
        // this topic was released.
        String[] topic = new String[1];
        MainActivity main = SignOutTest.signedIn(cloud, topic);
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();
        setting.get().findViewById(R.id.setting_view_logout).performClick();
        // The click alone finishes the screen; no confirmation dialog is involved.
        assertTrue(setting.get().isFinishing());
        // Runs the rest of the lifecycle so any release tied to these callbacks has happened
        // before the checks.
        setting.pause().stop().destroy();
        SignOutTest.assertSignedOut(main, cloud, topic[0]);
    }
}
