package com.lorvanix.shoppingguide.util;

import java.util.Locale;

/**
 * Time texts and rules: play time, countdowns, start and update-cycle checks.
 */
public class TimeUtil {

    /** Play position in milliseconds as mm:ss; minutes go past 59. */
    public static String formatPlayTime(int millis) {
        // Partial seconds are cut off: 61999 gives "01:01", and 3600000 gives "60:00".
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Seconds as HH:MM:SS; hours go past 24. */
    public static String formatCountdown(long seconds) {
        // 3661 gives "01:01:01", and 90000 gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Whether the start time (seconds) has come by the server time (seconds). */
    public static boolean isStarted(long startTime, long serverTime) {
        // An equal time already counts as started.
        return startTime <= serverTime;
    }

    /** Whether now lies in the cycle that begins at since: 0 <= now - since < cycleMillis. */
    public static boolean isWithinCycle(long since, long now, long cycleMillis) {
        long passed = now - since;
        return passed >= 0 && passed < cycleMillis;
    }

    /**
     * The 24L makes the product long, so 30 days, 2592000000, does not overflow int.
     */
    public static long toCycleMillis(int days) {
        return days * 24L * 60 * 60 * 1000;
    }
}
