/*
 * Holds a titled value with an optional grade and maximum grade; ExamMarksGroup keeps its subject
 * marks as a list of these.
 */
package com.alsania.models;

public class NameValueBean {
    private final String title;
    private final String value;
    private final String grade;
    private final String maxGrade;

    public NameValueBean(String title, String value) {
        // The two-argument form sets both grades to empty strings rather than null.
        this(title, value, "", "");
    }

    public NameValueBean(String title, String value, String grade, String maxGrade) {
        this.title = title;
        this.value = value;
        this.grade = grade;
        this.maxGrade = maxGrade;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getGrade() {
        return grade;
    }

    public String getMaxGrade() {
        return maxGrade;
    }
}
