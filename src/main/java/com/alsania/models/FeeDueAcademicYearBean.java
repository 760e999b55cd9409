/*
 * Pairs an academic year id with its label; only the id has a getter.
 */
package com.alsania.models;

public class FeeDueAcademicYearBean {
    private final String academicYearId;
    private final String academicYear;

    public FeeDueAcademicYearBean(String academicYearId, String academicYear) {
        this.academicYearId = academicYearId;
        this.academicYear = academicYear;
    }

    public String getAcademicYearId() {
        return academicYearId;
    }
}
