// Stand-in for the Easemob IM SDK 2.x (com.easemob.util.EMLog), written from its caller
// com/easemob/chat/utils/ImageUtils: debug logging through android.util.Log.
package com.easemob.util;

import android.util.Log;

public class EMLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
