/*
 * Decodes Base64 image text, with or without a data-URI prefix, into a Bitmap, and returns null on
 * empty or undecodable input.
 */
package la.zmkm.lib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

/**
 * <p>详细描述 : 图片工具</p>
 */
public class ImageUtil {

    /**
     * Base64 字符串（可带 "data:image/...;base64," 前缀）转图片，失败返回 null
     */
    public static Bitmap stringtoBitmap(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            // Everything up to and including base64, is dropped, e.g. data:image/png;base64,AAAA
            // becomes AAAA.
            int marker = string.indexOf("base64,");
            if (marker >= 0) {
                string = string.substring(marker + "base64,".length());
            }
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image; invalid Base64 throws,
            // is caught below and also gives null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            ZMLog.Loge("ImageUtil", "stringtoBitmap: " + e.getMessage());
            return null;
        }
    }
}
