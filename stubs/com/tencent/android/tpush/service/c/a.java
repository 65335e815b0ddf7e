// Stand-in for the Tencent push SDK's service message manager com.tencent.android.tpush.service.c.a (only the two
// report accessors that com/tencent/**/g.java calls). There is no push server here: each report is logged.
package com.tencent.android.tpush.service.c;

import android.content.Context;
import android.util.Log;

import java.util.List;

public class a {
    /** Report type 1: the given message ids, or all pending ones when null. */
    static void access$1800(a manager, Context context, List<String> messageIds) {
        manager.add("messages " + (messageIds == null ? "all" : messageIds));
    }

    /** Report type 2: at the given time in ms, or now when negative. */
    static void access$1900(a manager, Context context, long time) {
        manager.add("time " + (time < 0 ? System.currentTimeMillis() : time));
    }

    private void add(String report) {
        Log.i("SrvMessageManager", "report " + report);
    }
}
