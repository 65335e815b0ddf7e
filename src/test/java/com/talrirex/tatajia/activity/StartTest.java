/*
 * Runs one Robolectric test through a first start of the app. It checks what start-up leaves
 * behind: the TApplication and AppSession exist, the image-cache clear time is stored, regions
 * load and four local tables are created. It then checks that Back on the welcome screen cancels
 * its 2 s hand-off, that the welcome screen opens the splash screen at exactly 2 s and finishes,
 * and that the splash screen waits with its login and register buttons, login opening sign-in with
 * page type 1.
 */
package com.talrirex.tatajia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.mobile.auth.AppSession;
import com.talrirex.tatajia.mobile.util.PhoneNumberUtils;
import com.talrirex.tatajia.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The app starts on a first run (regions loaded, local tables created, the image cache's clear time stored), the welcome screen opens the splash screen after 2 s, unless left with Back. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunStartsAndShowsSplashButtons() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TApplication);
        assertNotNull(AppSession.getDefault());
        // A stored clear time above 0 shows that start-up recorded it.
        assertTrue(SpUtils.getInstance().getLong(SpUtils.LAST_CLEAR_IMAGE, 0) > 0);
        // "+86" resolves to cn-north-1.
        assertEquals("cn-north-1", PhoneNumberUtils.getRegion("+86"));
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("smart_routes.db").getPath(), null, 0);
        // All four named tables must exist in smart_routes.db.
        assertEquals(4, DatabaseUtils.longForQuery(db, "select count(*) from sqlite_master where name in "
                + "('table_place', 'table_sw', 'table_ssid', 'table_number')", null));

        ActivityController<WelcomeActivity> left = Robolectric.buildActivity(WelcomeActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        // Back followed by destroy leaves nothing started even after the full 2 s.
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        // Nothing has started at 1.9 s, and the hand-off comes once 2 s have passed.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        // On this first run the splash screen starts nothing by itself.
        assertNull(shadowOf(splash).getNextStartedActivity());
        View login = splash.findViewById(R.id.first_btn_login);
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.first_btn_register).getVisibility());
        login.performClick();
        // The login button opens the sign-in page with page type 1.
        assertEquals(1, shadowOf(splash).getNextStartedActivity().getIntExtra("intent_page_type", 0));
    }
}
