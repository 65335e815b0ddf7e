package com.talrirex.tatajia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Crash reporting is set up at start and, in a local run, reaches no server. */
@RunWith(RobolectricTestRunner.class)
public class CrashUtilsTest {

    @Test
    public void setUpAtStartWithUploadsOffInALocalRun() {
        // what the app's start handed to Bugly, as Bugly 4.1.9.3 keeps it
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
        assertEquals(RuntimeEnvironment.getApplication(), CrashReport.getContext());
        // tatajia.crash.offline (set for tests): the strategy's upload process is off, reports stay on the device
        assertFalse(com.tencent.bugly.proguard.aa.b().f);
    }
}
