/*
 * Builds and posts Android status-bar notifications for app events, and each notification posted
 * from this class opens the app's splash screen. Typed events go through showTypedNotification. It
 * formats text by notify class in buildMessage, picks a slot with notificationIdFor, and passes
 * both to postNotification. showDisplayMsg and showUpgradeStatus call postNotification directly.
 * postNotification returns early unless IntentConstants.NOTIFY_ACCEPT is set, and takes its
 * vibrate and sound choices from IntentConstants.
 */
package com.talrirex.tatajia.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.configs.IntentConstants;
import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.model.DisplayNotifyMsg;
import com.talrirex.tatajia.protocol.NotifyClass;

public class PushNotifier {

	public static final int BASE_ID = 10000;
	/**
	 * Notification slots: posting again with the same id replaces what is shown in that slot, so
	 * each id shows at most one entry.
	 */
	public static final int OTHER_ID = 99;
	public static final int FAMILY_ID = 100;
	public static final int GENERAL_ID = 101;
	public static final int DOOR_ID = 102;
	public static final int CALL_ID = 103;
	public static final int UPGRADE_ID = 104;

	/**
	 * Only Boolean.TRUE lets showUpgradeStatus post; null counts as off.
	 */
	public static Boolean enabled = null;
	
	/**
	 * The signaling class maps to CALL_ID and sets isCall in showTypedNotification, so this
	 * notification plays the app's own waiting tone instead of the default sound.
	 */
	public static void showSignaling(String where, boolean isInvitation) {
		final int type = NotifyClass.NOTIFY_CLASS_SIGNALING.ordinal();
		Bundle data = new Bundle();
		showTypedNotification(where, type, data);		
	}

	public static void showAddFamilyRequest(String msg) {
		final int type = NotifyClass.NOTIFY_CLASS_ADD_FAMILY.ordinal();
		Bundle data = new Bundle();
		showTypedNotification(msg, type, data);
	}

	public static void showDisplayMsg(Context context, DisplayNotifyMsg msg) 
	{
		// Falls back to the app name as the title when the message carries no name.
		String apptitle = "";
		if (msg.getmName() == null) {
			apptitle = context.getString(R.string.app_name);
		} else {
			apptitle = msg.getmName();
		}
		Intent intent = buildLaunchIntent(context);
		int requestCode = 2001;
		// Bypasses buildMessage, so the raw message is both ticker and text. GENERAL_ID is shared
		// with error, admin, low-power and upgrade-request notices, so this replaces any of them.
		postNotification(context, GENERAL_ID, msg.getmMsg(), apptitle, msg.getmMsg(), intent, requestCode, false);
	}

	public static void showTypedNotification(String ticker, int type, Bundle data) {
		Context context = TApplication.getAppContext();
		// Escape sequences in the ticker are decoded before formatting.
		String text = buildMessage(type, CommonUtils.decodeUnicodeEscapes(ticker), data);
		// An empty result means buildMessage has no format for this type, or the door text came
		// back empty, so nothing is posted.
		if ("".equals(text)) {
			return;
		}
		String apptitle = context.getString(R.string.app_name);
		Intent intent = buildLaunchIntent(context);
		int requestCode = 2001;
		postNotification(context, notificationIdFor(type), text, apptitle, text, intent, requestCode, 
				type == NotifyClass.NOTIFY_CLASS_SIGNALING.ordinal());
	}

	public static void postNotification(Context context, int id, String ticker, String title, 
			String text, Intent intent, int reqCode, boolean isCall) 
	{
		if (!IntentConstants.NOTIFY_ACCEPT) {
			return;
		}
		// FLAG_UPDATE_CURRENT reuses a matching PendingIntent with the same request code and
		// refreshes its extras.
		PendingIntent pIntent = PendingIntent.getActivity(context, reqCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
		mBuilder.setContentTitle(title)
		.setContentText(text).setContentIntent(pIntent)
		.setTicker(ticker).setWhen(System.currentTimeMillis())
		.setSmallIcon(R.drawable.app_icon);
		// Calls play their own ringtone instead of the default sound
		if (isCall && IntentConstants.NOTIFY_SOUND) {
			String uri = "android.resource://" + context.getPackageName() + "/" + R.raw.audio_waiting;
			mBuilder.setSound(Uri.parse(uri));
		}
		// Example: with vibrate and sound both on, a call gets DEFAULT_VIBRATE plus the custom
		// tone, and any other notice gets DEFAULT_VIBRATE | DEFAULT_SOUND.
		int flags = 0;
		if (IntentConstants.NOTIFY_VIBRATE) {
			flags |= Notification.DEFAULT_VIBRATE;
		}
		if (!isCall && IntentConstants.NOTIFY_SOUND) {
			flags |= Notification.DEFAULT_SOUND;
		}
		mBuilder.setDefaults(flags);
		Notification myNotify = mBuilder.build();
		// The assignment overwrites any flags set by build(), leaving only auto-cancel, so tapping
		// the notification dismisses it.
		myNotify.flags = Notification.FLAG_AUTO_CANCEL;
		// Removes the earlier entry in this slot first, so the new one is posted fresh rather than
		// updated in place.
		mManager.cancel(id);
		mManager.notify(id, myNotify);
	}

	/**
	 * Each handled class inserts the ticker into its own format string. Door-magnet text comes
	 * from RobotMessageParser using the "intent_str" and "intent_type" extras, which default to ""
	 * and 0. Unlisted classes return "".
	 */
	private static String buildMessage(int type, String ticker, Bundle data) {
		String text = "";
		if (type == NotifyClass.NOTIFY_CLASS_DOORMAGNIC.ordinal()) {
			text = RobotMessageParser.buildDoorMagnicNotifyText(ticker, data.getString("intent_str", ""), data.getInt("intent_type"));
		}else if(type==NotifyClass.NOTIFY_CLASS_UPGRADE_REQUEST.ordinal()){
			text = String.format(TApplication.getAppContext().getResources().getString(R.string.upgrade_request_push_msg_format),ticker);
		}else if(type==NotifyClass.NOTIFY_CLASS_ERROR.ordinal()){
			text = String.format(TApplication.getAppContext().getResources().getString(R.string.error_push_msg_format),ticker);
		}else if(type==NotifyClass.NOTIFY_CLASS_ADMIN.ordinal()){
			text = String.format(TApplication.getAppContext().getResources().getString(R.string.admin_push_msg_format),ticker);
		}else if(type==NotifyClass.NOTIFY_CLASS_LOW_POWER.ordinal()){
			text = String.format(TApplication.getAppContext().getResources().getString(R.string.low_power_push_msg_format),ticker);
		}else if(type==NotifyClass.NOTIFY_CLASS_SIGNALING.ordinal()){
			text = String.format(TApplication.getAppContext().getResources().getString(R.string.call_push_msg_format),ticker);
		}else if(type==NotifyClass.NOTIFY_CLASS_UPGRADE_STATUS.ordinal()){
			text = String.format(TApplication.getAppContext().getResources().getString(R.string.upgrade_status_push_msg_format),ticker);
		}else if(type==NotifyClass.NOTIFY_CLASS_ADD_FAMILY.ordinal()){
			text = String.format(TApplication.getAppContext().getResources().getString(R.string.request_as_family_push_msg_format),ticker);
		}
		return text;
	}

	/**
	 * Handles the same classes as buildMessage. Any other type gets OTHER_ID, but
	 * showTypedNotification drops such types before posting.
	 */
	private static int notificationIdFor(int type) {
		if (type == NotifyClass.NOTIFY_CLASS_DOORMAGNIC.ordinal()) {
			return DOOR_ID;
		} else if (type == NotifyClass.NOTIFY_CLASS_UPGRADE_REQUEST.ordinal()
				|| type == NotifyClass.NOTIFY_CLASS_ERROR.ordinal()
				|| type == NotifyClass.NOTIFY_CLASS_ADMIN.ordinal()
				|| type == NotifyClass.NOTIFY_CLASS_LOW_POWER.ordinal()) {
			return GENERAL_ID;
		} else if (type == NotifyClass.NOTIFY_CLASS_SIGNALING.ordinal()) {
			return CALL_ID;
		}else if(type==NotifyClass.NOTIFY_CLASS_UPGRADE_STATUS.ordinal()){
			return UPGRADE_ID;
		}else if(type==NotifyClass.NOTIFY_CLASS_ADD_FAMILY.ordinal()){
			return FAMILY_ID;
		}
		return OTHER_ID;
	}

	private static Intent buildLaunchIntent(Context context) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Targets SplashActivity by name under the app's own package.
		intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".activity.SplashActivity"));
		// NEW_TASK is required because the activity is started from outside any activity.
		// RESET_TASK_IF_NEEDED returns an existing task to its launch state.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		return intent;
	}

	/**
	 * Pass one of the id constants above to clear that slot.
	 */
	public static void cancelNotification(Context context, int notificatId) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(notificatId);
	}

	public static void cancelAllNotifications(Context context) {
		final NotificationManager manager =
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancelAll();
	}

	public static void showUpgradeStatus(String robotId, String ticker) {
		// The ticker is shown as given, unlike the typed upgrade-status path, which formats it.
		if(enabled != null 
				&& enabled == true){
			Context context = TApplication.getAppContext();
			String apptitle = context.getString(R.string.app_name);
			Intent intent = buildLaunchIntent(context);
			int requestCode = 2001;
			postNotification(context, UPGRADE_ID, ticker, apptitle, ticker, intent, requestCode, false);
		}
	}
}
