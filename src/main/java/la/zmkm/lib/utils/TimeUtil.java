/*
 * Formats a Date, or a millisecond timestamp as "yyyy-MM-dd HH:mm", with SimpleDateFormat in
 * Locale.CHINA and the default time zone. A new formatter per call avoids sharing a
 * SimpleDateFormat across threads.
 */
package la.zmkm.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * <p>详细描述 : 时间格式化</p>
 */
public class TimeUtil {

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * @param time 毫秒时间戳，格式 yyyy-MM-dd HH:mm
     */
    public static String format(long time) {
        return format(new Date(time), "yyyy-MM-dd HH:mm");
    }
}
