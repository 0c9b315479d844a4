package com.lorvanix.shoppingguide.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TimeUtilTest {

    @Test
    public void texts() {
        assertEquals("00:00", TimeUtil.formatPlayTime(999));
        assertEquals("01:05", TimeUtil.formatPlayTime(65000));
        assertEquals("75:00", TimeUtil.formatPlayTime(75 * 60 * 1000));
        assertEquals("00:01:00", TimeUtil.formatCountdown(60));
        assertEquals("02:03:04", TimeUtil.formatCountdown(2 * 3600 + 3 * 60 + 4));
        assertEquals("26:00:59", TimeUtil.formatCountdown(26 * 3600 + 59));
    }

    @Test
    public void startAndCycleRules() {
        assertTrue(TimeUtil.isStarted(1000, 1000));
        assertTrue(TimeUtil.isStarted(999, 1000));
        assertFalse(TimeUtil.isStarted(1001, 1000));

        long cycle = TimeUtil.toCycleMillis(2);
        assertEquals(2L * 24 * 3600 * 1000, cycle);
        long since = 1500000000000L;
        assertTrue(TimeUtil.isWithinCycle(since, since, cycle));
        assertTrue(TimeUtil.isWithinCycle(since, since + cycle - 1, cycle));
        assertFalse(TimeUtil.isWithinCycle(since, since + cycle, cycle));
        assertFalse(TimeUtil.isWithinCycle(since, since - 1, cycle));
    }
}
