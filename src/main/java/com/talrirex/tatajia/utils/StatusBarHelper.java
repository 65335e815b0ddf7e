/*
 * Adjusts an activity's status bar. tintStatusBar sets a window flag, colors the bar through a
 * StatusBarConfig and pads the content view by that config's insets. setStatusBarDarkIcons uses a
 * public visibility bit on newer API levels, and on older ones tries two vendor-specific
 * reflective paths in turn, each returning whether it worked.
 */
package com.talrirex.tatajia.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class StatusBarHelper {

    public static StatusBarConfig tintStatusBar(Activity activity, int color_id) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // On API 19 and above a fixed flag bit is ORed into the existing window flags, so
            // other flags stay set.
            layoutParams.flags = layoutParams.flags | 67108864;
            window.setAttributes(layoutParams);
        }
        StatusBarConfig tintManager = new StatusBarConfig(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(color_id);
        StatusBarConfig.StatusBarInfo statusBarInfo = tintManager.getConfig();

        if (Build.VERSION.SDK_INT >= 19) {
            View contentView = activity.findViewById(android.R.id.content);
            if (contentView != null) {
                // Left padding is forced to 0 while top, right and bottom take the config's
                // insets, replacing the content view's earlier padding.
                contentView.setPadding(0, statusBarInfo.getInsetTop(), statusBarInfo.getInsetRight(), statusBarInfo.getInsetBottom());
            }
        }
        return tintManager;
    }

    public static void setStatusBarDarkIcons(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= 23) {
            int systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            if (dark) {
                // -8193 below is the bitwise complement of 8192, so it clears just that bit and
                // keeps the other visibility flags.
                activity.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility | 8192);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility & -8193);
            }
        } else if (!setMiuiDarkIcons(activity, dark)) {
            setMeizuDarkIcons(activity, dark);
        }
    }

    public static boolean setMiuiDarkIcons(Activity activity, boolean dark) {
        boolean success = true;
        Class<?> windowClass = activity.getWindow().getClass();
        try {
            Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
            // Any missing class, field or method throws, and the method returns false.
            windowClass.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE).invoke(activity.getWindow(), dark ? Integer.valueOf(darkModeFlag) : 0, Integer.valueOf(darkModeFlag));
            return success;
        } catch (Exception e) {
            success = false;
        }
        return success;
    }

    public static boolean setMeizuDarkIcons(Activity activity, boolean dark) {
        if (activity != null) {
            try {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                Field darkIconField = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkIconField.setAccessible(true);
                meizuFlagsField.setAccessible(true);
                int darkIconFlag = darkIconField.getInt(null);
                int meizuFlags = meizuFlagsField.getInt(attributes);
                // Sets or clears the dark-icon bit in the private flags field, then reapplies the
                // attributes so the window gets the change.
                meizuFlagsField.setInt(attributes, dark ? meizuFlags | darkIconFlag : meizuFlags & (~darkIconFlag));
                activity.getWindow().setAttributes(attributes);
                return true;
            } catch (Exception e) {
            }
        }
        // False for a null activity or any reflection failure.
        return false;
    }
}
