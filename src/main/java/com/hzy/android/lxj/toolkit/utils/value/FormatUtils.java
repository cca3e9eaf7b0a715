/*
 * Date and number formatting helpers. DateFormatUtils parses strings into dates and formats dates
 * with Locale.CHINA patterns, turning a null or unparseable date into an empty string.
 * DoubleFormatUtils formats doubles with a grouping pattern. main prints sample output by hand.
 */
package com.hzy.android.lxj.toolkit.utils.value;

import com.hzy.android.lxj.module.common.bean.enums.TimeType;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class FormatUtils {


    public static void main(String[] args) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.HOUR,-2);
        Date d = new Date(c.getTimeInMillis());
        System.out.println(DateFormatUtils.getString(d));
        // Shifts the calendar that was already moved, so d2 lies two days and two hours before
        // now.
        c.add(Calendar.DATE,-2);
        Date d2 = new Date(c.getTimeInMillis());
        System.out.println(c);
        System.out.println(d2);
        System.out.println(DateFormatUtils.getString(d2));

        List<String> strings=new LinkedList<>();
        strings.add("2");
        strings.add("2");
        strings.add("2");
        System.out.println(strings);


    }

    public static class DateFormatUtils {
        public static final String DATE_FORMAT_KM = "HH:mm";
        public static final String DATE_FORMAT_YMDKM = "yyyy-MM-dd HH:mm";
        public static final String DATE_FORMAT_YMDKMS = "yyyy-MM-dd HH:mm:ss";
        public static final String DATE_FORMAT_YMD = "yyyy-MM-dd";
        public static final String DATE_FORMAT_YM = "yyyy-MM";

        /**
         * The source string must match yyyy-MM-dd HH:mm:ss.
         */
        public static String getString(String dateStr, String desFormat) {
            return getString(dateStr, DATE_FORMAT_YMDKMS, desFormat);
        }

        public static String getString(String dateStr, String sourceFormat, String desFormat) {
            // A parse failure gives a null date, which the next call turns into an empty string.
            Date date = getDate(dateStr, sourceFormat);
            return getString(date, desFormat);
        }

        public static String getString(Date date, String desFormat) {
            if (date == null) {
                return "";
            }
            // A new formatter is built for each call, so no pattern state is shared between calls.
            SimpleDateFormat format = new SimpleDateFormat(desFormat, Locale.CHINA);
            return format.format(date);
        }

        public static String getString(Date date) {
            if (date == null) {
                return "";
            }
            return getString(date.getTime());
        }



        public static String getString(long destMillis) {
            return TimeType.getValue(destMillis);
        }

        public static String getStringEasyFormat(Date date) {
            if (date == null) {
                return "";
            }
            // Shows HH:mm when the date is later than one day before now, otherwise yyyy-MM-dd.
            // Example: at 10:00, yesterday 11:00 plus a day is after now, giving "11:00", while
            // yesterday 09:00 gives the date.
            Calendar currentCal = Calendar.getInstance();
            Calendar dateCal = Calendar.getInstance();
            dateCal.setTimeInMillis(date.getTime());
            dateCal.add(Calendar.DATE, 1);
            if (currentCal.before(dateCal)) {
                return getString(date, DATE_FORMAT_KM);
            } else {
                return getString(date, DATE_FORMAT_YMD);
            }

        }


        public static Date getDate(String dateStr) {
            return getDate(dateStr, DATE_FORMAT_YMDKMS);
        }

        public static Date getDate(String dateStr, String sourceFormat) {
            SimpleDateFormat format = new SimpleDateFormat(sourceFormat, Locale.CHINA);
            Date date = null;
            try {
                date = format.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date;
        }
    }

    public static class DoubleFormatUtils {
        /**
         * Groups by thousands and keeps at most two decimals, with default-locale symbols: 1234.5
         * gives "1,234.5" and 1234567.0 gives "1,234,567".
         */
        public static final String DECIMAL_FORMAT_STYLE_SHORT = ",##0.##";

        public static String getFormatString(double value) {

            return decimalFormat.format(value);
        }

        public static String getFormatString(double value, String format) {
            // The pattern is compiled on each call.
            DecimalFormat decimalFormat = new DecimalFormat(format);
            return decimalFormat.format(value);
        }

        /**
         * Shared formatter for the one-argument getFormatString.
         */
        private static DecimalFormat decimalFormat = new DecimalFormat(DECIMAL_FORMAT_STYLE_SHORT);
    }


}
