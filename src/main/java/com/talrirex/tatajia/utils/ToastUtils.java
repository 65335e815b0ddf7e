/*
 * Builds short toasts on the application context, either with the standard text layout or as a
 * code-built column of icon over white text on translucent black. Each one goes through show,
 * which cancels the previous toast so only the newest one remains.
 */
package com.talrirex.tatajia.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short toasts, plain or with an icon above the text (one toast at a time).
 */
public class ToastUtils {
    private static Toast toast;

    public static void showToastRes(Context context, int textRes) {
        showToast(context, context.getString(textRes));
    }

    public static void showToast(Context context, String text) {
        // The application context keeps the toast from holding a reference to a screen that may
        // close.
        show(Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT));
    }

    public static void showToastWithIcon(Context context, int textRes, int iconRes) {
        showCustomToast(context, context.getString(textRes), iconRes);
    }

    public static void showCustomToast(Context context, String text, int iconRes) {
        Context app = context.getApplicationContext();
        LinearLayout layout = new LinearLayout(app);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = CommonUtils.dpToPx(app, 16);
        layout.setPadding(pad, pad, pad, pad);
        // 0xCC000000 is black with alpha 204 of 255, about 80% opaque.
        layout.setBackgroundColor(0xCC000000);
        ImageView icon = new ImageView(app);
        icon.setImageResource(iconRes);
        layout.addView(icon);
        TextView tv = new TextView(app);
        tv.setTextColor(0xFFFFFFFF);
        tv.setText(text);
        layout.addView(tv);
        Toast t = new Toast(app);
        t.setView(layout);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.setDuration(Toast.LENGTH_SHORT);
        show(t);
    }

    private static synchronized void show(Toast t) {
        // Cancelling the previous toast stops queued messages from appearing one after another.
        if (toast != null) toast.cancel();
        toast = t;
        t.show();
    }
}
