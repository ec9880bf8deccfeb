/*
 * Checks phone and password input against precompiled patterns, measures text length with ASCII
 * counted as half, and formats numbers and timestamps, building a new formatter on each call.
 */
package la.zmkm.lib.utils;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * <p>详细描述 : 字符串校验与格式化</p>
 */
public class StringUtils {

    /**
     * Exactly 11 digits starting with 1; isMobile trims first, so surrounding spaces are accepted.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /**
     * Allows 6 to 16 ASCII letters or digits. checkPassWorld does not trim, so any space makes the
     * check fail.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    /**
     * 是否为11位手机号
     */
    public static boolean isMobile(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * 输入框是否已填写
     */
    public static boolean isInputEnable(String input) {
        // Input made only of whitespace counts as not filled.
        return !TextUtils.isEmpty(input) && input.trim().length() > 0;
    }

    /**
     * 密码为6-16位数字或者字母
     */
    public static boolean checkPassWorld(String password) {
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }

    /**
     * 按汉字计算长度：汉字等全角字符算1，字母数字等半角字符算0.5（四舍五入）
     */
    public static int calculateLength(String text) {
        if (text == null) {
            return 0;
        }
        double len = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Chars 1 to 126 count 0.5; everything else, including char 0, 127 and each half of a
            // surrogate pair, counts 1. "ab中" gives 0.5 + 0.5 + 1 = 2, and "abc" gives 1.5, which
            // Math.round turns into 2.
            if (c > 0 && c < 127) {
                len += 0.5;
            } else {
                len += 1;
            }
        }
        return (int) Math.round(len);
    }

    /**
     * 保留两位小数
     */
    public static String format2num(double value) {
        // format2num and format2float both use "0.00" with half-up rounding, so they return the
        // same string for the same value.
        return format(value, "0.00");
    }

    /**
     * 保留两位小数（涨跌额、涨跌幅）
     */
    public static String format2float(double value) {
        return format(value, "0.00");
    }

    public static String format(double value, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern);
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    /**
     * @param time    毫秒时间戳
     * @param pattern 日期格式，如 "HH:mm"
     */
    public static String dateFormat(long time, String pattern) {
        // Locale.CHINA fixes localized names such as weekdays, while the time zone is the device
        // default.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
