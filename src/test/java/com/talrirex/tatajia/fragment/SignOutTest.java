package com.talrirex.tatajia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.TestApp;
import com.talrirex.tatajia.activity.MainActivity;
import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.mobile.authUI.MySignInActivity;
import com.talrirex.tatajia.utils.PlaceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.LocalCloud;

/** Sign out from the mine tab: confirm, the sign-in screen opens, MQTT and the session are released. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    /** Signs in and opens the main screen until its MQTT subscription is up; returns the keep-alive topic. */
    public static MainActivity signedIn(LocalCloud cloud, String[] topic) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestApp.signIn("5550020", "abc12345")).setup().get();
        topic[0] = "Tatajia/keep/alive/notify/" + TApplication.getUserKey();
        assertTrue(TestApp.idleUntil(() -> cloud.isSubscribed(topic[0]), 10000));
        return main;
    }

    /** The sign-in screen opened on page 1, no password kept, no MQTT subscription, no user-pool session. */
    public static void assertSignedOut(MainActivity main, LocalCloud cloud, String topic) {
        Intent next = TestApp.nextStarted(main, 5000);
        assertEquals(MySignInActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("intent_page_type", 0));
        assertTrue(main.isFinishing());
        assertEquals("", PlaceManager.getPassword());
        assertFalse(cloud.isSubscribed(topic));
        assertNull(cloud.session("+15550020"));
    }

    @Test
    public void signOutFromMineTab() {
        LocalCloud cloud = TestApp.freshCloud();
        String[] topic = new String[1];
        MainActivity main = signedIn(cloud, topic);
        main.findViewById(R.id.main_radio_mine).performClick();
        TestApp.idleUntil(() -> false, 100);
        main.findViewById(R.id.setting_view_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.commDel_txt_select2).performClick();
        assertSignedOut(main, cloud, topic[0]);
    }
}
