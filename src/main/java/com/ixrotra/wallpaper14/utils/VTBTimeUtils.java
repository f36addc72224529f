/*
 * Time helpers: the current epoch milliseconds, and the current local time as a fourteen-digit
 * stamp.
 */
package com.ixrotra.wallpaper14.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VTBTimeUtils {
    /** The current time in milliseconds. */
    public static long currentDateParserLong() {
        return System.currentTimeMillis();
    }

    /** The current date and time as yyyyMMddHHmmss. */
    public static String getNowDate() {
        // Locale.US keeps the digits ASCII whatever the device locale. A new formatter on each
        // call avoids sharing a SimpleDateFormat, which is not thread-safe.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }
}
