/*
 * Turns epoch-millisecond times into display text: fixed date and clock patterns, a zero-padded
 * countdown, and a relative "how long ago" label built from string resources. The relative label
 * falls back to the plain day pattern for anything a week or more old.
 */
package com.talrera.ecapp.utils;

import android.content.Context;

import com.dj.shop360.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Every time is in milliseconds since the epoch (getTimeFormatSecond: a duration in milliseconds).
 */
public class TimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static String format(String pattern, long time) {
        // A new formatter is built on each call, so no SimpleDateFormat, which is not thread-safe,
        // is shared between callers; it formats in the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String getTimeFormat(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /** yyyy-MM-dd */
    public static String getTimeFormatDay(long time) {
        return format("yyyy-MM-dd", time);
    }

    /** HH:mm */
    public static String getTimeFormatToday(long time) {
        return format("HH:mm", time);
    }

    /** yyyy.MM.dd */
    public static String getTimeFormatYearMonthDay(long time) {
        return format("yyyy.MM.dd", time);
    }

    /**
     * A countdown: duration in milliseconds as HH:mm:ss, hours not wrapped at 24.
     */
    public static String getTimeFormatSecond(long duration) {
        // Negative durations clamp to zero; e.g. 90061000 ms is 90061 s, which gives "25:01:01".
        long seconds = Math.max(duration, 0) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * How long ago time was: under a minute, minutes, hours, yesterday, days (under a week), else the
     * date.
     */
    public static String getTimeDistance(Context context, long time) {
        // A time in the future gives a negative distance, so it lands in the first branch.
        long distance = System.currentTimeMillis() - time;
        if (distance < MINUTE) {
            return context.getString(R.string.time_just_now);
        } else if (distance < HOUR) {
            // Whole minutes, truncated: 150000 ms gives 2.
            return context.getString(R.string.time_minutes_ago, distance / MINUTE);
        } else if (distance < DAY) {
            return context.getString(R.string.time_hours_ago, distance / HOUR);
        } else if (distance < 7 * DAY) {
            Calendar then = Calendar.getInstance();
            then.setTimeInMillis(time);
            // Yesterday is judged by calendar date, not by a 24-hour span. A time between one and
            // two days old shows as yesterday only when it falls on the previous date; otherwise
            // it shows whole days, e.g. 40 hours gives 1.
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            if (then.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                    && then.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
                return context.getString(R.string.time_yesterday);
            }
            return context.getString(R.string.time_days_ago, distance / DAY);
        }
        return getTimeFormatDay(time);
    }
}
