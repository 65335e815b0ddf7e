// Stand-in for the Tencent push SDK's logger under the obfuscated name com.tencent.android.tpush.a.a
// (only h(tag, msg), called by com/tencent/**): writes an error line to android.util.Log.
package com.tencent.android.tpush.a;

import android.util.Log;

public final class a {
    private a() {
    }

    public static void h(String tag, String msg) {
        Log.e(tag, msg);
    }
}
