/*
 * Parses a time string with the given pattern in the default locale into epoch milliseconds. Null
 * or unparseable text yields 0, which cannot be told apart from a time exactly at the epoch.
 */
package com.lorvovo.hebao.auto_save;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class DateParser {
    public static long parseTime(String time, String dateFormatStr) {
        DateFormat format = new SimpleDateFormat(dateFormatStr, Locale.getDefault());
        long timestamp;
        try {
            timestamp = format.parse(time).getTime();
        } catch (Throwable th) {
            timestamp = 0;
        }
        return timestamp;
    }
}
