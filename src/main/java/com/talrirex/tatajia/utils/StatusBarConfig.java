/*
 * Reads the window's translucent status and navigation flags (API 19 and up only) and passes them
 * to a StatusBarInfo for bar sizes and insets. When the status bar is translucent, it adds a
 * hidden full-width view of status-bar height at the top of the decor view. The tint setters then
 * show or colour that view, and they do nothing when no view was added.
 */
package com.talrirex.tatajia.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Tints the area behind a translucent status bar with a coloured view and reports the system bar
 * sizes and the insets the content needs.
 */
public class StatusBarConfig {

    /** Bar sizes plus the insets under translucent bars (top: status bar; bottom or right: nav bar). */
    public static class StatusBarInfo extends StatusBarUtils.SystemBarInsets {
        /**
         * The inset rules live in StatusBarUtils.SystemBarInsets; this subclass only exposes its
         * values under public getter names.
         */
        StatusBarInfo(Activity activity, boolean translucentStatus, boolean translucentNav) {
            super(activity, translucentStatus, translucentNav);
        }

        public int getInsetTop() { return getStatusBarPadding(); }

        public int getInsetBottom() { return getTabletNavPadding(); }

        public int getInsetRight() { return getPhoneNavPadding(); }

        public int getNavigationBarHeight() { return getNavBarHeight(); }

        public int getNavigationBarWidth() { return getNavBarWidth(); }
    }

    private final Activity activity;
    private final StatusBarInfo info;
    private View tintView;

    public StatusBarConfig(Activity activity) {
        this.activity = activity;
        boolean translucentStatus = false, translucentNav = false;
        // Before API 19 these flags do not exist, so both stay false and no tint view is made.
        if (Build.VERSION.SDK_INT >= 19) {
            int flags = activity.getWindow().getAttributes().flags;
            translucentStatus = (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
            translucentNav = (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0;
        }
        info = new StatusBarInfo(activity, translucentStatus, translucentNav);
        if (translucentStatus) {
            tintView = new View(activity);
            // Gravity.TOP pins the view to the top of the decor view (a FrameLayout), where it
            // sits under the translucent status bar.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, info.getStatusBarHeight(), Gravity.TOP);
            tintView.setLayoutParams(params);
            // Hidden until setStatusBarTintEnabled(true) is called.
            tintView.setVisibility(View.GONE);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(tintView);
        }
    }

    public StatusBarInfo getConfig() {
        return info;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        if (tintView != null) tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Another name for setStatusBarTintEnabled.
     */
    public void setTintEnabled(boolean enabled) {
        setStatusBarTintEnabled(enabled);
    }

    public void setStatusBarTintResource(int colorRes) {
        if (tintView != null) tintView.setBackgroundResource(colorRes);
    }

    /**
     * Another name for setStatusBarTintResource.
     */
    public void setTintResource(int colorRes) {
        setStatusBarTintResource(colorRes);
    }

    /**
     * Takes a colour resource id, which is passed on to setBackgroundResource.
     */
    public void setBackgroundColor(int colorRes) {
        setStatusBarTintResource(colorRes);
    }

    /** Dark status-bar icons (for light backgrounds) or light ones. */
    public void setDarkIcons(boolean dark) {
        StatusBarHelper.setStatusBarDarkIcons(activity, dark);
    }
}
