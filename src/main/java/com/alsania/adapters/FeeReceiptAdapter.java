/*
 * Shows a list of fee receipts in a RecyclerView, one row per FeeReceipt, with amount, date,
 * frequency name and a payment-method label mapped from a numeric code. Each row has two buttons.
 * One builds a report URL and opens it with an ACTION_VIEW intent. The other builds a web-service
 * URL and passes it, with a file name, to the OnItemDownloadClickListener given by the caller.
 * Both buttons choose the host by checking the global school code in AppUtils against a fixed
 * list, and both stop with a toast when the receipt number is empty. The adapter keeps the
 * caller's list by reference and reads the AppUtils globals only when a button is clicked.
 */
package com.alsania.adapters;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.listeners.OnItemDownloadClickListener;
import com.alsania.models.FeeReceipt;

import java.util.List;

/**
 * Because the receipt list is held by reference, a caller that changes it must call one of the
 * RecyclerView notify methods before the rows reflect the change.
 */
public class FeeReceiptAdapter extends RecyclerView.Adapter<FeeReceiptAdapter.ViewHolder> {

    /**
     * This is the same list object the caller passed in, and the positions given to
     * onBindViewHolder index into it directly.
     */
    private final List<FeeReceipt> mFeeReceiptList;
    /**
     * Used both for the toasts and to start the viewer activity from the view-receipt button.
     */
    private final Context mContext;
    /**
     * Receives the finished download URL and file name; the adapter itself never fetches anything.
     */
    private final OnItemDownloadClickListener listener;
    DownloadManager manager;

    /**
     * Stores all three arguments as given without null checks, so a null list makes getItemCount
     * throw on the first layout pass.
     */
    public FeeReceiptAdapter(Context context, List<FeeReceipt> feeReceiptList, OnItemDownloadClickListener listener) {
        this.mContext = context;
        this.mFeeReceiptList = feeReceiptList;
        this.listener = listener;
    }

    @Override
    public FeeReceiptAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing the
        // parent still lets the row's layout params resolve against it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fee_receipt, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FeeReceiptAdapter.ViewHolder holder, int position) {
        // Both click listeners below capture this receipt object, so a click acts on the receipt
        // that was bound to the row at that moment.
        FeeReceipt feeReceipt = mFeeReceiptList.get(position);

        holder.textViewAmount.setText(feeReceipt.getAmount());
        holder.textViewDate.setText(feeReceipt.getDate());
        holder.textViewFrequencyName.setText(feeReceipt.getFrequencyName());

        // unknown payment codes are shown as cash
        String mPaidBy = "Cash";
        // A switch on a String throws NullPointerException when getPaidBy returns null. For
        // example, "4" becomes "Credit Card", while "7" matches no case and keeps the initial
        // label.
        switch (feeReceipt.getPaidBy()) {
            case "1": {
                mPaidBy = "Cash";
                break;
            }
            case "2": {
                mPaidBy = "DD";
                break;
            }
            case "3": {
                mPaidBy = "Cheque";
                break;
            }
            case "4": {
                mPaidBy = "Credit Card";
                break;
            }
            case "5": {
                mPaidBy = "Paid in Bank";
                break;
            }
            case "6": {
                mPaidBy = "Online Payment";
                break;
            }
            case "8": {
                mPaidBy ="UPI";
                break;
            }
        }
        holder.textViewPaidBy.setText(mPaidBy);

        // The listener is replaced on every bind, so a recycled holder does not keep the previous
        // row's receipt.
        holder.buttonViewReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "";

                // A school code in this list sends the viewer to the regional report host, and any
                // other code goes to the live host. The download button repeats the same list, so
                // both lists must be edited together to keep the buttons in step. G_SCHOOLCODE
                // must be non-null because equals is called on it.
                if (AppUtils.G_SCHOOLCODE.equals("SSPDBTPT")
                        || AppUtils.G_SCHOOLCODE.equals("SSPDBVLR")
                        || AppUtils.G_SCHOOLCODE.equals("SSPDBEX")
                        || AppUtils.G_SCHOOLCODE.equals("INMDBPSREFU")
                        || AppUtils.G_SCHOOLCODE.equals("INMSTGHSSREFU")
                        || AppUtils.G_SCHOOLCODE.equals("INMDBPSMDV")
                        || AppUtils.G_SCHOOLCODE.equals("INMDBHSSMDV")
                        || AppUtils.G_SCHOOLCODE.equals("INMDBNPSENGB")
                        || AppUtils.G_SCHOOLCODE.equals("DBPSVYSP")
                        || AppUtils.G_SCHOOLCODE.equals("DBHSVYSP")
                        || AppUtils.G_SCHOOLCODE.equals("DBNPSCUD")
                        || AppUtils.G_SCHOOLCODE.equals("RCPSULDP")
                        || AppUtils.G_SCHOOLCODE.equals("DBPSJTJ")
                        || AppUtils.G_SCHOOLCODE.equals("DBHSSJTJ")
                        || AppUtils.G_SCHOOLCODE.equals("SJHSSPVJ")
                        || AppUtils.G_SCHOOLCODE.equals("STJPSPLR")
                        || AppUtils.G_SCHOOLCODE.equals("DBPOLUR")
                        || AppUtils.G_SCHOOLCODE.equals("DSGAHSLW")
                        || AppUtils.G_SCHOOLCODE.equals("DBHSSSGT")
                        || AppUtils.G_SCHOOLCODE.equals("DSESTPT")
                        || AppUtils.G_SCHOOLCODE.equals("DSHSSTPT")
                        || AppUtils.G_SCHOOLCODE.equals("DBMSVELR")
                        || AppUtils.G_SCHOOLCODE.equals("DBHSSVLR")
                        || AppUtils.G_SCHOOLCODE.equals("DBHSSGED")
                        || AppUtils.G_SCHOOLCODE.equals("DBMHSENG")
                        || AppUtils.G_SCHOOLCODE.equals("DBPANNURTM")
                        || AppUtils.G_SCHOOLCODE.equals("DBADM")
                        || AppUtils.G_SCHOOLCODE.equals("INMDSMSCBW")
                        || AppUtils.G_SCHOOLCODE.equals("SSPDBPNR")
                        || AppUtils.G_SCHOOLCODE.equals("DBNEDUNGADU")
                        || AppUtils.G_SCHOOLCODE.equals("SSPDBAVM")
                        || AppUtils.G_SCHOOLCODE.equals("DBTLVD")
                        || AppUtils.G_SCHOOLCODE.equals("DSMHSSSAN")
                        || AppUtils.G_SCHOOLCODE.equals("STBEDESCBSE")
                        || AppUtils.G_SCHOOLCODE.equals("SBAIHSS")
                        || AppUtils.G_SCHOOLCODE.equals("STMARYSCHN")
                        || AppUtils.G_SCHOOLCODE.equals("DBMHSSRED")
                        || AppUtils.G_SCHOOLCODE.equals("SSPDBPONDY") ) {
                    // getReceiptNo must not be null. An empty receipt number shows a toast and
                    // returns before any URL is built or any activity is started.
                    if (feeReceipt.getReceiptNo().equals("")) {
                        Toast.makeText(mContext, "Receipt number not generated", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Values are concatenated exactly as returned. For example, school code A,
                    // transaction 12 and receipt 7 produce a query ending in
                    // SchoolCode=A&TId=12&AcYear=…&AcYearId=…&RNo=7.
                    url = "https://regional.schoolportal.example/Reports/Fee/FeeReceiptMobileApp/" +
                            "Default.aspx?SchoolCode=" + AppUtils.G_SCHOOLCODE +
                            "&TId=" + feeReceipt.getTransactionId() +
                            "&AcYear=" + feeReceipt.getAcademicYear() +
                            "&AcYearId=" + feeReceipt.getAcademicYearId() +
                            "&RNo=" + feeReceipt.getReceiptNo();

                }else {
                    if (feeReceipt.getReceiptNo().equals("")) {
                        Toast.makeText(mContext, "Receipt number not generated", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Builds the same query as the regional branch, but against the live report
                    // host.
                    url = "https://live.schoolportal.example/Reports/Fee/FeeReceiptMobileApp/" +
                            "Default.aspx?SchoolCode=" + AppUtils.G_SCHOOLCODE +
                            "&TId=" + feeReceipt.getTransactionId() +
                            "&AcYear=" + feeReceipt.getAcademicYear() +
                            "&AcYearId=" + feeReceipt.getAcademicYearId() +
                            "&RNo=" + feeReceipt.getReceiptNo();
                }

                Log.d("FragmentFeeReceipt", url);
                Log.d("FeeReceipt",url);
                // ACTION_VIEW with an https URI as data lets the system pick an installed app that
                // handles that URI to show the receipt page.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                mContext.startActivity(i);
            }
        });

        // On the download path the adapter only builds the URL and the file name; the listener
        // does the actual fetch.
        holder.buttonDownloadReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "";

                // Uses the same school-code list as the view button, but here a match selects the
                // regional web service and any other code selects the test host.
                if (AppUtils.G_SCHOOLCODE.equals("SSPDBTPT")
                        || AppUtils.G_SCHOOLCODE.equals("SSPDBVLR")
                        || AppUtils.G_SCHOOLCODE.equals("SSPDBEX")
                        || AppUtils.G_SCHOOLCODE.equals("INMDBPSREFU")
                        || AppUtils.G_SCHOOLCODE.equals("INMSTGHSSREFU")
                        || AppUtils.G_SCHOOLCODE.equals("INMDBPSMDV")
                        || AppUtils.G_SCHOOLCODE.equals("INMDBHSSMDV")
                        || AppUtils.G_SCHOOLCODE.equals("INMDBNPSENGB")
                        || AppUtils.G_SCHOOLCODE.equals("DBPSVYSP")
                        || AppUtils.G_SCHOOLCODE.equals("DBHSVYSP")
                        || AppUtils.G_SCHOOLCODE.equals("DBNPSCUD")
                        || AppUtils.G_SCHOOLCODE.equals("RCPSULDP")
                        || AppUtils.G_SCHOOLCODE.equals("DBPSJTJ")
                        || AppUtils.G_SCHOOLCODE.equals("DBHSSJTJ")
                        || AppUtils.G_SCHOOLCODE.equals("SJHSSPVJ")
                        || AppUtils.G_SCHOOLCODE.equals("STJPSPLR")
                        || AppUtils.G_SCHOOLCODE.equals("DBPOLUR")
                        || AppUtils.G_SCHOOLCODE.equals("DSGAHSLW")
                        || AppUtils.G_SCHOOLCODE.equals("DBHSSSGT")
                        || AppUtils.G_SCHOOLCODE.equals("DSESTPT")
                        || AppUtils.G_SCHOOLCODE.equals("DSHSSTPT")
                        || AppUtils.G_SCHOOLCODE.equals("DBMSVELR")
                        || AppUtils.G_SCHOOLCODE.equals("DBHSSVLR")
                        || AppUtils.G_SCHOOLCODE.equals("DBHSSGED")
                        || AppUtils.G_SCHOOLCODE.equals("DBMHSENG")
                        || AppUtils.G_SCHOOLCODE.equals("DBPANNURTM")
                        || AppUtils.G_SCHOOLCODE.equals("DBADM")
                        || AppUtils.G_SCHOOLCODE.equals("INMDSMSCBW")
                        || AppUtils.G_SCHOOLCODE.equals("SSPDBPNR")
                        || AppUtils.G_SCHOOLCODE.equals("DBNEDUNGADU")
                        || AppUtils.G_SCHOOLCODE.equals("SSPDBAVM")
                        || AppUtils.G_SCHOOLCODE.equals("DBTLVD")
                        || AppUtils.G_SCHOOLCODE.equals("DSMHSSSAN")
                        || AppUtils.G_SCHOOLCODE.equals("STBEDESCBSE")
                        || AppUtils.G_SCHOOLCODE.equals("SBAIHSS")
                        || AppUtils.G_SCHOOLCODE.equals("STMARYSCHN")
                        || AppUtils.G_SCHOOLCODE.equals("DBMHSSRED")
                        || AppUtils.G_SCHOOLCODE.equals("SSPDBPONDY")) {

                    // This is the same empty-receipt guard as the view button, so no download URL
                    // is ever handed out without a receipt number.
                    if (feeReceipt.getReceiptNo().equals("")) {
                        Toast.makeText(mContext, "Receipt number not generated", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Unlike the view URL, this one sends the logged-in user id from
                    // AppUtils.G_USERID as Studentid. It uses the parameter names TransactionId
                    // and ReceiptNo instead of TId and RNo, and it leaves out AcYearId.
                    url = "https://regional.schoolportal.example/webservice/sspmobileservice.asmx/" +
                            "DownloadFeeReceipt?SchoolCode=" + AppUtils.G_SCHOOLCODE +
                            "&TransactionId=" + feeReceipt.getTransactionId() +
                            "&AcYear=" + feeReceipt.getAcademicYear() +
                            "&Studentid=" + AppUtils.G_USERID +
                            "&ReceiptNo=" + feeReceipt.getReceiptNo();

                } else {
                    if (feeReceipt.getReceiptNo().equals("")) {
                        Toast.makeText(mContext, "Receipt number not generated", Toast.LENGTH_LONG).show();
                        return;
                    }

                    url = "https://test.schoolportal.example/webservice/sspmobileservice.asmx/" +
                            "DownloadFeeReceipt?SchoolCode="+AppUtils.G_SCHOOLCODE+
                            "&TransactionId="+feeReceipt.getTransactionId()+
                            "&AcYear="+feeReceipt.getAcademicYear()+
                            "&Studentid="+AppUtils.G_USERID+
                            "&ReceiptNo="+feeReceipt.getReceiptNo();
                }


                Log.d("FragmentFeeReceipt",url);
                // For example, a frequency name "Term 1" gives "Term 1_FeeReciept". No extension
                // is added and spaces are kept, so the listener receives the name as is.
                String fileName = feeReceipt.getFrequencyName()+"_FeeReciept";
                listener.onItemClick(url,fileName);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size at the moment of the call, so entries added to the
        // caller's list appear only after a notify call.
        return mFeeReceiptList.size();
    }

    //ViewHolder class
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewAmount;
        TextView textViewDate;
        TextView textViewFrequencyName;
        TextView textViewPaidBy;
        ImageView mImageView;
        Button buttonViewReceipt;
        Button buttonDownloadReceipt;

        /**
         * Looks each view up once per inflated row so that binding avoids repeated findViewById
         * calls. The frequency name goes into textViewInstallment and the payment label into
         * textViewMethod.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            textViewAmount = itemView.findViewById(R.id.textViewAmount);
            textViewDate = itemView.findViewById(R.id.textViewDate);
            textViewFrequencyName = itemView.findViewById(R.id.textViewInstallment);
            textViewPaidBy = itemView.findViewById(R.id.textViewMethod);
            buttonViewReceipt = itemView.findViewById(R.id.buttonViewReceipt);
            buttonDownloadReceipt = itemView.findViewById(R.id.buttonDownlaod);
        }
    }

}
