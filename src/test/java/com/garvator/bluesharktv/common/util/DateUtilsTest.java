/*
 * Checks DateUtils' relative-time text against the current clock and its date-time parsing with a
 * seconds-precision pattern.
 */
package com.garvator.bluesharktv.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;

import org.junit.Test;

public class DateUtilsTest {

    /**
     * Builds a date s seconds before now; each assertion runs well within a second of it, so
     * values just under a unit boundary stay on that side.
     */
    private static Date secondsAgo(long s) {
        return new Date(System.currentTimeMillis() - s * 1000);
    }

    @Test
    public void timeAgoRoundsDownToTheLargestWholeUnit() {
        // A date one minute in the future reads as zero seconds rather than a negative count.
        assertEquals("0秒之前", DateUtils.formatTimeAgo(new Date(System.currentTimeMillis() + 60_000)));
        assertEquals("59秒之前", DateUtils.formatTimeAgo(secondsAgo(59)));
        assertEquals("59分钟之前", DateUtils.formatTimeAgo(secondsAgo(3599)));
        assertEquals("23小时之前", DateUtils.formatTimeAgo(secondsAgo(86399)));
        // 90000 s is 25 hours, which rounds down to one day.
        assertEquals("1天前", DateUtils.formatTimeAgo(secondsAgo(90000)));
    }

    @Test
    public void parseDateTimeNeedsSecondsAndGivesNullOtherwise() {
        assertEquals("2016-05-01 10:20:30",
                new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(DateUtils.parseDateTime("2016-05-01 10:20:30")));
        // Without seconds the text does not match, and parseDateTime returns null instead of
        // throwing.
        assertNull(DateUtils.parseDateTime("2016-05-01 10:20"));
    }
}
