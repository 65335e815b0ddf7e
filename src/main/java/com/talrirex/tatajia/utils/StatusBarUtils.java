/*
 * Colors the Android status bar per API level, switches its icons between light and dark, and
 * measures the system bars. A static initializer picks one StatusBarStyle: the Lollipop version on
 * API 21 and later, the KitKat version on 19–20, and none below that, where the public setters do
 * nothing. KitKat fakes a colored bar by adding a tagged view to the decor view and pushing the
 * content down by a top margin. Lollipop sets the window's status bar color directly. setDarkMode
 * uses the platform flag on M and later and vendor reflection below it, while SystemBarInsets
 * turns DeviceInfo sizes into paddings.
 */
package com.talrirex.tatajia.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

	/**
	 * Strategy for one API level; the static initializer below picks the single instance that the
	 * public setters use.
	 */
	public interface StatusBarStyle {
		public void setColor(final Activity activity, final int color);

		public void setLightMode(final Activity activity, final boolean isLight);
	}

	/**
	 * On KitKat the window cannot color its status bar, so this makes the bar translucent and
	 * draws a tagged colored View across the top of the decor view instead.
	 */
	@TargetApi(19)
	private static class KitKatStatusBar implements StatusBarStyle {

		static private final String STATUS_BAR_TAG = "StatusBarView";

		@Override
		public void setColor(final Activity activity, final int color) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			addStatusBarView(activity, color, DeviceInfo.getStatusBarHeight());
		}

		@Override
		public void setLightMode(final Activity activity, final boolean isLight) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// Does not read isLight: it keeps the bar translucent and removes the colored overlay,
			// so content shows through.
			removeStatusBarView(activity);
		}

		/**
		 * Requires the content root to be a ViewGroup whose layout params are
		 * FrameLayout.LayoutParams, or the casts below throw. It does nothing while the content
		 * has no child, so call it after setContentView.
		 */
		private void addStatusBarView(final Activity activity, final int color,
				final int statusBarHeight) {
			final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
			final ViewGroup contentView = (ViewGroup) decorView.findViewById(android.R.id.content);
			final View child = contentView.getChildAt(0);
			if (child != null) {
				// Looking the overlay up by tag makes repeated calls reuse one view and only
				// recolor it, instead of stacking views and adding the margin twice.
				View statusView = decorView.findViewWithTag(StatusBarUtils.KitKatStatusBar.STATUS_BAR_TAG);
				if (statusView != null) {
					statusView.setBackgroundColor(color);
				} else {
					statusView = new View(activity);
					final FrameLayout.LayoutParams lpStatusView = new FrameLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
					lpStatusView.gravity = Gravity.TOP;
					statusView.setLayoutParams(lpStatusView);
					statusView.setBackgroundColor(color);
					statusView.setTag(StatusBarUtils.KitKatStatusBar.STATUS_BAR_TAG);
					decorView.addView(statusView);

					// Shifting the content down by the bar height keeps it out from under the
					// overlay, which the translucent flag would otherwise draw over it.
					final FrameLayout.LayoutParams lpContent = (FrameLayout.LayoutParams) child
							.getLayoutParams();
					lpContent.topMargin = statusBarHeight;
					child.setLayoutParams(lpContent);
				}

				child.setFitsSystemWindows(false);
				((ViewGroup) child).setClipToPadding(true);
			}
		}

		private void removeStatusBarView(final Activity activity) {
			final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
			final ViewGroup contentView = (ViewGroup) decorView.findViewById(android.R.id.content);
			final View child = contentView.getChildAt(0);
			if (child != null) {
				final View statusBarView = decorView
						.findViewWithTag(StatusBarUtils.KitKatStatusBar.STATUS_BAR_TAG);
				if (statusBarView != null) {
					decorView.removeView(statusBarView);
				}

				// The margin is reset even when no overlay was found, which undoes the shift made
				// by addStatusBarView.
				final FrameLayout.LayoutParams lpContent = (FrameLayout.LayoutParams) child
						.getLayoutParams();
				lpContent.topMargin = 0;
				child.setLayoutParams(lpContent);

				child.setFitsSystemWindows(false);
				((ViewGroup) child).setClipToPadding(true);
			}
		}

	}

	/**
	 * Lollipop and later color the bar natively through Window.setStatusBarColor, which needs
	 * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the translucent flag cleared.
	 */
	@TargetApi(21)
	private static class LollipopStatusBar implements StatusBarStyle {

		@Override
		public void setColor(final Activity activity, final int color) {
			final Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(color);
			// Clearing all system UI flags also drops the layout-fullscreen flags set by
			// setLightMode and the light-icon bit set by setDarkMode, so call setDarkMode after
			// this.
			window.getDecorView().setSystemUiVisibility(0);
			applyFitsSystemWindows(window);
		}

		@Override
		public void setLightMode(final Activity activity, final boolean isLight) {
			final Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// When isLight is true the bar becomes transparent and content is laid out beneath it;
			// otherwise the bar turns translucent and the UI flags are cleared.
			if (isLight) {
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.setStatusBarColor(Color.TRANSPARENT);
				window.getDecorView().setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

			} else {
				window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.getDecorView().setSystemUiVisibility(0);
			}
			applyFitsSystemWindows(window);
		}

		/**
		 * Turns off fitsSystemWindows on the content root and asks for insets to be dispatched
		 * again, so the new window flags take effect in layout.
		 */
		private void applyFitsSystemWindows(final Window window) {
			final ViewGroup contentView = (ViewGroup) window.findViewById(android.R.id.content);
			final View rootView = contentView.getChildAt(0);
			if (rootView != null) {
				ViewCompat.setFitsSystemWindows(rootView, false);
				ViewCompat.requestApplyInsets(rootView);
			}
		}
	}

	/**
	 * Stays null below KitKat, which makes setStatusBarColor and setLightStatusBar no-ops there.
	 */
	private static StatusBarStyle impl = null;
	static {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			impl = new LollipopStatusBar();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			impl = new KitKatStatusBar();
		}
	}

	public static void setStatusBarColor(final Activity activity, final int color) {
		if (impl != null) {
			impl.setColor(activity, color);
		}
	}

	public static void setLightStatusBar(final Activity activity, final boolean isLight) {
		if (impl != null) {
			impl.setLightMode(activity, isLight);
		}
	}

	/**
	 * Returns true only when some method changed the icon color: the platform flag on M and later,
	 * or MIUI and then Meizu reflection from KitKat up to M. It returns false below KitKat.
	 */
	public static boolean setDarkMode(final Activity activity, final boolean darkmode) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

				// OR and AND-NOT touch only the light-status-bar bit (0x2000). With
				// LAYOUT_FULLSCREEN (0x400) already set, darkmode true yields 0x2400 and darkmode
				// false returns the value to 0x400.
				final View view = activity.getWindow().getDecorView();
				if (darkmode) {
					view.setSystemUiVisibility(
							view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
				} else {
					view.setSystemUiVisibility(
							view.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
				}
				return true;

			} else {

				// Short-circuit order: Meizu is tried only when the MIUI reflection fails.
				if (StatusBarUtils.setMiuiDarkMode(activity, darkmode)
						|| StatusBarUtils.setMeizuDarkMode(activity, darkmode)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * A missing class, field or method throws inside the try and is reported as false, which is
	 * how non-MIUI devices fall through.
	 */
	private static boolean setMiuiDarkMode(final Activity activity, final boolean darkmode) {
		final Class<? extends Window> clazz = activity.getWindow().getClass();
		try {
			int darkModeFlag = 0;

			final Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
			final Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");

			// The flag is read from a static field, and getInt ignores its object argument for
			// static fields.
			darkModeFlag = field.getInt(layoutParams);

			final Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);

			// 只需要状态栏区域改成深色，其他不用动
			extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
			return true;

		} catch (final Exception e) {
			return false;
		}

	}

	/**
	 * Sets or clears a hidden flag bit in the window's attributes by reflection, then writes the
	 * attributes back; any reflection failure returns false.
	 */
	private static boolean setMeizuDarkMode(final Activity activity, final boolean darkmode) {

		try {

			final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();

			final Field field = WindowManager.LayoutParams.class
					.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");

			final Field flagf = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");

			field.setAccessible(true);

			flagf.setAccessible(true);

			// getInt(null) works only for a static field; if the field were an instance field, the
			// call would throw and be caught below.
			final int bit = field.getInt(null);
			int value = flagf.getInt(lp);

			if (darkmode) {
				value |= bit;
			} else {
				value &= ~bit;
			}
			flagf.setInt(lp, value);
			// Changing the LayoutParams object alone has no visible effect; setAttributes makes
			// the window apply it.
			activity.getWindow().setAttributes(lp);
			return true;
		} catch (final Exception e) {
			return false;
		}

	}

	/**
	 * Snapshot of system bar sizes taken from DeviceInfo at construction. It does not follow later
	 * rotation or configuration changes, so create a new instance after one.
	 */
	public static class SystemBarInsets {

		private boolean fitsStatusBar = true;
		private boolean fitsNavBar = true;
		private boolean portrait = true;

		private float smallestWidthDp = 0;

		private int statusBarHeight = 0;
		private int navBarHeight = 0;
		private int navBarWidth = 0;

		private boolean hasNavBar = false;

		SystemBarInsets(final Activity activity, final boolean fitsStatusBar,
				final boolean fitsNavBar) {
			this.fitsStatusBar = fitsStatusBar;
			this.fitsNavBar = fitsNavBar;
			portrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

			smallestWidthDp = Math.min(DeviceInfo.getScreenWidthDp(), DeviceInfo.getScreenHeightDp());
			statusBarHeight = DeviceInfo.getStatusBarHeight();
			// Portrait uses the normal nav bar height and landscape uses the landscape height;
			// both are 0 when DeviceInfo reports no nav bar.
			navBarHeight = DeviceInfo.hasNavBar() ? portrait ? DeviceInfo.getNavBarHeight()
					: DeviceInfo.getNavBarHeightLandscape() : 0;
			navBarWidth = DeviceInfo.hasNavBar() ? DeviceInfo.getNavBarWidth() : 0;
			// Derived from the height rather than from DeviceInfo.hasNavBar, so a nav bar reported
			// with zero height counts as absent.
			hasNavBar = navBarHeight > 0;
		}

		public boolean isTablet() {
			// True when the smallest side is at least 600dp or the orientation is portrait, so
			// only a small screen in landscape counts as not a tablet.
			return smallestWidthDp >= 600 || portrait;
		}

		public int getStatusBarHeight() {
			return statusBarHeight;
		}

		public boolean hasNavBar() {
			return hasNavBar;
		}

		public int getNavBarHeight() {
			return navBarHeight;
		}

		public int getNavBarWidth() {
			return navBarWidth;
		}

		public int getStatusBarPadding() {
			return fitsStatusBar ? statusBarHeight : 0;
		}

		/**
		 * The tablet and phone paddings are mutually exclusive. With fitsNavBar set, a tablet gets
		 * the bottom nav height and anything else gets the nav bar width for a side bar, as on a
		 * small phone in landscape.
		 */
		public int getTabletNavPadding() {
			return (fitsNavBar && isTablet()) ? navBarHeight : 0;
		}

		public int getPhoneNavPadding() {
			return (fitsNavBar && !isTablet()) ? navBarWidth : 0;
		}
	}
}
