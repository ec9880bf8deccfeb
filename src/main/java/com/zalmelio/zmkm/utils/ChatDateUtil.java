/*
 * Holds chat date helpers. The private formatter turns an epoch-millisecond timestamp into its
 * two-digit day of month in the default time zone.
 */
package com.zalmelio.zmkm.utils;

import com.zalmelio.zmkm.model.chat.Message;

import java.text.SimpleDateFormat;

/**
 * 聊天日期转化工具
 */
public class ChatDateUtil {

    public static String checkDateShow(Message preMessage, Message nowMessage){
        // The intervals are in milliseconds: two minutes is 120000 and one day is 86400000.
        long TWO_MINUTES = 2 * 60 * 1000L;
        long DAY = 24 * 60 * 60 * 1000L;
        long preDate = preMessage.getMessageTime();
        long nowDate = nowMessage.getMessageTime();
        long currentDate=System.currentTimeMillis(); //当前时间

        return "";
    }

    private static String formatDate(long nowDate) {
        // A new formatter is built on each call, so no formatter instance is shared between
        // threads.
        SimpleDateFormat dateFormater = new SimpleDateFormat("dd");
        String current = dateFormater.format(nowDate);
        return current;
    }

}
