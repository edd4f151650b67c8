package com.lanlevio.readbook.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date formatting.
 */
public class DateUtils {

    /**
     * A time in milliseconds as "yyyy-MM-dd HH:mm:ss" in the device's time zone.
     */
    public static String getDateTime(long time) {
        // A new SimpleDateFormat per call, because one instance is not safe to share across
        // threads. Example: 0 in a UTC zone gives "1970-01-01 00:00:00".
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }
}
