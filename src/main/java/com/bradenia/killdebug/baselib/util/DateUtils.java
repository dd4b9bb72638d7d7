package com.bradenia.killdebug.baselib.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app shows and sends them (yyyy-MM-dd), and the default range of a statistics page:
 * from the first day of the current month to today.
 */
public class DateUtils {

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static Date getDefaultStartDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    public static Date getDefaultEndDate() {
        return new Date();
    }

    public static String getDefaultStartTime() {
        return formatDate(getDefaultStartDate());
    }

    public static String getDefaultEndTime() {
        return formatDate(getDefaultEndDate());
    }
}
