/*
 * Converts clock times and weekday lists between time zones and formats timestamps for display.
 * convertTimeBetween shifts an hour and minute by the two zones' current offsets and reports a day
 * shift, which shiftWeekdays can then apply to a schedule's day numbers. The other helpers format
 * or compare epoch milliseconds in the device's default zone. formatChatTime picks relative,
 * today, yesterday, same-year or full-date text and reads its strings from the application
 * context.
 */
package com.talrirex.tatajia.utils;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.configs.TApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class TimeUtils {

	/**
	 * UTC is the fixed target zone of convertTime, and getZoneId returns this identifier.
	 */
	private static String DEFAULT_ZONE_ID = "UTC";
	private static TimeZone UTC_ZONE = TimeZone.getTimeZone(DEFAULT_ZONE_ID);

	public static String getZoneId() {
		return DEFAULT_ZONE_ID;
	}

	/**
	 * 获取系统默认时区
	 */
	public static TimeZone getDefaultTimeZone() {
		return TimeZone.getDefault();
	}

	public static TimeZone getUtcTimeZone() {
		return UTC_ZONE;
	}

	/**
	 * Converts a local wall-clock time to UTC and returns {hour, minute, dayShift}.
	 */
	public static int[] convertTime(final int hour, final int minutes) {
		return convertTimeBetween(hour, minutes, getDefaultTimeZone(), getUtcTimeZone());
	}

	public static TimeZone getTimeZone(final String zoneId) {
		return TimeZone.getTimeZone(zoneId);
	}

	/**
	 * Works in minutes since midnight: it subtracts the source offset, adds the target offset,
	 * then wraps once. For example, 01:00 from UTC+8 to UTC gives 60 - 480 = -420, wrapped to
	 * 1020, so the result is {17, 0, -1}; 08:30 gives 30, so {0, 30, 0}.
	 */
	public static int[] convertTimeBetween(final int hour, final int minutes, final TimeZone srcZone,
			final TimeZone descZone) {
		// Offsets are taken at the current instant, so daylight saving applies as of now, not as
		// of the day the time is later used.
		final long now = System.currentTimeMillis();
		int timespan = hour * 60 + minutes;
		timespan -= srcZone.getOffset(now) / 60000;
		timespan += descZone.getOffset(now) / 60000;
		int dayShift = 0;
		// One wrap is enough for hours 0–23 and minutes 0–59, because zone offsets stay under a
		// day.
		if (timespan < 0) {
			timespan += 1440;
			dayShift = -1;
		} else if (timespan >= 1440) {
			timespan -= 1440;
			dayShift = 1;
		}
		return new int[] { timespan / 60, timespan % 60, dayShift };
	}

	/**
	 * Moves each day number by shift and wraps it into 1..7: shift +1 turns 7 into 1, and shift -1
	 * turns 1 into 7. A shift of 0 returns the input string unchanged.
	 */
	public static String shiftWeekdays(String days, final int shift) {
		if (shift != 0) {
			final List<Integer> weeks = RobotUtils.parseScheduleDays(days);
			final List<Integer> nweeks = new ArrayList<Integer>();
			for (int i = 0; i < weeks.size(); i++) {
				Integer day = weeks.get(i);
				day += shift;
				if (day <= 0) {
					nweeks.add(day + 7);
				} else if (day >= 8) {
					nweeks.add(day - 7);
				} else {
					nweeks.add(day);
				}
			}

			// A sorting failure is swallowed, so the shifted days are still joined, possibly
			// unsorted.
			try {
				SortUtils.sortIntegers(nweeks);
			} catch (final Exception e) {

			}
			days = RobotUtils.joinIntList(nweeks);
		}
		return days;
	}

	// Every date method below builds a new SimpleDateFormat per call, so no formatter state is
	// shared; all dates use the device's default time zone.
	/**
	 * 格式化聊天记录中的日期
	 *
	 * @return Bundle.intent_str -> 格式化后的时间, Bundle.intent_bl -> 是否为三小时内的相对时间
	 */
	public static Bundle formatChatTime(long date) {
		Bundle bundle = new Bundle();
		long curTime = System.currentTimeMillis();
		boolean isRelative = false;//是否为三小时内的相对时间
		//描述当前时间的变量
		String curDateStr = null;
		//描述消息时间的变量
		String mesDateStr = null;

		//当前时间
		Date curDate = new java.util.Date(curTime);
		//昨天的此刻
		Date yesterday = new Date(curTime - 24 * 60 * 60 * 1000);
		//消息时间
		Date messageDate = new java.util.Date(date);
		GregorianCalendar curCal = new GregorianCalendar();
		curCal.setTime(curDate);
		GregorianCalendar yesterdayCal = new GregorianCalendar();
		// yesterdayCal is exactly 86,400,000 ms before now and is only used to test "yesterday" by
		// day and month.
		yesterdayCal.setTime(yesterday);
		GregorianCalendar mesCal = new GregorianCalendar();
		mesCal.setTime(messageDate);

		// Only messages from the current calendar year get the short forms. On 1 January, a
		// message from 31 December takes the full yyyy-MM-dd branch, not the yesterday branch.
		if (curCal.get(Calendar.YEAR) == mesCal.get(Calendar.YEAR)) {
			if (curCal.get(Calendar.DAY_OF_MONTH) == mesCal.get(Calendar.DAY_OF_MONTH) && curCal.get(Calendar.MONTH) == mesCal.get(Calendar.MONTH)) {//今天
				long msCur = curTime - date;
				//60s内显示 刚刚
				if (msCur < 60 * 1000) {
					isRelative = true;
					curDateStr = TApplication.getAppContext().getString(R.string.date_just);
				} else if (msCur < 60 * 60 * 1000) {
					isRelative = true;
					curDateStr = TApplication.getAppContext().getString(R.string.date_minutes_ago, String.valueOf(msCur / 1000 / 60));
				} else if (msCur < 3 * 60 * 60 * 1000) {
					isRelative = true;
					curDateStr = TApplication.getAppContext().getString(R.string.date_within_num_hours, String.valueOf(msCur / 1000 / 60 / 60));
				} else {
					// hh gives 12-hour values 01–12, and the regex turns 12 into 00. So 12:05 PM
					// becomes 00:05, and AM_PM then wraps it in the pm string.
					mesDateStr = new java.text.SimpleDateFormat("hh:mm", Locale.getDefault()).format(messageDate).replaceAll("12(:..)", "00$1");
					//下午：mesCal.get(Calendar.AM_PM) == 1
					curDateStr = mesCal.get(Calendar.AM_PM) == 0 ?
							TApplication.getAppContext().getString(R.string.date_am_time, mesDateStr) : TApplication.getAppContext().getString(R.string.date_pm_time, mesDateStr);
				}
			} else if (yesterdayCal.get(Calendar.DAY_OF_MONTH) == mesCal.get(Calendar.DAY_OF_MONTH) && yesterdayCal.get(Calendar.MONTH) == mesCal.get(Calendar.MONTH)) {
				//昨天
				mesDateStr = new java.text.SimpleDateFormat("HH:mm", Locale.getDefault()).format(messageDate);
				curDateStr = TApplication.getAppContext().getString(R.string.date_yesterday_time, mesDateStr);
			} else { //更早
				curDateStr = new java.text.SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(messageDate);
			}
		} else {
			curDateStr = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(messageDate);
		}
		bundle.putString("intent_str", curDateStr);
		bundle.putBoolean("intent_bl", isRelative);

		return bundle;
	}

	/**
	 * 转换时间格式 -> yyyy-MM-dd HH:mm:ss
	 */
	public static String formatFullDateTime(long timeStamp) {
		Date date = new Date(timeStamp);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(date);
	}

	/**
	 * 判断时间为今天
	 */
	public static boolean isToday(long time) {
		long xTime = System.currentTimeMillis();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// DateFormat.format accepts a Number, so the long is formatted as epoch milliseconds;
		// equal yyyy-MM-dd strings mean the same local day.
		String oneDay = sdf.format(time);
		String xDay = sdf.format(xTime);
		return oneDay.equals(xDay);
	}

	/**
	 * @return String 返回格式①yyyy-MM-dd HH:mm:ss
	 */
	public static String currentDateTime() {
		long time = System.currentTimeMillis();
		Date date = new Date(time);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(date);
	}

	/**
	 * 同一天
	 */
	public static boolean isSameDay(long date1, long date2) {
		// Uses the same string comparison as isToday, so both instants are judged in the device's
		// default zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String oneDay = sdf.format(date1);
		String twoDay = sdf.format(date2);
		return oneDay.equals(twoDay);
	}

	/**
	 * date --> String
	 *
	 * @return yyyy-MM-dd
	 */
	public static String formatDate(long time) {
		Date date = new Date(time);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	/**
	 * 当前时间 -> HH:mm
	 */
	public static String currentTime() {
		Date date = new java.util.Date();
		return new java.text.SimpleDateFormat("HH:mm").format(date);
	}
}
