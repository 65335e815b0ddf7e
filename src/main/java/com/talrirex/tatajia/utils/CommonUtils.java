/*
 * Stateless static helpers grouped by concern: closing databases and cursors without throwing, dp
 * and screen measurements, per-row view caching, string and HTML conversion, MD5, the
 * package-installer intent and the current Wi-Fi SSID. Failures that callers cannot act on are
 * passed to Logger and swallowed instead of thrown.
 */
package com.talrirex.tatajia.utils;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.security.MessageDigest;

/**
 * Small shared helpers: quiet closing, dp sizes, view caching, strings, APK install, Wi-Fi SSID.
 */
public class CommonUtils {

    /**
     * This must equal the authority of the FileProvider declared for the app; otherwise
     * FileProvider.getUriForFile fails.
     */
    public static final String FILE_PROVIDER = "com.talrirex.tatajia.fileProvider";

    public static void closeQuietly(SQLiteDatabase db) {
        closeQuietly(null, db);
    }

    public static void closeQuietly(Cursor cursor, SQLiteDatabase db) {
        try {
            if (cursor != null) cursor.close();
            // The cursor is closed before its database, and a database that is already closed is
            // left alone. A runtime failure from either close is only logged.
            if (db != null && db.isOpen()) db.close();
        } catch (RuntimeException e) {
            Logger.logVerbose(e);
        }
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive results. With density 2.75, 10 dp becomes
        // 27.5 + 0.5, which gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // The framework's status_bar_height dimen is looked up by name; when it does not exist,
        // the height is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Finds a child view once and keeps it in a SparseArray tag on convertView (list-row holder). */
    @SuppressWarnings("unchecked")
    public static <V extends View> V getCachedView(View convertView, int id) {
        // The tag of convertView must be null or a SparseArray set by this method, since any other
        // tag fails the cast. The first call on a row stores a new cache there.
        SparseArray<View> cache = (SparseArray<View>) convertView.getTag();
        if (cache == null) {
            cache = new SparseArray<>();
            convertView.setTag(cache);
        }
        View view = cache.get(id);
        if (view == null) {
            // findViewById runs only on a cache miss. A missing view is stored as null and looked
            // up again on later calls.
            view = convertView.findViewById(id);
            cache.put(id, view);
        }
        return (V) view;
    }

    /** Whether the touch falls inside any of the (non-null, shown) views. */
    public static boolean isTouchInsideView(MotionEvent ev, View... views) {
        Rect rect = new Rect();
        int[] loc = new int[2];
        for (View v : views) {
            if (v == null || v.getVisibility() != View.VISIBLE) continue;
            // Raw touch coordinates are compared with on-screen positions, so both use screen
            // space regardless of which view received the event.
            v.getLocationOnScreen(loc);
            rect.set(loc[0], loc[1], loc[0] + v.getWidth(), loc[1] + v.getHeight());
            if (rect.contains((int) ev.getRawX(), (int) ev.getRawY())) return true;
        }
        return false;
    }

    /** Quotes an SQL identifier (table names are built from user ids). */
    public static String wrapWithBackticks(String name) {
        // Doubling every backtick keeps the name a single identifier. For example, a`b becomes
        // `a``b`.
        return "`" + name.replace("`", "``") + "`";
    }

    @SuppressWarnings("deprecation")
    public static Spanned htmlToSpanned(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY matches what the single-argument fromHtml used on older API
            // levels.
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    public static Drawable createOvalDrawableWithStroke(int color, int strokePx, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setStroke(strokePx, strokeColor);
        return drawable;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** Turns "\\uXXXX" escapes into the characters they name; other text is kept. */
    public static String decodeUnicodeEscapes(String s) {
        if (s == null || !s.contains("\\u")) return s;
        StringBuilder sb = new StringBuilder(s.length());
        int i = 0;
        while (i < s.length()) {
            if (s.startsWith("\\u", i) && i + 6 <= s.length()) {
                try {
                    sb.append((char) Integer.parseInt(s.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                } catch (NumberFormatException ignored) {
                }
            }
            sb.append(s.charAt(i++));
        }
        return sb.toString();
    }

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String md5(String s) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // %02x zero-pads each byte, so the result is always 32 hex characters.
            for (byte b : hash) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            // MD5 and UTF-8 are always available on the platform, so failure here is treated as a
            // programming error.
            throw new IllegalStateException(e);
        }
    }

    /** Opens the package installer; file URIs go through the FileProvider from API 24 on. */
    public static void installApk(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            uri = FileProvider.getUriForFile(context, FILE_PROVIDER, new File(uri.getPath()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.logVerbose(e);
        }
    }

    /** SSID of the connected Wi-Fi as the system reports it (usually in quotes), or null. */
    public static String getCurrentSsid(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        // A null value and the "<unknown ssid>" placeholder both come back as null, so callers
        // only need to check for null.
        if (info == null || info.getSSID() == null || "<unknown ssid>".equals(info.getSSID())) return null;
        return info.getSSID();
    }

    public static void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so that code further up the same thread can still
            // see the interruption.
            Thread.currentThread().interrupt();
        }
    }
}
