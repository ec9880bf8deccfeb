/*
 * Turns an epoch-millisecond timestamp into a Chinese label relative to the current time. A
 * timestamp of 0 gives an empty string.
 */
package com.zalmelio.zmkm.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    private static final long minute = 60 * 1000L;// 1分钟
    private static final long hour = minute * 60;// 1小时
    private static final long day = hour * 24;// 1天
    private static final long two_day = day * 2;// 2天
    private static final long month = 30 * day;// 一个月
    /**
     * Buckets: under a minute shows the "just now" text, under an hour whole minutes, under a day
     * whole hours, and under two days whole days (always 1). Older times show yyyy-MM-dd. A diff
     * of 90 minutes gives 1 hour. Future timestamps have a negative diff and show "just now".
     */
    public static String getTimeFormatText(long date) {
        if(date==0) return "";
        long diff = new Date().getTime() - date;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            long r = diff / minute;
            return r + "分钟前";
        } else if (diff < day) {
            long r = diff / hour;
            return r + "个小时前";
        } else if (diff < two_day) {
            long r = diff / day;
            return r + "天前";
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            return formatter.format(date);
        }
    }
    /**
     * Same as above up to a day. Then it shows whole days below 30 days and 30-day months beyond:
     * a diff of 65 days gives 2 months.
     */
    public static String getTimeFormatText2(long date) {
        if(date==0) return "";
        long diff = new Date().getTime() - date;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            long r = diff / minute;
            return r + "分钟前";
        } else if (diff < day) {
            long r = diff / hour;
            return r + "个小时前";
        }  else if (diff < month) {
            long r = diff / day;
            return r + "天前";
        }else {
            long r = diff / month;
            return r + "月前";
        }
    }
}
