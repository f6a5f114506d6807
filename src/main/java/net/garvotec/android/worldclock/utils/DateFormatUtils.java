/*
 * Formats dates for display with Android's DateFormat and memoizes each result per format string
 * and calendar day in a static map, so repeated calls on the same day reuse the text. When no
 * format is given, formatDate falls back to getDefaultDateFormat, which follows the device's date
 * field order.
 */
package net.garvotec.android.worldclock.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Utilities for utilizing date format
 */
public class DateFormatUtils {

    /**
     * Grows by one entry for each distinct format and day pair; nothing removes entries.
     */
    private static Map<DateFormatKey, CharSequence> cache = new HashMap<DateFormatKey, CharSequence>();

    private static class DateFormatKey {

        private String format;
        private int date;

        public DateFormatKey(String format, Date date) {
            this.format = format;
            // Packs the day into one int: 15 March 2024 gives 19000000 + 124×10000 + 2×100 + 15 =
            // 20240215, since getYear counts from 1900 and getMonth from 0. The time of day is
            // dropped, so a cached format must depend only on date fields.
            this.date = 19000000 + date.getYear() * 10000 + date.getMonth() * 100 + date.getDate();
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + date;
            result = prime * result + ((format == null) ? 0 : format.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            DateFormatKey other = (DateFormatKey) obj;
            if (date != other.date)
                return false;
            if (format == null) {
                if (other.format != null)
                    return false;
            } else if (!format.equals(other.format))
                return false;
            return true;
        }

        @Override
        public String toString() {
            return "[DateFormatKey:" + format + "/" + date + "]";
        }
    }

    /**
     * A cached result for the same format and day is returned even when date carries a different
     * time.
     */
    public static CharSequence formatDate(Context context, String format, Date date) {
        if (format == null) {
            format = getDefaultDateFormat(context);
        }

        DateFormatKey key = new DateFormatKey(format, date);
        CharSequence cs = cache.get(key);

        if (cs == null) {
            cs = android.text.format.DateFormat.format(format, date);
            cache.put(key, cs);
        }

        return cs;
    }

    /**
     * Uses the first field of the locale's date order: 'd' gives "E d.M.yyyy", 'y' gives "E
     * yyyy-MM-dd", and anything else gives the month-first "E M/d/yyyy".
     */
    public static String getDefaultDateFormat(Context context) {
        char[] order = DateFormat.getDateFormatOrder(context);
        return order[0] == 'd' ? "E d.M.yyyy" : (order[0] == 'y' ? "E yyyy-MM-dd" : "E M/d/yyyy");
    }
}
