/*
 * Wraps the Bugly crash reporter. init configures it with the application context, and setUserId
 * tags the reports sent after it. reportCaught posts handled exceptions, using a per-process
 * record of type codes to drop repeats.
 */
package com.talrirex.tatajia.utils;

import android.content.Context;
import android.util.SparseBooleanArray;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

public class CrashUtils {
    private static final boolean enabled = true;

    /**
     * Holds the type codes already posted in this process. It starts empty on every launch, so
     * each non-zero type is posted at most once per process.
     */
    private static SparseBooleanArray reportedCodes = new SparseBooleanArray();

    public static void init(Context ctx) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(ctx.getApplicationContext());
        strategy.setAppReportDelay(20000);
        // Where no crash server can be reached (local runs and tests set tatajia.crash.offline),
        // reports are kept on the device and this process uploads nothing.
        strategy.setUploadProcess(!Boolean.getBoolean("tatajia.crash.offline"));
        CrashReport.initCrashReport(ctx.getApplicationContext(),"YOUR_BUGLY_APP_ID",false,strategy);
    }

    public static void setUserId(String userId) {
        CrashReport.setUserId(userId);
    }

    public static void reportCaught(Throwable ex, int type) {
        // 类型为0时每次都上报, 其他类型只上报一次
        if (type == 0 || !reportedCodes.get(type)) {
            // Example: calling reportCaught(e, 3) twice posts only the first call, while
            // reportCaught(e, 0) posts every time.
            reportedCodes.put(type, true);

            BuglyLog.e("postCatchedException", String.valueOf(type));
            CrashReport.postCatchedException(ex);
        }
    }

    public static void triggerTestCrash() {
        try {
            Integer.parseInt("asd");
        } catch (Exception e) {
            // Uses type 3, so the NumberFormatException from the non-numeric string is posted only
            // on the first call in a process.
            reportCaught(e, 3);
        }
    }
}
