/*
 * Plain JUnit checks of the formatting helpers in AppHelper and AppHelper2: money with two
 * decimals, comma-joined image urls, half-hour time slots and relative times.
 */
package com.syririo.linahu.alidriver.util;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class AppHelperTest {

    @Test
    public void moneyHasTwoDecimalsRoundedHalfUp() {
        // Whole numbers gain .00, and a single decimal gains a trailing 0; 12.345 rounds its third
        // decimal up to 12.35.
        assertEquals("1200.00", AppHelper.formatTwoDecimals(1200));
        assertEquals("3450.50", AppHelper.formatTwoDecimals(3000 + 450.5));
        assertEquals("12.35", AppHelper.formatTwoDecimals(12.345));
    }

    @Test
    public void imageUrlsAreJoinedWithCommas() {
        // No separator is added around a single item or at the end, and an empty list gives an
        // empty string.
        assertEquals("a.jpg,b.jpg", AppHelper.listToString(Arrays.asList("a.jpg", "b.jpg")));
        assertEquals("a.jpg", AppHelper.listToString(Collections.singletonList("a.jpg")));
        assertEquals("", AppHelper.listToString(Collections.<String>emptyList()));
    }

    @Test
    public void halfDaySlotsAreZeroPaddedHalfHours() {
        // true selects the morning: slots run 00:00, 00:30, 01:00 and onward, ending at 12:00
        // itself.
        List<String> morning = AppHelper2.buildHalfHourSlots(true);
        assertEquals(Arrays.asList("00:00", "00:30", "01:00"), morning.subList(0, 3));
        assertEquals("12:00", morning.get(morning.size() - 1));
        // false selects the afternoon, whose shift starts run from 12:00 to 20:00. Adding four
        // hours keeps the minutes, so 08:30 gives 12:30.
        List<String> afternoonStarts = AppHelper2.buildShiftStartSlots(false);
        assertEquals("12:00", afternoonStarts.get(0));
        assertEquals("20:00", afternoonStarts.get(afternoonStarts.size() - 1));
        assertEquals("12:30", AppHelper2.addFourHours("08:30"));
    }

    @Test
    public void relativeTimeStepsFromMinutesToTheDate() {
        // Timestamps are written in the server's yyyy-MM-dd HH:mm:ss form and counted back from
        // now. 20 s gives 刚刚, then come minutes, hours and days, each set one second past a whole
        // unit.
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long now = System.currentTimeMillis();
        assertEquals("刚刚", AppHelper.getRelativeTime(null, server.format(new Date(now - 20_000L))));
        assertEquals("5分钟前", AppHelper.getRelativeTime(null, server.format(new Date(now - 5 * 60_000L - 1000L))));
        assertEquals("3小时前", AppHelper.getRelativeTime(null, server.format(new Date(now - 3 * 3_600_000L - 1000L))));
        assertEquals("2天前", AppHelper.getRelativeTime(null, server.format(new Date(now - 2 * 86_400_000L - 1000L))));
        // For this old timestamp the given pattern formats the date, dropping the time of day.
        assertEquals("2020-01-02",
                AppHelper.getRelativeTimeWithPattern(null, "2020-01-02 10:30:00", "yyyy-MM-dd"));
    }
}
