/*
 * Lists a student's paid fee receipts for a chosen academic year and downloads a receipt PDF into
 * the device's Downloads collection. When the view is created it asks the server for the years
 * with paid fees and fills the spinner with them. The spinner's selection then asks for that
 * year's paid details, which fill the RecyclerView or show the empty text. A download tap comes
 * back through onItemClick, which starts a background thread that streams the file into a pending
 * MediaStore entry and updates a notification for that download. Completion is posted to the main
 * looper, and its snackbar action opens the document picker and then a PDF viewer.
 */
package com.alsania.view.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteConstraintException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsania.R;
import com.alsania.adapters.FeeReceiptAdapter;
import com.alsania.apputil.AppUtils;
import com.alsania.listeners.OnItemDownloadClickListener;
import com.alsania.models.FeeDueAcademicYearBean;
import com.alsania.models.FeeReceipt;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.ActivityHome;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentFeeReceipt extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemSelectedListener, OnItemDownloadClickListener {

    public static final String TAG = FragmentFeeReceipt.class.getSimpleName();
    public static final int NOTIFICATION_ID = 1;
    /**
     * Every download notification is built on this channel id.
     */
    public static final String CHANNEL_ID = "DownloadChannel";
    private static final int REQUEST_CODE = 1;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private Dialog mDialog;
    private Context mContext;
    private Activity mActivity;
    private FragmentManager mManager;
    /**
     * Kept in fields so that onDestroyView can cancel them and the failure callbacks can ask
     * isCanceled; each new request replaces the stored call.
     */
    private Call<JsonElement> mCallGetFeeACYear, mCallGetFeeDetails;
    private APIPlaceHolder mAPIPlaceHolder;
    /**
     * Filled in step with mACYearNameList from the same JSON array, so spinner position i names
     * the year whose id is at index i here.
     */
    private List<FeeDueAcademicYearBean> mACYearBeanList;
    private List<String> mACYearNameList;
    /**
     * Replaced by a new list before each details request, so the previous year's receipts are not
     * mixed with the new ones.
     */
    private List<FeeReceipt> mFeeReceiptList;
    private RecyclerView mRecyclerView;
    private TextView mTextViewNoFeeReceipt;
    private Spinner mSpinnerAcYear;
    /**
     * Matches the result in onActivityResult to the document picker started from the download
     * snackbar.
     */
    private static final int OPEN_REQUEST_CODE = 41;
    /**
     * Set by createDownloadNotification at the start of each download and reused by
     * updateProgress, downloadCompleted and downloadFailed.
     */
    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;
    private long downloadId;

    /**
     * Shared by all instances and counted up once per download, so each download gets its own
     * notification id, starting at 0.
     */
    private static int lastNotificationId;
    private int notificationId;
    /**
     * Remembered from the last tap so that onRequestPermissionsResult can start the same download
     * again.
     */
    private String fileName;
    private String url;

    /**
     * The framework recreates fragments through this public no-argument constructor.
     */
    public FragmentFeeReceipt() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets a shared counter in AppUtils each time this fragment is created.
        AppUtils.GotoFeeRecieptCount = 0;
        // Context, activity and parent fragment manager are taken once here and used by all later
        // callbacks.
        mContext = getContext();
        mActivity = getActivity();
        mManager = getParentFragmentManager();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fee_receipt, container, false);
        // Header and toolbar are static views of the host activity; this screen sets its title and
        // a back arrow that pops it off the parent back stack.
        ActivityHome.mHeader.setText("Fee Receipt");
        ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
        ActivityHome.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mManager.popBackStack();
            }
        });
        mRecyclerView = view.findViewById(R.id.recyclerViewFeeReceipt);
        mTextViewNoFeeReceipt = view.findViewById(R.id.textViewNoFeeReceipts);
        mSpinnerAcYear = view.findViewById(R.id.spinnerAcademicYear);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshFeeReceipt);
        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One Retrofit service per view; both the year request and the details request go through
        // it.
        mAPIPlaceHolder = RetrofitApp.getInstance().create(APIPlaceHolder.class);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSpinnerAcYear.setOnItemSelectedListener(this);
        // Starts with the list shown; showFeeReceipt switches to the empty text when a year has no
        // receipts.
        mTextViewNoFeeReceipt.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Only the years are asked for here; the details follow once the spinner reports a
        // selection.
        getFeeAcademicYear();
    }

    @Override
    public void onRefresh() {
        // The swipe indicator stops at once rather than staying on for the request.
        mSwipeRefreshLayout.setRefreshing(false);
        getFeeAcademicYear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cancelled call answers in onFailure, which only logs it, so no late answer reaches a
        // screen the user has left. Coming back creates the view and asks again.
        if (mCallGetFeeACYear != null) mCallGetFeeACYear.cancel();
        if (mCallGetFeeDetails != null) mCallGetFeeDetails.cancel();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The same position indexes both lists. The year's name, not its id, is sent to the
        // server; the id is only copied into each receipt.
        getPaidFeeDetails(mACYearNameList.get(position),mACYearBeanList.get(position).getAcademicYearId());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    // Requesting server to get list of academic years with paid fees
    private void getFeeAcademicYear() {
        // Offline, nothing is sent and the spinner keeps the years it already shows.
        if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(getView(), mContext.getString(R.string.no_internet_connection));
            return;
        }

        // School code and user id are global values held in AppUtils.
        mCallGetFeeACYear = mAPIPlaceHolder.getStudentFeePaidACYear(AppUtils.G_SCHOOLCODE,AppUtils.G_USERID);

        mCallGetFeeACYear.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                // A non-2xx answer ends here with an alert, before the lists are touched, so the
                // earlier years stay.
                if (!response.isSuccessful()) {
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get fee details");
                    return;
                }
                try {
                    // Both lists are rebuilt from scratch so a refresh does not append the same
                    // years twice.
                    mACYearNameList = new ArrayList<>();
                    mACYearBeanList = new ArrayList<>();
                    JSONObject object = new JSONObject(response.body().toString());
                    JSONArray bodyArray = object.optJSONArray("ACADEMICYEAR");
                    // With nothing paid yet the answer may hold no years at all.
                    if (bodyArray == null) bodyArray = new JSONArray();

                    for (int i = 0; i < bodyArray.length(); i++) {
                        JSONObject jsonObject = bodyArray.getJSONObject(i);
                        // optString returns a default instead of throwing for a missing key, so an
                        // incomplete entry still adds a row.
                        mACYearNameList.add(jsonObject.optString("ACADEMICYEAR"));
                        mACYearBeanList.add(new FeeDueAcademicYearBean(jsonObject.optString("ACADEMICYEARID"), jsonObject.optString("ACADEMICYEAR")));
                    }

                    // Once the adapter is set the spinner reports its first year through
                    // onItemSelected, which loads that year's receipts.
                    if (mACYearBeanList.size() > 0) {
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(mContext, R.layout.support_simple_spinner_dropdown_item, mACYearNameList);
                        dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                        mSpinnerAcYear.setAdapter(dataAdapter);
                    } else {
                        // With no years the spinner keeps its earlier adapter and no details
                        // request is made.
                        AppUtils.showSnackBar(getView(), "No Academic year details available");
                    }

                } catch (JSONException e) {
                    // A body that isn't valid JSON, or an entry that isn't an object, ends with an
                    // alert; entries parsed before the error stay in the lists.
                    e.printStackTrace();
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get fee details");
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                hideProgressDialog();
                // A call cancelled by onDestroyView is only logged, since its screen is gone.
                if (mCallGetFeeACYear.isCanceled()) {
                    Log.d(TAG, "Request cancelled");
                } else if (t instanceof SocketTimeoutException) {
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Connection time out please try again.");
                } else {
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get fee details");
                }
            }
        });
    }

    // Requesting server to get fee paid details
    private void getPaidFeeDetails(String academicYear,String academicYearId) {
        if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(getView(), mContext.getString(R.string.no_internet_connection));
            return;
        }

        // The chosen year's name is the request parameter, next to the global school code and user
        // id.
        mCallGetFeeDetails = mAPIPlaceHolder.getStudentHeadWiseFeePaidDetails(AppUtils.G_SCHOOLCODE,AppUtils.G_USERID, academicYear);
        // The dialog shown here is closed on every path of both callbacks below: directly, or
        // through showFeeReceipt.
        showProgressDialog();
        mFeeReceiptList = new ArrayList<>();
        mCallGetFeeDetails.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                if (!response.isSuccessful()) {
                    hideProgressDialog();
                    Log.d(TAG, response.raw().request().url() + "\n" + response.raw().message());
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get fee details");
                    return;
                }
                try {
                    Log.d(TAG, response.raw().request().url() + "\n" + response.body().toString());
                    JSONObject object = new JSONObject(response.body().toString());
                    // getJSONArray throws when FEEDETAILS is missing, which leads to the catch,
                    // where the still empty list shows the no-receipts text.
                    JSONArray bodyArray = object.getJSONArray("FEEDETAILS");

                    for (int i = 0; i < bodyArray.length(); i++) {
                        JSONObject jsonObject = bodyArray.getJSONObject(i);
                        // getString throws for any missing field, so one incomplete entry stops
                        // the parsing of all entries after it.
                        String studentId = jsonObject.getString("STUDENTID");
                        String transactionId = jsonObject.getString("TRANSACTIONID");
                        String receiptNo = jsonObject.getString("RECEIPTNO");
                        String frequencyName = jsonObject.getString("FREQUENCYNAME");
                        // Inside the callback this local shadows the outer academicYear, so each
                        // receipt carries the server's year name and the selected academicYearId.
                        String academicYear = jsonObject.getString("ACADEMICYEAR");
                        String amount = jsonObject.getString("AMOUNT");
                        String paymentDate = jsonObject.getString("PAYMENTDATE");
                        String paymentMode = jsonObject.getString("PAYMENTMODE");

                        mFeeReceiptList.add(new FeeReceipt(studentId, transactionId, receiptNo, frequencyName, academicYear,academicYearId, amount, paymentDate, paymentMode));
                    }
                    // showFeeReceipt also closes the progress dialog.
                    showFeeReceipt(mFeeReceiptList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideProgressDialog();
                    Log.d(TAG, response.raw().request().url() + "\n" + e.getMessage());

                    // Receipts parsed before the bad entry are still shown, and the alert follows.
                    showFeeReceipt(mFeeReceiptList);
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get fee details");
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                hideProgressDialog();
                // The request URL and error message go to the log before the cause is sorted out.
                Log.d(TAG, call.request().url() + "\n" + t.getMessage());
                if (mCallGetFeeDetails.isCanceled()) {
                    Log.d(TAG, "Request cancelled");
                } else if (t instanceof SocketTimeoutException) {
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Connection time out please try again.");
                } else {
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get fee details");
                }
            }
        });
    }

    // To set paid details
    private void showFeeReceipt(List<FeeReceipt> feeReceipts) {
        hideProgressDialog();
        // A null or empty list shows the no-receipts text instead of the list.
        if (feeReceipts != null && feeReceipts.size() > 0) {
            mTextViewNoFeeReceipt.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // The fragment is the adapter's OnItemDownloadClickListener, so a download tap comes
            // back to onItemClick.
            FeeReceiptAdapter feeReceiptAdapter = new FeeReceiptAdapter(mContext, feeReceipts,this);
            // A new layout manager and adapter each time replace the previous year's rows.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(feeReceiptAdapter);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mTextViewNoFeeReceipt.setVisibility(View.VISIBLE);
        }
    }

    private void showProgressDialog() {
        // Each call builds a new dialog and keeps only the newest in mDialog; hideProgressDialog
        // can close only that one.
        mDialog = AppUtils.progressDialog(mContext);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back closes the dialog but doesn't cancel the request; returning true for every
                // key keeps all keys from passing on while it shows.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return true;
            }
        });
        mDialog.show();
    }

    private void hideProgressDialog() {
        // Does nothing when no dialog was made or it is already closed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    @Override
    public void onItemClick(String url, String fileName) {
        // Stored so that the permission callback can repeat the same download.
        this.url = url;
        this.fileName = fileName;
        savePdfAttach(mContext, url, fileName);
        // This dialog is dismissed in downloadCompleted or downloadFailed.
        showProgressDialog();
    }

    // Downloads the PDF into the Downloads collection of the MediaStore on a background thread
    public void savePdfAttach(Context context, String url, String fileName) {
        // The network and file work runs on this new thread; dialog, snackbar and toast work is
        // posted to the main looper.
        new Thread(() -> {
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            OutputStream outputStream = null;
            Uri uri = null;

            try {
                createDownloadNotification(context);
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.connect();
                // Any status other than 200 becomes an IOException, so it takes the same failure
                // path as a network error.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP error code: " + connection.getResponseCode());
                }
                // Can be -1 when the server sends no length; updateProgress then shows a bar with
                // no percentage.
                int fileLength = connection.getContentLength();
                inputStream = connection.getInputStream();

                ContentResolver resolver = context.getContentResolver();
                Uri collection;
                // From API 29 the primary external volume is named explicitly; earlier levels use
                // the fixed Downloads content URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    collection = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                } else {
                    collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                }

                // Each character other than a letter, digit, dot or hyphen becomes an underscore;
                // for example "Fee Receipt 1/2" becomes "Fee_Receipt_1_2", saved as
                // "Fee_Receipt_1_2.pdf".
                String cleanedFileName = fileName.replaceAll("[^a-zA-Z0-9\\.\\-]", "_");
                String displayName = cleanedFileName + ".pdf";
                int counter = 0;

                // Retries with a numbered name while the display name is already taken
                while (uri == null && counter < 1000) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.Downloads.DISPLAY_NAME, displayName);
                    contentValues.put(MediaStore.Downloads.MIME_TYPE, "application/pdf");
                    // IS_PENDING 1 keeps the entry hidden from other apps until its bytes are
                    // written and the flag is cleared below.
                    contentValues.put(MediaStore.Downloads.IS_PENDING, 1);

                    try {
                        uri = resolver.insert(collection, contentValues);
                        // A store that can't take the entry answers null, which fails the download.
                        if (uri == null) throw new IOException("No Downloads entry for " + displayName);
                    } catch (SQLiteConstraintException e) {
                        // A taken name raises SQLiteConstraintException and the next try is
                        // numbered, e.g. Fee.pdf, then Fee_1.pdf, then Fee_2.pdf; after _999 the
                        // loop ends with uri still null and nothing is written.
                        counter++;
                        displayName = cleanedFileName + "_" + counter + ".pdf";
                    }
                }

                if (uri != null) {
                    outputStream = resolver.openOutputStream(uri);
                    if (outputStream != null) {
                        byte[] buffer = new byte[4096];
                        int bytesRead;
                        int totalBytesRead = 0;
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, bytesRead);
                            totalBytesRead += bytesRead;
                            // The notification is updated after every chunk of up to 4096 bytes.
                            updateProgress(totalBytesRead, fileLength);
                        }
                        outputStream.flush();
                        outputStream.close();
                    }
                    ContentValues contentValues = new ContentValues();
                    // Clearing IS_PENDING publishes the finished file to other apps.
                    contentValues.put(MediaStore.Downloads.IS_PENDING, 0);
                    resolver.update(uri, contentValues, null, null);
                    // The snackbar and dialog belong to the screen, so completion runs on the main
                    // looper.
                    Uri saved = uri;
                    new Handler(Looper.getMainLooper()).post(() -> downloadCompleted(saved));
                }
            } catch (IOException e) {
                Log.e("TAG", "Error downloading file", e);
                // downloadFailed runs on this background thread and posts its own dialog close,
                // while the toast is posted here.
                downloadFailed();
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Download Failed" , Toast.LENGTH_SHORT).show());
            } finally {
                // Errors while closing are ignored, so they can't replace the outcome already
                // reported.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (IOException ignored) {
                }
            }
        }).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 0 is handled; when it is granted the stored url and fileName are
        // downloaded again.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                savePdfAttach(mContext, url, fileName);
            } else {
                AppUtils.showSnackBar(getView(), "Permission denied");
            }
        }
    }

    /**
     * Runs first in every download, so that each failure, before or after the server answers, has
     * this download's own notification to mark failed.
     */
    private void createDownloadNotification(Context context) { // Just to get notifiy the progress bar
        // Builder and id are fields, so a second download started before the first ends takes them
        // over.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        // Post-increment gives the first download id 0, the next 1, and so on.
        notificationId = lastNotificationId++;
        // Starts as a full bar; updateProgress replaces it as bytes arrive.
        builder.setContentText("Download process")
                .setProgress(100, 100, false)
                .setSmallIcon(R.drawable.ic_new_receipt_download)
                .setAutoCancel(true);
        notificationManager.notify(notificationId, builder.build());
    }

    public void updateProgress(int downloaded, int total) { // Just to get notifiy the progress bar
        // The cast to double comes before the multiply so that large sizes cannot overflow int.
        // For example, 30,000,000 * 100 would be past the int range. 2048 of 8192 bytes gives 25.
        // Without a length from the server (-1) the bar shows no percentage.
        int progress = (int) ((double) downloaded * 100 / total);
        // The last argument makes the bar indeterminate for a total of 0 or below; dividing by
        // such a total as a double gives a value rather than throwing.
        builder.setProgress(100, progress, total <= 0).setSmallIcon(R.drawable.ic_new_receipt_download);
        notificationManager.notify(notificationId, builder.build());
    }

    public void downloadCompleted(Uri uri) {
        // Runs on the main looper, so it closes the dialog directly.
        hideProgressDialog();
        builder.setContentText("Download completed")
                .setSmallIcon(R.drawable.ic_new_receipt_download)
                .setProgress(100, 100, false)
                .setAutoCancel(true);
        notificationManager.notify(notificationId, builder.build());
        // Once the user has left the screen the notification alone tells of the download.
        if (getView() == null) return;

        // setDuration sets five seconds, which replaces LENGTH_LONG.
        Snackbar snackbar = Snackbar.make(getView(), "Download Successfully...", Snackbar.LENGTH_LONG).setDuration(5000);
        // Text color is set on the snackbar's own text view, found by the material library's
        // snackbar_text id.
        TextView tv = (snackbar.getView()).findViewById(R.id.snackbar_text);
        tv.setTextColor(getResources().getColor(R.color.white));
        snackbar.show();
        // The action opens the system document picker for PDFs rather than the saved uri; the
        // user's pick comes back in onActivityResult.
        snackbar.setAction("Open Downloads!", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/pdf");
                startActivityForResult(intent, OPEN_REQUEST_CODE);
            }
        });
        snackbar.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) { // opens the PDF picked in the document picker
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from the picker started by the snackbar is opened.
        if (requestCode == OPEN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            openPdf(uri);
        }
    }

    public void openPdf(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        // Lets the chosen viewer read the picked document's uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser lets the user pick among apps that can view PDFs.
        Intent chooser = Intent.createChooser(intent, "Open PDF");
        try {
            // With no app able to show a PDF the exception is swallowed and nothing opens.
            startActivity(chooser);
        } catch (ActivityNotFoundException ex) {
        }
    }

    public void downloadFailed() {
        // Posted, so that it also closes the dialog that onItemClick shows after the download has
        // started.
        new Handler(Looper.getMainLooper()).post(this::hideProgressDialog);
        // Marks the latest download's notification failed, and max and progress of 0 remove its
        // bar.
        builder.setContentText("Download failed")
                .setProgress(0, 0, false)
                .setSmallIcon(android.R.drawable.stat_notify_error);
        notificationManager.notify(notificationId, builder.build());
    }
}
