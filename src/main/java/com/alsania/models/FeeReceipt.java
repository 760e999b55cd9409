/*
 * Holds one paid fee receipt: ids, receipt number, frequency name, academic year and its id,
 * amount, payment date and payment mode. All are stored as the given strings and fixed once built.
 */
package com.alsania.models;

public class FeeReceipt {
    private final String studentId;
    private final String transactionId;
    private final String receiptNo;
    private final String frequencyName;
    private final String academicYear;
    private final String academicYearId;
    private final String amount;
    private final String paymentDate;
    private final String paymentMode;

    /**
     * These are nine string parameters in a row, and swapping two still compiles, so callers must
     * keep this exact order.
     */
    public FeeReceipt(String studentId, String transactionId, String receiptNo, String frequencyName, String academicYear, String academicYearId, String amount, String paymentDate, String paymentMode) {
        this.studentId = studentId;
        this.transactionId = transactionId;
        this.receiptNo = receiptNo;
        this.frequencyName = frequencyName;
        this.academicYear = academicYear;
        this.academicYearId = academicYearId;
        this.amount = amount;
        this.paymentDate = paymentDate;
        this.paymentMode = paymentMode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public String getFrequencyName() {
        return frequencyName;
    }

    public String getAcademicYear() {
        return academicYear;
    }

    public String getAcademicYearId() {
        return academicYearId;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * This getter returns the payment date field.
     */
    public String getDate() {
        return paymentDate;
    }

    /**
     * This getter returns the payment mode field.
     */
    public String getPaidBy() {
        return paymentMode;
    }
}
