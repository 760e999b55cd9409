/*
 * Binds AcademicYearFeeInfo rows to list items that show the term name and amounts, plus either a
 * selection checkbox or a pending-status label. getView picks the layout by Constants.type and
 * marks a row pending when its frequency id matches any entry in the pending list. It enables a
 * checkbox only when paymentStatus is "1", the current-year flag is 1 and the row's yet-to-pay
 * text is not "0". onClick enforces in-order selection. It keeps each row's checked flag and
 * selectedDataList in step, and getView reads that flag back when it rebinds a row.
 */
package com.alsania.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alsania.Constants;
import com.alsania.R;
import com.alsania.models.AcademicYearFeeInfo;

import java.util.ArrayList;
import java.util.List;

public class AcademicYearFeeInfoAtomAdapter extends ArrayAdapter<AcademicYearFeeInfo> implements View.OnClickListener {


    /**
     * Same list handed to ArrayAdapter; the positions used in getView and onClick index straight
     * into it.
     */
    private List<AcademicYearFeeInfo> data;
    /**
     * May be null, which getView treats like an empty list, so no row is marked pending.
     */
    private List<AcademicYearFeeInfo> mPendingList;
    private Context context;
    /**
     * paymentStatus must be non-null, because getView calls equals on it. pendingFrequency is only
     * scratch space that getView overwrites during matching.
     */
    private String paymentStatus, pendingFrequency;
    /**
     * mSize is recomputed from mPendingList on every getView call.
     */
    private int positionOfCurrentYearSelection, mSize;
    /**
     * Rows currently checked, in the order they were checked; onClick adds and removes them as
     * boxes toggle.
     */
    public List<AcademicYearFeeInfo> selectedDataList = new ArrayList<>();


    /**
     * Keeps the given lists by reference, so later changes to them show up on the next rebind.
     */
    public AcademicYearFeeInfoAtomAdapter(Context context, int resId, List<AcademicYearFeeInfo> data, List<AcademicYearFeeInfo> pendingList, String paymentStatus, int currentYearSelection) {
        super(context, resId, data);
        this.context = context;
        this.data = data;
        this.mPendingList = pendingList;
        this.paymentStatus = paymentStatus;
        this.positionOfCurrentYearSelection = currentYearSelection;
    }

    /**
     * Recycled views keep the holder from their first inflation. That holder always matches the
     * layout, because Constants.type cannot change at runtime. For other types txtLate stays null
     * and is never touched.
     */
    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        View vi = convertView;
        FeeInfoHolder holder = null;
        final AcademicYearFeeInfo feeInfo = data.get(pos);
        if (vi == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            if (Constants.type == Constants.Type.DBBandlaguda) {
                vi = inflater.inflate(R.layout.item_payment_with_latefee, parent, false);
            } else {
                vi = inflater.inflate(R.layout.row_academic_year_fee_info, parent, false);
            }
            holder = new FeeInfoHolder();
            holder.txtInstallmentName = vi.findViewById(R.id.txt_installment);
            holder.txtTotalAmount = vi.findViewById(R.id.txt_total);
            holder.txtPaid = vi.findViewById(R.id.txt_paid);
            holder.txtDiscount = vi.findViewById(R.id.txt_discount);
            holder.txtPendingStatus = vi.findViewById(R.id.tv_pending_status);
            if (Constants.type == Constants.Type.DBBandlaguda) {
                holder.txtLate = vi.findViewById(R.id.txt_late);
            }
            holder.txtYetToPay = vi.findViewById(R.id.txt_yet_to_pay);
            holder.checkBox = vi.findViewById(R.id.checkbox);
            vi.setTag(holder);
        } else
            holder = (FeeInfoHolder) vi.getTag();

        mSize = mPendingList == null ? 0 : mPendingList.size();
        String mFrequencyId = data.get(pos).getmFrequencyId();
        holder.txtInstallmentName.setText(feeInfo.getmTermName());
        holder.txtTotalAmount.setText(feeInfo.getmTotalAmount());
        holder.txtPaid.setText(feeInfo.getmPaid());
        holder.txtDiscount.setText(feeInfo.getmDiscount());
        if (Constants.type == Constants.Type.DBBandlaguda) {
            holder.txtLate.setText(feeInfo.getmLateFee());
        }
        holder.txtYetToPay.setText(feeInfo.getmYetToPay());
        // For any status other than "1" the checkbox is hidden, and the pending label is left as
        // the layout or the previous binding set it.
        if (paymentStatus.equals("1")) {
            if (mPendingList == null) {
                holder.txtPendingStatus.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                // With one pending entry the row is compared directly; with more, the loop below
                // stops at the first match.
                if (mSize == 0) {
                    holder.txtPendingStatus.setVisibility(View.GONE);
                    holder.checkBox.setVisibility(View.VISIBLE);
                } else if (mSize == 1) {
                    pendingFrequency = mPendingList.get(0).getmPendingFrequencyId();
                    if (mFrequencyId.equals(pendingFrequency)) {
                        // Pending rows lose their check mark visually, but the model's mIsChecked
                        // flag is not changed here.
                        holder.checkBox.setChecked(false);
                        holder.txtPendingStatus.setVisibility(View.VISIBLE);
                        holder.checkBox.setVisibility(View.GONE);
                    } else {
                        holder.txtPendingStatus.setVisibility(View.GONE);
                        holder.checkBox.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A row is pending if its frequency matches any pending entry
                    boolean isPending = false;
                    for (int i = 0; i < mPendingList.size(); i++) {
                        pendingFrequency = mPendingList.get(i).getmPendingFrequencyId();
                        if (mFrequencyId.equals(pendingFrequency)) {
                            isPending = true;
                            break;
                        }
                    }
                    if (isPending) {
                        holder.checkBox.setChecked(false);
                        holder.txtPendingStatus.setVisibility(View.VISIBLE);
                        holder.checkBox.setVisibility(View.GONE);
                    } else {
                        holder.txtPendingStatus.setVisibility(View.GONE);
                        holder.checkBox.setVisibility(View.VISIBLE);
                    }
                }
            }
            // This overrides the pending result above. For example, a row whose yet-to-pay is "0",
            // or any row when the current-year flag is not 1, hides both the label and the
            // checkbox even if it matched a pending entry.
            if (positionOfCurrentYearSelection == 1 && !feeInfo.getmYetToPay().equalsIgnoreCase("0")) {
                holder.checkBox.setOnClickListener(this);
                // onClick reads this tag back to find the row. It is rewritten on every bind, so a
                // recycled checkbox points at its new position.
                holder.checkBox.setTag(pos);
                // Restores the state from the model, because a recycled checkbox may still show
                // the previous row's check mark.
                if (feeInfo.ismIsChecked()) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
            } else {
                holder.txtPendingStatus.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.GONE);
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        return vi;
    }


    // Installments are selected in order: a row can only be checked once the previous unpaid
    // row is checked, and only unchecked while the next unpaid row is unchecked.
    @Override
    public void onClick(View v) {
        CheckBox mCheckBox = (CheckBox) v;
        // CheckBox toggles itself before calling the click listener, so isChecked below is already
        // the new state. Example with yet-to-pay ["0","500","300","200"] and nothing checked:
        // clicking row 2 finds unchecked row 1 before it, so the box reverts. Clicking row 1 has
        // no unpaid row before it, so it is checked and added. After that, row 2 can be checked.
        // Unchecking row 1 while row 2 is checked reverts to checked.
        int pos = Integer.parseInt(mCheckBox.getTag().toString());
        AcademicYearFeeInfo feeInfo = data.get(pos);
        AcademicYearFeeInfo mPreviousFeeInfo = null, mNextFeeInfo = null;
        // The nearest unpaid rows before and after, past any fully paid ones. They stay null
        // where there is none, so the first unpaid row can always be checked and the last can
        // always be unchecked.
        for (int i = pos - 1; i >= 0 && mPreviousFeeInfo == null; i--) {
            if (!data.get(i).getmYetToPay().equalsIgnoreCase("0")) mPreviousFeeInfo = data.get(i);
        }
        for (int i = pos + 1; i < data.size() && mNextFeeInfo == null; i++) {
            if (!data.get(i).getmYetToPay().equalsIgnoreCase("0")) mNextFeeInfo = data.get(i);
        }
        if (mCheckBox.isChecked()) {
            if (mPreviousFeeInfo != null && !mPreviousFeeInfo.ismIsChecked()) {
                // Undoes the toggle only on screen; the model and selectedDataList stay as they
                // were.
                mCheckBox.setChecked(false);
            } else {
                feeInfo.setmIsChecked(true);
                selectedDataList.add(feeInfo);
            }
        } else {
            if (mNextFeeInfo != null && mNextFeeInfo.ismIsChecked()) {
                mCheckBox.setChecked(true);
            } else {
                feeInfo.setmIsChecked(false);
                selectedDataList.remove(feeInfo);
            }
        }
    }

    /**
     * Caches the row's child views, found once per inflated view; txtLate is set only in the
     * DBBandlaguda layout.
     */
    static class FeeInfoHolder {
        TextView txtInstallmentName;
        TextView txtTotalAmount;
        TextView txtPaid;
        TextView txtDiscount;
        TextView txtLate;
        TextView txtYetToPay;
        TextView txtPendingStatus;
        CheckBox checkBox;

    }


}
