/*
 * Turns millisecond timestamps and Date values into Chinese display strings and parses one fixed
 * date-time pattern. formatRelativeDay reduces both times to day numbers in the default time zone
 * and hands the difference to formatDayOffset, which reuses formatClock or formatMonthDay. Each
 * call creates a new SimpleDateFormat with the default zone and locale, so no formatter is shared
 * between threads.
 */
package com.garvator.bluesharktv.common.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date 时间工具类
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {

    /**
     * 日期格式化,输出如: 06月23日 17:31
     *
     * @param time 毫秒
     * @return 日期
     */
    public static String formatMonthDay(long time) {
        return new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(time));
    }

    /**
     * 日期格式化,输出如: 17:31
     *
     * @param time 毫秒
     * @return 日期
     */
    public static String formatClock(long time) {
        return new SimpleDateFormat("HH:mm").format(new Date(time));
    }

    /**
     * 日期格式化
     *
     * @param time       毫秒
     * @param showAgoDay 是否显示几天前
     * @return 日期
     */
    public static String formatRelativeDay(long time, boolean showAgoDay) {
        TimeZone zone = TimeZone.getDefault();
        Date currDate = new Date(System.currentTimeMillis());
        Date timeDate = new Date(time);
        // The offset counts calendar days in the default time zone, e.g. today the 23rd and time
        // on the 21st give 2, shown as "前天".
        long currDay = (currDate.getTime() + zone.getOffset(currDate.getTime())) / 86400000L;
        long timeDay = (timeDate.getTime() + zone.getOffset(timeDate.getTime())) / 86400000L;
        return formatDayOffset((int) (currDay - timeDay), time, showAgoDay);
    }

    /**
     * Offsets 0 to 2 get a day label plus the clock time. Any other offset, including a negative
     * one for a future time, gets "N天前 " with a trailing space when showAgo is set (5 gives "5天前
     * "), or the month-day form otherwise.
     */
    private static String formatDayOffset(int dayOffset, long time, boolean showAgo) {
        String result;
        switch (dayOffset) {
            case 0:
                result = "今天 " + formatClock(time);
                break;
            case 1:
                result = "昨天 " + formatClock(time);
                break;
            case 2:
                result = "前天 " + formatClock(time);
                break;
            default:
                if (showAgo) {
                    result = dayOffset + "天前 ";
                } else {
                    result = formatMonthDay(time);
                }
                break;
        }
        return result;
    }

    public static String formatTimeAgo(Date date) {
        Date now = new Date(System.currentTimeMillis());
        // The difference is in whole seconds, truncated. A future date gives "0秒之前", and 125
        // seconds gives "2分钟之前".
        long diff = (now.getTime() - date.getTime()) / 1000;
        if (diff <= 0) {
            return "0秒之前";
        } else if (diff < 60) {
            return diff + "秒之前";
        } else if (diff < 3600) {
            return (diff / 60) + "分钟之前";
        } else if (diff < 86400) {
            return (diff / 3600) + "小时之前";
        } else {
            return (int) (diff / 86400) + "天前";
        }
    }

    /**
     * 将日期字符串转换为Date对象
     *
     * @param str 日期字符串
     * @return Date
     */
    public static Date parseDateTime(String str) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date result = null;
        try {
            // Input that does not match yyyy-MM-dd HH:mm:ss at its start is logged and yields
            // null.
            result = dateFormat.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
}
