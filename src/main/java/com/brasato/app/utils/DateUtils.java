package com.brasato.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The one day format of the app, shown on screen and sent to the backend.
 */
public class DateUtils {

    private static final String DAY_FORMAT = "yyyy-MM-dd";

    public static String getFormattedDate(Date date) {
        return new SimpleDateFormat(DAY_FORMAT, Locale.US).format(date);
    }

    /**
     * Null when the text is empty or not in the day format.
     */
    public static Date parseDate(String text) {
        try {
            return new SimpleDateFormat(DAY_FORMAT, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
