/*
 * Holds one leave record: the first and last dates, the reason and the session, as strings fixed
 * at construction.
 */
package com.alsania.models;

public class Leave {
    private final String dateFrom;
    private final String dateTo;
    private final String reason;
    private final String leaveSession;

    /**
     * The start date comes before the end date; both are strings, so a swap would still compile.
     */
    public Leave(String dateFrom, String dateTo, String reason, String leaveSession) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.reason = reason;
        this.leaveSession = leaveSession;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public String getReason() {
        return reason;
    }

    public String getLeaveSession() {
        return leaveSession;
    }
}
