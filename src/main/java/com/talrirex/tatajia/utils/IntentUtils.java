/*
 * Starts screens by class, copying optional extras into the intent and playing the open animation
 * when the caller is an activity. The plain and for-result variants follow the same steps, and
 * openActivity only forwards to startActivity.
 */
package com.talrirex.tatajia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talrirex.tatajia.R;

/**
 * Starts app screens with optional extras and the app's open animation (BaseActivity.finish plays
 * the matching close animation).
 */
public class IntentUtils {

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) intent.putExtras(extras);
        // A context that is not an activity, such as the application context, has no task to
        // launch into, so Android requires FLAG_ACTIVITY_NEW_TASK and otherwise throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // overridePendingTransition must come right after startActivity to affect this transition;
        // non-activity callers get the system animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
        }
    }

    public static void openActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public static void openActivity(Context context, Class<?> cls, Bundle extras) {
        startActivity(context, cls, extras);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        startActivityForResult(activity, cls, null, requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) intent.putExtras(extras);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
    }
}
