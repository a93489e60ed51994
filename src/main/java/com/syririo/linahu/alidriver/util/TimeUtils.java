package com.syririo.linahu.alidriver.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the pickers and lists: calendar fields, two-digit padding, parsing and
 * formatting with a pattern, and differences between dates and "HH:mm" times.
 */
public class TimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static int getYearOf(Calendar calendar) {
        return calendar.get(Calendar.YEAR);
    }

    /** Zero-based month, as Calendar keeps it (January is 0). */
    public static int getMonthOf(Calendar calendar) {
        return calendar.get(Calendar.MONTH);
    }

    public static int getDayOf(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /** Hour of the day, 0..23. */
    public static int getHourOf(Calendar calendar) {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinuteOf(Calendar calendar) {
        return calendar.get(Calendar.MINUTE);
    }

    /** The current year. */
    public static int getYear() {
        return getYearOf(Calendar.getInstance());
    }

    /** The current month, one-based (January is 1). */
    public static int getMonth() {
        return getMonthOf(Calendar.getInstance()) + 1;
    }

    /** The current day of the month. */
    public static int getDay() {
        return getDayOf(Calendar.getInstance());
    }

    /** 3 gives "03", 12 gives "12". */
    public static String padTwoDigits(int value) {
        // Negative values are not padded: -3 stays "-3".
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    /** Parses text with the pattern; null when the text is null or does not parse. */
    public static Date parseDateQuietly(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            // A new formatter per call, as SimpleDateFormat keeps parse state and is not shared
            // across threads; the fixed locale keeps parsing independent of the device language.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Same as parseDateQuietly with the pattern first, but a failure is printed. */
    public static Date parseDate(String pattern, String text) {
        Date date = parseDateQuietly(text, pattern);
        if (date == null) {
            new ParseException("Unparseable date: \"" + text + "\" (" + pattern + ")", 0).printStackTrace();
        }
        return date;
    }

    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** False when either date is null. */
    public static boolean isSameDay(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        // Compared in the default time zone, year and day of year together.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** Minutes from start to end, both "HH:mm": "08:00" to "11:30" gives 210. */
    public static int minutesBetween(String start, String end) {
        // No wrap at midnight: "23:00" to "01:00" gives -1320.
        return toMinutes(end) - toMinutes(start);
    }

    private static int toMinutes(String hhmm) {
        // Text without a colon or with non-numeric parts throws instead of returning a value.
        String[] parts = hhmm.trim().split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /** Whole calendar days from start to end; negative when end is earlier. */
    public static int daysBetween(Date start, Date end) {
        // Rounding absorbs days of 23 or 25 hours across daylight-saving changes, where the raw
        // difference is not a whole multiple of DAY.
        return (int) Math.round((startOfDay(end) - startOfDay(start)) / (double) DAY);
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * -1 when first is earlier than second, 1 when later, 0 when equal or when either does not
     * parse with the pattern.
     */
    public static int compareDates(String first, String second, String pattern) {
        Date a = parseDateQuietly(first, pattern);
        Date b = parseDateQuietly(second, pattern);
        if (a == null || b == null) {
            return 0;
        }
        // signum folds compareTo into exactly -1, 0 or 1.
        return Integer.signum(a.compareTo(b));
    }

    /** The day after the given date, both in the pattern: "2020-1-31" gives "2020-02-01". */
    public static String getNextDay(String date, String pattern) {
        Calendar calendar = Calendar.getInstance();
        // The date must parse with the pattern; parseDate gives null otherwise, and setTime cannot
        // take null.
        calendar.setTime(parseDate(pattern, date));
        calendar.add(Calendar.DATE, 1);
        return formatDate(pattern, calendar.getTime());
    }

    /**
     * Time left from now until the date, as days and hours, hours and minutes, or minutes:
     * "2天3小时", "5小时20分钟", "45分钟"; a past date gives "0分钟".
     */
    public static String formatTimeDiff(Date date, Date now) {
        // Past dates clamp to zero, giving "0分钟".
        long diff = Math.max(0, date.getTime() - now.getTime());
        long days = diff / DAY;
        // Remainders drop the larger unit: 2 days 3 hours 30 minutes gives days 2, hours 3,
        // minutes 30, shown as "2天3小时".
        long hours = diff % DAY / HOUR;
        long minutes = diff % HOUR / MINUTE;
        if (days > 0) {
            return days + "天" + hours + "小时";
        }
        if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        }
        return minutes + "分钟";
    }
}
