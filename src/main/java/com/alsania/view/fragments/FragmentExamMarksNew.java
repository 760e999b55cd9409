/*
 * Loads a student's academic years into a spinner, checks with the server whether results may be
 * shown, then lists that year's exam marks by group in an expandable list and saves report card
 * PDFs to the Downloads collection. Control runs from onViewCreated through getAcademicYear to the
 * spinner's onItemSelected, then through getResultAllowedStudent and getExamMarksFromWeb to
 * showExamMarks. The options menu flips isActivityView and reruns that chain, which changes the
 * mode value sent with the marks request. A report card tap comes back through onItemClick and
 * starts savePdfAttach on a worker thread. That thread updates a progress notification and hands
 * off to downloadCompleted or downloadFailed; from there the snackbar action, onActivityResult and
 * openPdf open a picked file. The loading dialog, the notification builder and its id are fields
 * shared between the main thread and the download thread.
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alsania.R;
import com.alsania.adapters.ExamMarksAdapter;
import com.alsania.apputil.AppUtils;
import com.alsania.listeners.OnItemDownloadClickListener;
import com.alsania.models.ExamMarksGroup;
import com.alsania.models.NameValueBean;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.ActivityHome;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the spinner's selection listener for the academic year and as the download listener
 * passed to ExamMarksAdapter, so both year changes and report card taps come back to this
 * fragment.
 */
public class FragmentExamMarksNew extends Fragment implements AdapterView.OnItemSelectedListener, OnItemDownloadClickListener{

    public static final String TAG = "FragmentExamMarksNew";

    private static final int REQUEST_CODE =1 ;
    /**
     * Channel id given to every NotificationCompat.Builder created here, so all download
     * notifications are posted under this one channel.
     */
    public static final String CHANNEL_ID = "DownloadChannel";
    private Context mContext;
    private Activity mActivity ;
    private ExpandableListView mExpandableListViewExamMarks;
    /**
     * Year currently chosen in the spinner, sent with the marks request and stamped on each group;
     * empty until the first selection arrives.
     */
    private String mStrAcYear = "";
    /**
     * Holds the year strings in spinner order, so a spinner position indexes straight into this
     * list.
     */
    private List<String> mAcYearList = new ArrayList<>();
    /**
     * Replaced with a new list before each marks request rather than cleared, so a list handed to
     * an earlier adapter is not changed by the next load.
     */
    private List<ExamMarksGroup> mExamMarksList = new ArrayList<>();

    private APIPlaceHolder mAPIPlaceHolder;
    /**
     * Last call of each request kind; every new request overwrites the matching field.
     */
    private Call<JsonElement> mCallAcademicYear;
    private Call<JsonElement> mCallExamMarks;
    private Call<JsonElement> mGetResultAllowed;
    private Spinner mSpinnerAcYear;
    private Dialog mDialog;
    private TextView mTvNoExamsAvailable;
    /**
     * Two pairs of menu items; in each pair exactly one item is visible, chosen by isActivityView.
     */
    private MenuItem mMenuItemActivity, mMenuItemInActivity, mMenuImgActivity, mMenuImgInActivity;
    /**
     * False sends mode "0" with the marks request and true sends "1"; it also decides which item
     * of each menu pair is shown.
     */
    private boolean isActivityView = false;


    private FragmentManager mManager;
    /**
     * Address and name of the last requested report card, kept so a permission grant can restart
     * the same download.
     */
    private String url;
    private String fileName;

    private NotificationManager notificationManager;
    /**
     * Builder and id of the most recent download's notification, written on the download thread
     * and read again by the progress, completion and failure handlers.
     */
    private NotificationCompat.Builder builder;
    private int notificationId;
    /**
     * Static, so ids keep increasing across every instance of this fragment, starting from 0.
     */
    private static int lastNotificationId;
    public static final int NOTIFICATION_ID = 1;
    /**
     * Request code that ties the document picker's result back to onActivityResult.
     */
    private static final int OPEN_REQUEST_CODE = 41;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here; the network callbacks and the download thread use these references
        // later instead of asking the fragment again.
        mActivity = getActivity();
        mContext = getContext();
        mManager = getParentFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_marks_new, container, false);

        mExpandableListViewExamMarks = view.findViewById(R.id.expandableListViewExamMarks);
        mTvNoExamsAvailable = view.findViewById(R.id.textViewNoExamMarks);
        mSpinnerAcYear = view.findViewById(R.id.spinnerAcademicYear);
        // Writes into the static header and toolbar held by ActivityHome, so the title and back
        // arrow change for the whole host screen.
        ActivityHome.mHeader.setText("All Year Exam Results");
        ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
        ActivityHome.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the manager captured in onCreate to leave this screen.
                mManager.popBackStack();
            }
        });

        setHasOptionsMenu(true); // Include this line to enable the options menu
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before getAcademicYear, which enqueues its request through this API object; the
        // spinner listener is attached before any years arrive so the first adapter set on the
        // spinner already reports its selection here.
        mAPIPlaceHolder = RetrofitApp.getInstance().create(APIPlaceHolder.class);
        mSpinnerAcYear.setOnItemSelectedListener(this);
        getAcademicYear();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_exam_time_table, menu);

        MenuItem syncInfoMenuItem = menu.findItem(R.id.sync_info_exam_time_table);
        // The sync entry in the shared menu resource has no use on this screen and is hidden.
        syncInfoMenuItem.setVisible(false);

        // Shows one item of each pair to match isActivityView and keeps the references so
        // onOptionsItemSelected can flip them later; setVisible returns the same item, which is
        // what lets these assignments work.
        if (isActivityView) {
            mMenuItemActivity = menu.findItem(R.id.activity_view).setVisible(true);
            mMenuItemInActivity = menu.findItem(R.id.normal_view).setVisible(false);
            mMenuImgActivity = menu.findItem(R.id.img_view_checked).setVisible(true);
            mMenuImgInActivity = menu.findItem(R.id.img_view).setVisible(false);
        } else {
            mMenuItemActivity = menu.findItem(R.id.activity_view).setVisible(false);
            mMenuItemInActivity = menu.findItem(R.id.normal_view).setVisible(true);
            mMenuImgActivity = menu.findItem(R.id.img_view_checked).setVisible(false);
            mMenuImgInActivity = menu.findItem(R.id.img_view).setVisible(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();

        // activity_view and img_view_checked both switch to the normal mode (flag false), while
        // normal_view and img_view switch to activity mode (flag true); each branch then reruns
        // the result check, which fetches marks again with the new flag.
        if (itemId == R.id.activity_view) {
            isActivityView = false;
            mMenuItemActivity.setVisible(false);
            mMenuItemInActivity.setVisible(true);
            mMenuImgActivity.setVisible(false);
            mMenuImgInActivity.setVisible(true);
            getResultAllowedStudent();
            return true;

        } else if (itemId == R.id.normal_view) {
            isActivityView = true;
            mMenuItemActivity.setVisible(true);
            mMenuItemInActivity.setVisible(false);
            mMenuImgActivity.setVisible(true);
            mMenuImgInActivity.setVisible(false);
            getResultAllowedStudent();
            return true;

        } else if (itemId == R.id.img_view_checked) {
            isActivityView = false;
            mMenuItemActivity.setVisible(false);
            mMenuItemInActivity.setVisible(true);
            mMenuImgActivity.setVisible(false);
            mMenuImgInActivity.setVisible(true);
            getResultAllowedStudent();
            return  true;


        }else if (itemId == R.id.img_view) {
            isActivityView = true;
            mMenuItemActivity.setVisible(true);
            mMenuItemInActivity.setVisible(false);
            mMenuImgActivity.setVisible(true);
            mMenuImgInActivity.setVisible(false);
            getResultAllowedStudent();

        }
        // Any other item, including an id not handled above, is also reported as handled.
        return  true;
    }

    /**
     * Academic year spinner item selected
     * @param adapterView spinner view
     * @param sView view
     * @param position selected spinner index
     * @param id row id
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View sView, int position, long id) {
        // The position indexes mAcYearList because the spinner adapter was built from that same
        // list. Each selection, including the one the spinner reports once its adapter is set,
        // reruns the result check and so reloads the marks.
        mStrAcYear = mAcYearList.get(position);
        getResultAllowedStudent();
    }

    /**
     * Method to get academic year details
     */
    private void getAcademicYear() {

        // Offline: only a snackbar is shown, the spinner stays empty and no marks request follows.
        if(!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(getView(), "No Internet Connection");
            return;
        }

        //Clearing list before adding
        mAcYearList = new ArrayList<>();
        // School code and user id are read from static fields of AppUtils at the moment the call
        // is built.
        mCallAcademicYear = mAPIPlaceHolder.getStudentAcYearDetails(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID);
        mCallAcademicYear.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, call.request().url() + " \n " + response.toString());
                if (response.isSuccessful()) {
                    try {
                        // Expects an object whose StudentAcademicyearlist array holds items with
                        // ACADEMICYEAR; a missing key throws JSONException and ends in the alert
                        // below, and years added before the failure never reach the spinner.
                        JSONObject responseObject = new JSONObject(response.body().toString());
                        JSONArray acYearArray = responseObject.getJSONArray("StudentAcademicyearlist");

                        for (int i = 0; i < acYearArray.length(); i++) {
                            JSONObject acYearObject = acYearArray.getJSONObject(i);

                            String strAcYear = acYearObject.getString("ACADEMICYEAR");
                            mAcYearList.add(strAcYear);
                        }

                        // With no years the adapter is never set, so onItemSelected never fires
                        // and no marks request is made.
                        if(mAcYearList.size()>0) {
                            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(mContext, R.layout.support_simple_spinner_dropdown_item,
                                    mAcYearList);
                            spinnerArrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                            mSpinnerAcYear.setAdapter(spinnerArrayAdapter);
                        }else {
                            AppUtils.showSnackBar(getView(), "No Academic year details available");
                        }
                    } catch (JSONException e) {
                        AppUtils.showAlert(mContext,mContext.getResources().getString(R.string.app_name),"Exam marks are not yet updated. ");
                    }

                } else {
                    // Non-2xx responses land here with the same alert as a parse failure.
                    AppUtils.showAlert(mContext,mContext.getResources().getString(R.string.app_name),"Exam marks are not yet updated.");

                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, call.request().url() + " \n " + t.getMessage());
                AppUtils.showAlert(mContext,mContext.getResources().getString(R.string.app_name),"Exam marks are not yet updated. ");
            }
        });
    }

    /**
     * Method to check whether results are allowed for the student
     */
    private void getResultAllowedStudent() {

        if(!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(getView(), "No Internet Connection");
            return;
        }

        // Adds G_CLASSID, which neither the year request nor the marks request sends.
        mGetResultAllowed = mAPIPlaceHolder.getResultAllowedStudent(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID,AppUtils.G_CLASSID);
        mGetResultAllowed.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, call.request().url() + " \n " + response.toString());

                // Unsuccessful responses have no body
                if (response.body() != null) {
                    try {
                        JSONObject object = new JSONObject(response.body().toString());
                        // Only status code "01" is acted on; any other code leaves the screen as
                        // it was, with no message.
                        String strStatusCode = object.getString("Status Code");

                        if (strStatusCode.equals("01")) {

                            JSONArray jsonArray = object.getJSONArray("STATUS");

                            // Each entry in STATUS is handled in turn: Status 1 or 2 starts a
                            // marks fetch, so two such entries start two fetches; Status 0 hides
                            // the list, shows the no-exams text and alerts the server's Message;
                            // any other value is ignored.
                            for (int i = 0; i<jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String status = jsonObject.getString("Status");

                                if(status.equals("2")||status.equals("1"))
                                {
                                    getExamMarksFromWeb();
                                }
                                else if (status.equals("0"))
                                {
                                    String strMsg = jsonObject.getString("Message");
                                    mTvNoExamsAvailable.setVisibility(View.VISIBLE);
                                    mExpandableListViewExamMarks.setVisibility(View.GONE);
                                    AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), strMsg);
                                }
                            }
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                        AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Failed to get details");
                    }
                }


                // An HTTP error reaches only this alert, since the body branch above is skipped
                // for it.
                if (!response.isSuccessful()) {
                    AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Failed to get details");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, call.request().url() + " \n " + t.getMessage());
                AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Failed to get details");
            }
        });
    }

    private void getExamMarksFromWeb(){

        if(!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(getView(), "No Internet Connection");
            return;
        }

        // Shown before the request is built; every branch of both callbacks dismisses it before
        // showing the list.
        showLoadingDialog();

        // Example: normal mode (flag false) sends "0", activity mode (flag true) sends "1".
        int status = isActivityView ? 1 : 0;
        //Clearing list before adding
        mExamMarksList = new ArrayList<>();
        // Year and mode are read now, so a change made while this call is in flight applies only
        // to the next request.
        mCallExamMarks = mAPIPlaceHolder.getExamMarksYearWise(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, mStrAcYear, String.valueOf(status));
        mCallExamMarks.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, call.request().url() + " \n " + response.toString());

                if (response.isSuccessful()) {
                    try {
                        JSONObject responseObject = new JSONObject(response.body().toString());
                        String strStatusCode = responseObject.getString("Status Code");

                        // Any other status code skips parsing and leaves the list empty, so
                        // showExamMarks shows the no-exams text.
                        if (strStatusCode.equals("01")) {

                            JSONArray jsonArray = responseObject.getJSONArray("StudentAcademicyearExamMarks");

                            for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObjectGroups = jsonArray.getJSONObject(i);

                                    // Each array item becomes one expandable group: GROUPNAME and
                                    // GROUPID name it, and its Subjects array supplies the child
                                    // rows.
                                    String strGroup = jsonObjectGroups.getString("GROUPNAME");
                                    String strGroupId = jsonObjectGroups.getString("GROUPID");

                                    JSONArray jsonArraySubject = jsonObjectGroups.getJSONArray("Subjects");

                                    ExamMarksGroup examMarksGroup = new ExamMarksGroup(strGroup, strGroupId);
                                    examMarksGroup.setAcYear(mStrAcYear);

                                    List<NameValueBean> subjectMarksList = new ArrayList<>();
                                    // Reset for each group, so a group's Total covers only its own
                                    // subjects.
                                    float totalMarks = 0.0f;

                                    for (int j = 0; j < jsonArraySubject.length(); j++) {
                                        JSONObject jsonObjectSubject = jsonArraySubject.getJSONObject(j);

                                        NameValueBean subjectMarks = new NameValueBean(jsonObjectSubject.getString("Subject"),
                                                jsonObjectSubject.getString("MARK"),
                                                jsonObjectSubject.getString("GRADE"),
                                                jsonObjectSubject.getString("MAXMARK"));
                                        subjectMarksList.add(subjectMarks);

                                        // For getting total marks except additional subjects
                                        String additionalStatus = jsonObjectSubject.getString("ISADDITIONALSUBJECT");
                                        // Only subjects with ISADDITIONALSUBJECT "0" count, and a
                                        // value that does not parse as a number adds nothing.
                                        // Example: values 45, 38.5 and AB flagged "0" plus 20
                                        // flagged "1" give a Total of 83.5.
                                        try {
                                            if (additionalStatus.equals("0")) {
                                                totalMarks += Float.valueOf(subjectMarks.getValue());
                                            }
                                        } catch (NumberFormatException ex) {
                                            totalMarks += 0;
                                        }

                                        // The Total and Download Report Card rows are appended
                                        // after the last subject, so they are always the last two
                                        // children; a group with an empty Subjects array gets
                                        // neither row.
                                        if (j == jsonArraySubject.length() - 1) {
                                            //Adding total marks to the last
                                            NameValueBean subMarks = new NameValueBean("Total", String.valueOf(totalMarks));
                                            subjectMarksList.add(subMarks);

                                            //Adding download report card item name
                                            NameValueBean valueBean = new NameValueBean("Download Report Card", "");
                                            subjectMarksList.add(valueBean);
                                        }
                                    }

                                    examMarksGroup.setSubjectMarks(subjectMarksList);
                                    mExamMarksList.add(examMarksGroup);
                            }
                        }
                        cancelLoadingDialog();
                        //Show exam marks
                        showExamMarks(mExamMarksList);

                    } catch (JSONException e) {
                        // A parse error part way keeps the groups already built, so those still
                        // show, followed by the alert.
                        cancelLoadingDialog();
                        //Show exam marks
                        showExamMarks(mExamMarksList);
                        AppUtils.showAlert(mContext,mContext.getResources().getString(R.string.app_name),"Exam marks are not yet updated. ");

                    }

                } else {
                    cancelLoadingDialog();
                    //Show exam marks
                    showExamMarks(mExamMarksList);
                    AppUtils.showAlert(mContext,mContext.getResources().getString(R.string.app_name),"Exam marks are not yet updated. ");

                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, call.request().url() + " \n " + t.getMessage());
                cancelLoadingDialog();
                //Show exam marks
                showExamMarks(mExamMarksList);
                AppUtils.showAlert(mContext,mContext.getResources().getString(R.string.app_name),"Exam marks are not yet updated. ");

            }
        });
    }

    private void showExamMarks(List<ExamMarksGroup> mExamMarksList) {
        // The parameter shadows the field of the same name; every caller here passes that field.
        if (mExamMarksList.size() > 0) {
            mTvNoExamsAvailable.setVisibility(View.GONE);
            mExpandableListViewExamMarks.setVisibility(View.VISIBLE);

            // Passing this fragment as the listener is what routes report card taps back to
            // onItemClick.
            ExamMarksAdapter examMarksAdapter = new ExamMarksAdapter(mActivity, mExamMarksList, this);

            LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_top_to_bottom_anim);
            mExpandableListViewExamMarks.setLayoutAnimation(animationController);
            mExpandableListViewExamMarks.setAdapter(examMarksAdapter);
            //Expand first group
            mExpandableListViewExamMarks.expandGroup(0);
        } else {
            mExpandableListViewExamMarks.setVisibility(View.GONE);
            mTvNoExamsAvailable.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Method to show loading dialog
     */
    private void showLoadingDialog() {
        // Each call takes a new dialog from AppUtils and stores it in mDialog, the one
        // cancelLoadingDialog later dismisses.
        mDialog = AppUtils.progressDialog(mActivity);
        if (mDialog != null) {
            if (!mDialog.isShowing()) {

                // Returning false leaves every key, including back, to the dialog's default
                // handling.
                mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return false;
                    }
                });

                mDialog.show();
            }
        }
    }

    /**
     * Method to hide loading dialog
     */
    private void cancelLoadingDialog() {
        // The null and showing checks let every callback branch call this, even when no dialog was
        // created or it is already closed.
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * Interface implementations
     */
    @Override
    public void onItemClick(String strPdfUrl, String strFileName) {
          // Stored so onRequestPermissionsResult can repeat the download with the same arguments.
          url = strPdfUrl;
          fileName = strFileName;
          // The download runs on its own thread; the dialog shown next is dismissed in
          // downloadCompleted or downloadFailed.
          savePdfAttach(mContext, strPdfUrl, strFileName);
        showLoadingDialog();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


    public void savePdfAttach(Context context, String url, String fileName) {
        // All network and storage work runs on this new thread; each call starts a thread of its
        // own.
        new Thread(() -> {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            HttpURLConnection connection = null;

            try {
                createDownloadNotification(context);
                URL mUrl = new URL(url);
                connection = (HttpURLConnection) mUrl.openConnection();
                connection.connect();
                // Any status other than 200 becomes an IOException, which the catch below turns
                // into a failed download.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP error code: " + connection.getResponseCode());
                }

                // -1 when the server sends no length, which updateProgress turns into an
                // indeterminate bar.
                int fileLength = connection.getContentLength();
                inputStream = connection.getInputStream();
                // Pick the Downloads collection for the running API level
                ContentResolver resolver = context.getContentResolver();
                Uri uri;
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                 uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                }
                else{
                    uri = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

                }
                // Every character other than a letter, digit, dot or hyphen becomes an underscore.
                // Example: "Term 1/Report" becomes "Term_1_Report", saved as Term_1_Report.pdf.
                String sanitizedFileName = fileName.replaceAll("[^a-zA-Z0-9\\.\\-]", "_");

                // Create a unique file name if the file already exists
                String baseFileName = sanitizedFileName + ".pdf";
                String finalFileName = baseFileName;
                int suffix = 0;
                Uri itemUri = null;

                // Each insert that throws a constraint exception moves to the next name,
                // Term_1_Report_1.pdf, then _2 and so on; after 1000 tries itemUri stays null and
                // the writing block below is skipped.
                while (itemUri == null && suffix < 1000) {
                    try {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.Downloads.DISPLAY_NAME, finalFileName);
                        contentValues.put(MediaStore.Downloads.MIME_TYPE, "application/pdf");
                        contentValues.put(MediaStore.Downloads.IS_PENDING, 1);  // Mark the file as pending
                        itemUri = resolver.insert(uri, contentValues);
                        // A store that can't take the entry answers null, which fails the download.
                        if (itemUri == null) throw new IOException("No Downloads entry for " + finalFileName);
                    } catch (SQLiteConstraintException e) {
                        suffix++;
                        finalFileName = sanitizedFileName + "_" + suffix + ".pdf";
                    }
                }

                if (itemUri != null) {
                    outputStream = resolver.openOutputStream(itemUri);
                    if (outputStream != null) {
                        byte[] buffer = new byte[4096];
                        int total = 0, count;
                        // Copies in 4096-byte chunks and refreshes the notification after each
                        // chunk with the running byte total.
                        while ((count = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, count);
                            total += count;
                            updateProgress(total, fileLength);
                        }
                        outputStream.flush();
                        outputStream.close();
                    }

                    //Mark the file as downloaded after writing are completed
                    ContentValues finishedDownload = new ContentValues();
                    // Clearing IS_PENDING once the bytes are written is what lets other apps see
                    // the finished file; until then the entry stays pending.
                    finishedDownload.put(MediaStore.Downloads.IS_PENDING,0);
                    resolver.update(itemUri,finishedDownload,null,null);
                    // The snackbar and dialog belong to the screen, so completion runs on the main
                    // looper.
                    Uri saved = itemUri;
                    new Handler(Looper.getMainLooper()).post(() -> downloadCompleted(saved));
                }

            } catch (IOException e) {
                // Failure handling starts on this worker thread: downloadFailed posts its own
                // dialog dismissal, and the toast is posted because Toast needs a thread with a
                // looper.
                Log.e("TAG", "Error downloading file", e);
                downloadFailed();
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Download Failed", Toast.LENGTH_SHORT).show());

            } finally {
                // Closes whatever was opened, whichever step failed; errors while closing are
                // dropped so they do not replace the result already reported.
                try {
                    if (inputStream != null) inputStream.close();
                    if (outputStream != null) outputStream.close();
                    if (connection != null) connection.disconnect();
                } catch (IOException e) {
                    // Ignore errors while closing streams
                }
            }
        }).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Repeats the download from the saved url and fileName only for request code 0 with the
        // first permission granted.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                savePdfAttach(mContext,url,fileName);
            } else {
                AppUtils.showSnackBar(getView(),"Permission denied");
            }
        }
    }

    /**
     * Builds a fresh builder and id for each download, so concurrent downloads get separate
     * notifications. It runs first in every download, so that a failure before the server answers
     * also has a notification to mark failed.
     */
    private void createDownloadNotification(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        notificationId = lastNotificationId++;
        // Starts as a full bar until updateProgress replaces it with the real percentage once
        // bytes arrive.
        builder.setContentText("Download process")
                .setProgress(100, 100, false)
                .setSmallIcon(R.drawable.ic_download_done)
                .setAutoCancel(true);
        notificationManager.notify(notificationId, builder.build());
    }

    public void updateProgress(int progress, int maxProgress) {
        // Computed in double so progress * 100 cannot overflow int: 2048 of 8192 bytes gives 25.
        // Without a length from the server (-1) the bar shows no percentage.
        int percentProgress = (int) ((progress * 100.0) / maxProgress);
        builder.setProgress(100, percentProgress, maxProgress <= 0)
                .setSmallIcon(R.drawable.ic_download_done);
        // Called from the download thread once per chunk, each time posting under the same id so
        // the notification updates in place.
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Runs on the main looper, posted by savePdfAttach after IS_PENDING has been cleared.
     */
    public void downloadCompleted(Uri itemUri) {
        cancelLoadingDialog();
        // Reuses the same id, so the progress notification becomes the completion notice instead
        // of a second one being added.
        builder.setContentText("Download completed")
                .setSmallIcon(R.drawable.ic_new_receipt_download)
                .setProgress(100, 100, false)
                .setAutoCancel(true);
        notificationManager.notify(notificationId, builder.build());
        // Once the user has left the screen the notification alone tells of the download.
        if (getView() == null) return;

        final Snackbar snackbar = Snackbar.make(getView(), "Download Successfully...", Snackbar.LENGTH_LONG);
        snackbar.setAction("Open Downloads!", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the system document picker limited to PDFs; the chosen file comes back
                // through onActivityResult with OPEN_REQUEST_CODE.
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/pdf");

                startActivityForResult(intent, OPEN_REQUEST_CODE);
            }
        });
        snackbar.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == OPEN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The document selected by the user
            Uri uri = data.getData();
            // Use the uri to load or query the file
            openPdf(uri);
        }
    }

    public void openPdf(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        // Grants the chosen viewer read access to the picked document's URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent chooser = Intent.createChooser(intent, "Open PDF");
        // When no app can show a PDF the exception is dropped and nothing opens.
        try {
            startActivity(chooser);
        } catch (ActivityNotFoundException e) {

        }
    }

    public void downloadFailed() {
        // Posted, so that it also closes the dialog that onItemClick shows after the download has
        // started.
        new Handler(Looper.getMainLooper()).post(this::cancelLoadingDialog);
        // Runs on the download thread and edits the shared builder there; progress (0, 0) removes
        // the bar from the notification.
        builder.setContentText("Download failed")
                .setProgress(0, 0, false)
                .setSmallIcon(android.R.drawable.stat_notify_error);
        notificationManager.notify(notificationId, builder.build());
    }
}
