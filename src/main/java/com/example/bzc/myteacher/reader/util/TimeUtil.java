/*
 * Picks the largest unit the elapsed time reaches and truncates to whole units, with a month fixed
 * at 30 days and a year at 365.
 */
package com.example.bzc.myteacher.reader.util;

import java.util.Date;

/**
 * Says how long ago a moment was, e.g. "刚刚", "5分钟前", "3天前".
 */
public class TimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final long MONTH = 30 * DAY;
    private static final long YEAR = 365 * DAY;

    /**
     * A null date (an unparsable time) gives null.
     */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return null;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // 150 seconds is 150000 / 60000 = 2, so two minutes. A future date gives a negative
            // difference and falls into the first branch.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < MONTH) {
            return diff / DAY + "天前";
        } else if (diff < YEAR) {
            return diff / MONTH + "个月前";
        }
        return diff / YEAR + "年前";
    }
}
