/*
 * Checks start-up with a saved login. An account made in the local cloud and saved as the last
 * login sends the splash screen straight to MySignInActivity with page type 1. That screen then
 * starts MainActivity, and the cloud holds a session for the account.
 */
package com.talrirex.tatajia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talrirex.tatajia.TestApp;
import com.talrirex.tatajia.mobile.authUI.MySignInActivity;
import com.talrirex.tatajia.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.LocalCloud;

/** A saved place and login name take the splash screen straight to sign-in, which signs in. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {

    @Test
    public void savedAccountSignsInAndOpensMain() {
        LocalCloud cloud = TestApp.freshCloud();
        // The account is the "+1" prefix joined to the saved login name, and the saved password
        // must match.
        cloud.createUser("+15550001", "abc12345");
        SpUtils.getInstance().saveLogin("5550001", "abc12345", "United States", "+1");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent signIn = shadowOf(splash).getNextStartedActivity();
        assertEquals(MySignInActivity.class.getName(), signIn.getComponent().getClassName());
        // Page type 1 is the same value that the splash login button gives in StartTest.
        assertEquals(1, signIn.getIntExtra("intent_page_type", 0));

        MySignInActivity activity = Robolectric.buildActivity(MySignInActivity.class, signIn).setup().get();
        // Sign-in works in the background, so the test waits up to 10 s for the next activity.
        Intent main = TestApp.nextStarted(activity, 10000);
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The session proves that sign-in reached the cloud.
        assertNotNull(cloud.session("+15550001"));
    }
}
