/*
 * Holds an exam's id, name and active flag as strings; ExamNameAdapter shows and matches the name
 * and reports the id.
 */
package com.alsania.models;

public class Exam {
    private final String examId;
    private final String examName;
    private final String isActive;

    public Exam(String examId, String examName, String isActive) {
        this.examId = examId;
        this.examName = examName;
        this.isActive = isActive;
    }

    public String getExamId() {
        return examId;
    }

    public String getExamName() {
        return examName;
    }
}
