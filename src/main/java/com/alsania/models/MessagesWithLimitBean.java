/*
 * Holds one sent message: template name, body, date, time, sent id, academic year and notification
 * status, all as strings fixed at construction.
 */
package com.alsania.models;

import java.io.Serializable;

/**
 * The class is Serializable and every field is a String, so the whole object can travel as an
 * Intent extra; ActivityViewFullMessage reads it from the "Message" extra.
 */
public class MessagesWithLimitBean implements Serializable {
    private final String templateName;
    private final String message;
    private final String date;
    private final String time;
    private final String sentId;
    private final String aYear;
    private final String notificationStatus;

    /**
     * All seven parameters are strings, so this order must be kept by callers.
     */
    public MessagesWithLimitBean(String templateName, String message, String date, String time, String sentId, String aYear, String notificationStatus) {
        this.templateName = templateName;
        this.message = message;
        this.date = date;
        this.time = time;
        this.sentId = sentId;
        this.aYear = aYear;
        this.notificationStatus = notificationStatus;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getSentId() {
        return sentId;
    }

    public String getaYear() {
        return aYear;
    }

    public String getNotificationStatus() {
        return notificationStatus;
    }
}
