package com.alsania.apputil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeAgoUtil {

    /**
     * Tells how long ago a "yyyy-MM-dd hh:mm a" date and time was, e.g. "5 minutes ago" or "2 days
     * ago". Text in another form is given back as it is.
     */
    public static String convertTimeToText(String dateTime) {
        Date past;
        try {
            past = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.getDefault()).parse(dateTime);
        } catch (ParseException e) {
            return dateTime;
        }
        long seconds = (System.currentTimeMillis() - past.getTime()) / 1000;
        if (seconds < 60) {
            return "just now";
        }
        long minutes = seconds / 60;
        if (minutes < 60) {
            return ago(minutes, "minute");
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return ago(hours, "hour");
        }
        long days = hours / 24;
        if (days < 7) {
            return ago(days, "day");
        }
        if (days < 30) {
            return ago(days / 7, "week");
        }
        if (days < 365) {
            return ago(days / 30, "month");
        }
        return ago(days / 365, "year");
    }

    private static String ago(long count, String unit) {
        return count + " " + unit + (count == 1 ? "" : "s") + " ago";
    }
}
