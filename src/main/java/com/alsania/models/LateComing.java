/*
 * Holds one late arrival record: its date, reason, and the from and to times, kept as strings and
 * fixed at construction.
 */
package com.alsania.models;

public class LateComing {
    private final String date;
    private final String reason;
    private final String timeFrom;
    private final String timeTo;

    /**
     * Callers must keep this order, since all four parameters are strings.
     */
    public LateComing(String date, String reason, String timeFrom, String timeTo) {
        this.date = date;
        this.reason = reason;
        this.timeFrom = timeFrom;
        this.timeTo = timeTo;
    }

    public String getDate() {
        return date;
    }

    public String getReason() {
        return reason;
    }

    public String getTimeFrom() {
        return timeFrom;
    }

    public String getTimeTo() {
        return timeTo;
    }
}
