/*
 * Turns a past timestamp into a relative-time label. getValue subtracts the timestamp from the
 * current clock time, and getType sorts that difference into a bucket using fixed millisecond
 * thresholds. getValue then formats a whole count of seconds, minutes or hours, or the calendar
 * date once the difference reaches a day.
 */
package com.hzy.android.lxj.module.common.bean.enums;

import com.hzy.android.lxj.toolkit.utils.value.FormatUtils;

import java.util.Calendar;
import java.util.Date;

public enum TimeType {

    ERROR, // 错误，时间差为负值
    JUST_NOW, // 刚刚，10s之内
    SECONDS_AGO, //多少秒前
    MINUTES_AGO, //多少分钟前
    HOURS_AGO, // 多少小时前
    DAYS_AGO; // 一天以前，返回具体日期

    /**
     * These thresholds are in milliseconds. ONE_DAY works out to 86,400,000, which still fits in
     * an int.
     */
    private static final int TEN_SECOND = 10 * 1000;
    private static final int ONE_SECOND = 1000;
    private static final int ONE_MINUTES = ONE_SECOND * 60;
    private static final int ONE_HOUR = ONE_MINUTES * 60;
    private static final int ONE_DAY = ONE_HOUR * 24;


    /**
     * Sorts a millisecond difference into a bucket, with each bound exclusive above: under 10,000
     * is JUST_NOW, under 60,000 is SECONDS_AGO, under 3,600,000 is MINUTES_AGO, and under
     * 86,400,000 is HOURS_AGO.
     */
    public static TimeType getType(long timeMills) {
        if (timeMills < 0) {
            return ERROR;
        } else if (timeMills >= 0 && timeMills < TEN_SECOND) {
            return JUST_NOW;
        } else if (timeMills >= 10 && timeMills < ONE_MINUTES) {
            return SECONDS_AGO;
        } else if (timeMills >= ONE_MINUTES && timeMills < ONE_HOUR) {
            return MINUTES_AGO;
        } else if (timeMills >= ONE_HOUR && timeMills < ONE_DAY) {
            return HOURS_AGO;
        } else if (timeMills >= ONE_DAY) {
            return DAYS_AGO;
        }
        return ERROR;
    }


    public static String getValue(long millis) {

        Calendar now = Calendar.getInstance();
        long currentMillis = now.getTimeInMillis();

        // A millis later than now gives a negative difference and therefore ERROR. The switch has
        // no case for ERROR, so the result stays the empty string.
        long differentMillis = currentMillis - millis;

        // 获取时间差类型
        TimeType type = getType(differentMillis);

        String result = "";
        switch (type) {

            case JUST_NOW:
                result = "刚刚";
                break;
            case SECONDS_AGO:
                // Integer division truncates: 45,500 ms gives 45 seconds.
                long seconds = differentMillis / ONE_SECOND;
                result = String.format("%s%s", seconds, "秒前");
                break;
            case MINUTES_AGO:
                // For example, 150,000 ms is 2.5 minutes, which truncates to 2.
                long minute = differentMillis / ONE_MINUTES;
                result = String.format("%s%s", minute, "分前");
                break;
            case HOURS_AGO:
                // For example, 7,199,999 ms is still 1 hour, because the division truncates.
                long hour = differentMillis / ONE_HOUR;
                result = String.format("%s%s", hour, "小时前");
                break;
            case DAYS_AGO:
                Date otherDate = new Date(millis);
                // Formats the original timestamp, not the difference, as year-month-day, so the
                // label shows no count of days.
                result = FormatUtils.DateFormatUtils.getString(otherDate, "yyyy-MM-dd");
                break;
        }
        return result;

    }
}
