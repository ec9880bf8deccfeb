/*
 * Formats a double with a DecimalFormat pattern and half-up rounding; the one-argument form uses
 * "0.00", so 0.125 gives "0.13" and 3 gives "3.00". Symbols such as the decimal separator come
 * from the default locale.
 */
package la.zmkm.lib.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * <p>详细描述 : 数字格式化</p>
 */
public class NumberUtils {

    /**
     * 保留两位小数
     */
    public static String format(double value) {
        return format(value, "0.00");
    }

    public static String format(double value, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern);
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }
}
