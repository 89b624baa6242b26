/*
 * Converts between Date, epoch milliseconds and text, with a new SimpleDateFormat for each call
 * using the default time zone and locale. Parse failures print a stack trace and yield null, which
 * parseToMillis turns into 0.
 */
package com.welvenix.modernblindbox.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtils {
    static {
        new SimpleDateFormat();
    }

    /** 将Date按格式转换成String时间 **/
    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /** 将毫秒数按格式转换成String时间 **/
    public static String formatTime(long time, String pattern) {
        if (pattern == null || pattern.trim().equals("")) {
            // A blank or null pattern falls back to minute precision.
            pattern = "yyyy-MM-dd HH:mm";
        }
        // The time goes through toDate first, a format-and-parse round trip.
        return DateUtils.formatDate(DateUtils.toDate(time, pattern), pattern);
    }

    /** 将String转换成Date时间 **/
    public static Date parseDate(String dateStr, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /** 将String转换为毫秒数 **/
    public static long parseToMillis(String dateStr, String pattern) {
        Date date = parseDate(dateStr, pattern);
        return date == null ? 0 : toMillis(date);
    }

    /** 将毫秒数按格式转换为Date **/
    public static Date toDate(long time, String pattern) {
        // Formatting and then parsing drops the fields the pattern lacks: with "yyyy-MM-dd", an
        // afternoon time comes back as midnight of that day.
        String dateString = formatDate(new Date(time), pattern);
        return parseDate(dateString, pattern);
    }

    /** 将Date转换成毫秒数 **/
    public static long toMillis(Date date) {
        return date.getTime();
    }
}
