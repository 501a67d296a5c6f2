/*
 * Maps nine named date/time layouts to Android string resource ids under four styles: 12-hour
 * month-first, 24-hour, day-first, and 24-hour day-first. getFormats reads a Gathering's two
 * flags, picks one of the four static tables and wraps it in an instance. That instance's get
 * returns the resource id for a layout name, which the caller resolves. The tables are filled in
 * static blocks when the class loads and are shared by every instance that wraps them.
 */
package com.zenmebex.android.util;

import com.zenmebex.android.R;
import com.zenmebex.android.data.configuration.Gathering;

import java.util.HashMap;
import java.util.Map;

public class TimeFormats {
    /**
     * Each of the four tables below has exactly one entry per constant, so get returns null only
     * for a null name.
     */
    public enum FormatName {
        hourMinute,
        hourMinuteDayMonthYear,
        monthDay,
        monthDayTime,
        monthDayYear,
        monthDayYearHourMinute,
        weekdayMonthDay,
        weekdayMonthDayYear,
        weekdayMonthDayTime,
    }

    /**
     * Default table: 12-hour clock with the month before the day.
     */
    public static final Map<FormatName, Integer> normal = new HashMap<>();
    static {
        normal.put(FormatName.hourMinute, R.string.hour_minute);
        normal.put(FormatName.hourMinuteDayMonthYear, R.string.hour_minute_hyphen_day_month_year);

        normal.put(FormatName.monthDay, R.string.month_day);
        normal.put(FormatName.monthDayTime, R.string.month_day_hour_minute);
        normal.put(FormatName.monthDayYear, R.string.month_day_year);
        normal.put(FormatName.monthDayYearHourMinute, R.string.month_day_year_hour_minute);

        normal.put(FormatName.weekdayMonthDay, R.string.weekday_month_day);
        normal.put(FormatName.weekdayMonthDayYear, R.string.weekday_month_day_year);
        normal.put(FormatName.weekdayMonthDayTime, R.string.weekday_month_day_hour_minute);
    }

    /**
     * Only layouts with a time part change here; the four date-only layouts reuse the default
     * resources.
     */
    public static final Map<FormatName, Integer> twentyFourHour = new HashMap<>();
    static {
        twentyFourHour.put(FormatName.hourMinute, R.string.twenty_four_hour_minute);
        twentyFourHour.put(FormatName.hourMinuteDayMonthYear, R.string.twenty_four_hour_minute_hyphen_day_month_year);

        twentyFourHour.put(FormatName.monthDay, R.string.month_day);
        twentyFourHour.put(FormatName.monthDayTime, R.string.twenty_four_month_day_hour_minute);
        twentyFourHour.put(FormatName.monthDayYear, R.string.month_day_year);
        twentyFourHour.put(FormatName.monthDayYearHourMinute, R.string.twenty_four_month_day_year_hour_minute);

        twentyFourHour.put(FormatName.weekdayMonthDay, R.string.weekday_month_day);
        twentyFourHour.put(FormatName.weekdayMonthDayYear, R.string.weekday_month_day_year);
        twentyFourHour.put(FormatName.weekdayMonthDayTime, R.string.twenty_four_weekday_month_day_hour_minute);
    }

    /**
     * The two time-led layouts keep the default 12-hour resources, while every month/day layout
     * switches to a day-first resource.
     */
    public static final Map<FormatName, Integer> dayFirst = new HashMap<>();
    static {
        dayFirst.put(FormatName.hourMinute, R.string.hour_minute);
        dayFirst.put(FormatName.hourMinuteDayMonthYear, R.string.hour_minute_hyphen_day_month_year);

        dayFirst.put(FormatName.monthDay, R.string.day_first_month);
        dayFirst.put(FormatName.monthDayTime, R.string.day_first_month_day_hour_minute);
        dayFirst.put(FormatName.monthDayYear, R.string.day_first_month_day_year);
        dayFirst.put(FormatName.monthDayYearHourMinute, R.string.day_first_month_day_year_hour_minute);

        dayFirst.put(FormatName.weekdayMonthDay, R.string.day_first_weekday_month_day);
        dayFirst.put(FormatName.weekdayMonthDayYear, R.string.day_first_weekday_month_day_year);
        dayFirst.put(FormatName.weekdayMonthDayTime, R.string.day_first_weekday_month_day_hour_minute);
    }

    /**
     * Time-only layouts come from the 24-hour resources and date-only layouts from the day-first
     * ones; the three layouts that mix a date and a time get their own resources.
     */
    public static final Map<FormatName, Integer> european = new HashMap<>();
    static {
        european.put(FormatName.hourMinute, R.string.twenty_four_hour_minute);
        european.put(FormatName.hourMinuteDayMonthYear, R.string.twenty_four_hour_minute_hyphen_day_month_year);

        european.put(FormatName.monthDay, R.string.day_first_month);
        european.put(FormatName.monthDayTime, R.string.european_month_day_hour_minute);
        european.put(FormatName.monthDayYear, R.string.day_first_month_day_year);
        european.put(FormatName.monthDayYearHourMinute, R.string.european_month_day_year_hour_minute);

        european.put(FormatName.weekdayMonthDay, R.string.day_first_weekday_month_day);
        european.put(FormatName.weekdayMonthDayYear, R.string.day_first_weekday_month_day_year);
        european.put(FormatName.weekdayMonthDayTime, R.string.european_weekday_month_day_hour_minute);
    }

    /**
     * Holds one of the shared static tables by reference, not a copy, so a lookup sees the table
     * as it is at that moment.
     */
    private Map<FormatName, Integer> formats;

    public TimeFormats(Map<FormatName, Integer> formats) {
        this.formats = formats;
    }

    public Integer get(FormatName formatName) {
        return formats.get(formatName);
    }

    /**
     * Truth table: 24-hour only gives twentyFourHour, day-first only gives dayFirst, both give
     * european, and neither gives normal. For example, a gathering with both flags true reaches
     * the third branch. Each call allocates a new wrapper, but the table behind it is shared.
     */
    public static TimeFormats getFormats(Gathering gathering) {
        if (gathering.useTwentyFourHour() && !gathering.useDayFirst()) {
            return new TimeFormats(twentyFourHour);
        } else if (!gathering.useTwentyFourHour() && gathering.useDayFirst()) {
            return new TimeFormats(dayFirst);
        } else if (gathering.useTwentyFourHour() && gathering.useDayFirst()) {
            return new TimeFormats(european);
        } else {
            return new TimeFormats(normal);
        }
    }
}
