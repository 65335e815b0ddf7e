package com.talrirex.tatajia.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class TimeUtils {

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

	public static int[] convertTime(final int hour, final int minutes) {
		return convertTimeBetween(hour, minutes, getDefaultTimeZone(), getUtcTimeZone());
	}

	public static TimeZone getTimeZone(final String zoneId) {
		return TimeZone.getTimeZone(zoneId);
	}

	/**
	 * Offsets are read at the current instant, so daylight saving follows today, not the scheduled
	 * date. Example: 02:00 in UTC+8 to UTC gives 120-480=-360, then +1440=1080, so the result is
	 * {18, 0, -1}.
	 */
	public static int[] convertTimeBetween(final int hour, final int minutes, final TimeZone srcZone,
			final TimeZone descZone) {
		final long now = System.currentTimeMillis();
		int timespan = hour * 60 + minutes;
		timespan -= srcZone.getOffset(now) / 60000;
		timespan += descZone.getOffset(now) / 60000;
		int dayShift = 0;
		// A single wrap is enough because zone offsets stay under one day.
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
	 * Days run 1..7 and wrap once, so 7 shifted by +1 becomes 1. A sort failure is ignored and
	 * leaves the shifted order unsorted.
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

			try {
				SortUtils.sortIntegers(nweeks);
			} catch (final Exception e) {

			}
			days = RobotUtils.joinIntList(nweeks);
		}
		return days;
	}
}
