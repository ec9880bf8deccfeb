/*
 * Posts a single delayed task on the Handler that sends an empty message with what 0 when it
 * fires.
 */
package com.zalmelio.zmkm.utils;

import android.os.Handler;

/**
 * 自定义执行时间调用
 */
public class TimerUtil  {

    private Handler handler;

    public TimerUtil(Handler handler){
        this.handler = handler;
    }

    public TimerUtil startTimer(long delayMillis) {

        // Removing the pending task first means repeated calls keep only the latest delay instead
        // of queuing several messages.
        stopTimer();
        handler.postDelayed(task, delayMillis);
        return this;
    }

    public TimerUtil stopTimer(){
        handler.removeCallbacks(task);
        return this;
    }

    private Runnable task = new Runnable() {
        @Override
        public void run() {
            // The task removes itself before sending, so the timer stays one-shot.
            stopTimer();
            handler.sendEmptyMessage(0);
        }
    };
}
