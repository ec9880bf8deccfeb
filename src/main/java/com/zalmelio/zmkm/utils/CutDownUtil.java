/*
 * Counts down whole seconds on a background Timer and reports each tick to the Handler. It sends
 * CUTING with the seconds left in arg1, then sends DOWN once the count reaches zero and cancels
 * itself.
 */
package com.zalmelio.zmkm.utils;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义倒计时
 */
public class CutDownUtil {
    /**
     * These message codes are what the receiving Handler switches on.
     */
    public static final int DOWN = 1100;
    public static final int CUTING = 1101;
    private Handler handler;
    public CutDownUtil(Handler handler){
        this.handler = handler;
    }

    /**
     * 倒计时
     */
    private Timer TOut = null;
    private int time = 0;

    /**
     * Restarting cancels any running countdown first. The first tick comes after 100 ms and then
     * one comes every second. With sec = 3 the Handler gets CUTING 3, 2 and 1, then DOWN about 3.1
     * s after the start. A sec of 0 or less sends DOWN on the first tick.
     */
    public void startTimer(int sec) {
        time = sec;
        if (TOut != null) {
            stopTimer();
        }

        TOut = new Timer();
        TOut.schedule(new TimerTask() {
            @Override
            public void run() {
                if (time <= 0) {
                    handler.sendEmptyMessage(DOWN);
                    stopTimer();
                } else {
                    Message msg = handler.obtainMessage();
                    msg.arg1 = time;
                    msg.what = CUTING;
                    handler.sendMessage(msg);
                    // The count is decreased after sending, so arg1 carries the value before the
                    // decrease.
                    time = time - 1;
                }
            }
        }, 100, 1000);
    }

    public void stopTimer() {
        if (TOut != null) {
            TOut.cancel();
            TOut = null;
        }
    }
}
