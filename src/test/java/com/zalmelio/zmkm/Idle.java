package com.zalmelio.zmkm;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.backend.Backend;

/** Test support: the backend stand-in, and waiting on the paused main looper for a condition. */
public final class Idle {

    static {
        // Calls Backend.shared() when Idle is first loaded, so any class that touches Idle gets
        // the shared Backend before its first test runs.
        Backend.shared();
    }

    private Idle() {
    }

    /**
     * ButterKnife's click debounce is a static switch turned back on by a post to the main looper; a test that
     * ends right after a click drops that post with its looper, so each test turns the switch on first.
     */
    public static void clickable() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so the target object is null.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A fresh start for a test: clicks on (see clickable) and new default EventBuses, so activities and
     * fragments that earlier tests left registered (EventBus is static) no longer receive this test's events.
     */
    public static void fresh() {
        clickable();
        try {
            java.lang.reflect.Field bus3 = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus3.setAccessible(true);
            // With defaultInstance null, the next EventBus.getDefault() builds a new bus that has
            // no subscribers yet.
            bus3.set(null, null);
            java.lang.reflect.Field bus2 = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
            bus2.setAccessible(true);
            bus2.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static Backend backend() {
        return Backend.shared();
    }

    /** Runs the main looper (and moves the clock) until the condition holds. */
    public static void until(BooleanSupplier condition) {
        // The limit is ten seconds of real time. Each round sleeps at least 5 ms so request
        // threads can answer, then moves the looper clock 50 ms, so a wait covers at most about
        // 2000 rounds and 100 s of looper time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
