/*
 * Runs a deferred report chosen by the type fixed at construction: type 1 calls a.access$1800 with
 * null, type 2 calls a.access$1900 with -1, each with the manager and context; any other type only
 * logs.
 */
package com.tencent.android.tpush.service.c;

import android.content.Context;

class g implements Runnable {
    final a c;
    Context b;
    int a_4;

    public g(a manager, Context context, int reportType) {
        this.c = manager;
        this.b = context;
        this.a_4 = reportType;
    }

    @Override
    public void run() {
        switch (a_4) {
            case 1:
                a.access$1800(c, b, null);
                break;
            case 2:
                a.access$1900(c, b, -1L);
                break;
            default:
                com.tencent.android.tpush.a.a.h("SrvMessageManager", "unknown report type");
                break;
        }
    }
}
