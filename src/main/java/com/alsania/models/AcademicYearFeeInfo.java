/*
 * All amounts stay the strings they were given, and no arithmetic is done on them. Both public
 * constructors go through the private one, which fills the fields they do not take with empty
 * strings. So an installment's pending id is empty, and a pending entry's installment fields are
 * all empty. The checked flag is the one mutable field.
 */
package com.alsania.models;

/**
 * One installment of an academic year's fees, or, made with the pending frequency id alone, an
 * entry of the list of frequencies whose payment is still pending.
 */
public class AcademicYearFeeInfo {
    private final String mFrequencyId;
    private final String mTermName;
    private final String mTotalAmount;
    private final String mPaid;
    private final String mDiscount;
    private final String mLateFee;
    private final String mYetToPay;
    private final String mPendingFrequencyId;
    /**
     * This flag starts false, and only setmIsChecked changes it.
     */
    private boolean mIsChecked;

    public AcademicYearFeeInfo(String frequencyId, String termName, String totalAmount, String paid,
                               String discount, String lateFee, String yetToPay) {
        // In the installment form, the pending frequency id is left empty.
        this(frequencyId, termName, totalAmount, paid, discount, lateFee, yetToPay, "");
    }

    public AcademicYearFeeInfo(String pendingFrequencyId) {
        this("", "", "", "", "", "", "", pendingFrequencyId);
    }

    /**
     * This constructor is private, so callers can build only the two shapes above and never mix
     * installment fields with a pending id.
     */
    private AcademicYearFeeInfo(String frequencyId, String termName, String totalAmount, String paid,
                                String discount, String lateFee, String yetToPay, String pendingFrequencyId) {
        mFrequencyId = frequencyId;
        mTermName = termName;
        mTotalAmount = totalAmount;
        mPaid = paid;
        mDiscount = discount;
        mLateFee = lateFee;
        mYetToPay = yetToPay;
        mPendingFrequencyId = pendingFrequencyId;
    }

    public String getmFrequencyId() {
        return mFrequencyId;
    }

    public String getmTermName() {
        return mTermName;
    }

    public String getmTotalAmount() {
        return mTotalAmount;
    }

    public String getmPaid() {
        return mPaid;
    }

    public String getmDiscount() {
        return mDiscount;
    }

    public String getmLateFee() {
        return mLateFee;
    }

    public String getmYetToPay() {
        return mYetToPay;
    }

    public String getmPendingFrequencyId() {
        return mPendingFrequencyId;
    }

    public boolean ismIsChecked() {
        return mIsChecked;
    }

    public void setmIsChecked(boolean mIsChecked) {
        this.mIsChecked = mIsChecked;
    }
}
