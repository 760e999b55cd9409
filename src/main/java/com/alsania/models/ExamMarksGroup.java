/*
 * Holds one exam's marks. The name and id are fixed at construction, while the academic year and
 * the subject mark list are set afterwards and stay null until then.
 */
package com.alsania.models;

import java.util.List;

public class ExamMarksGroup {
    private final String examName;
    private final String examId;
    private String acYear;
    /**
     * Each entry is a NameValueBean.
     */
    private List<NameValueBean> subjectMarks;

    public ExamMarksGroup(String examName, String examId) {
        this.examName = examName;
        this.examId = examId;
    }

    public String getExamName() {
        return examName;
    }

    public String getExamId() {
        return examId;
    }

    public String getAcYear() {
        return acYear;
    }

    public void setAcYear(String acYear) {
        this.acYear = acYear;
    }

    public List<NameValueBean> getSubjectMarks() {
        return subjectMarks;
    }

    public void setSubjectMarks(List<NameValueBean> subjectMarks) {
        this.subjectMarks = subjectMarks;
    }
}
