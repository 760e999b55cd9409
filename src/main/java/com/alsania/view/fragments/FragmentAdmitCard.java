/*
 * Lets a student pick an exam and one or more frequencies, then downloads the matching admit card
 * PDF into the device's Downloads collection. When the view is created it fetches the exam list
 * through the Retrofit API interface and takes the last entry marked active. It then fetches the
 * frequencies, which fill a grid through FrequencyAdapter; tapping the exam label opens a
 * searchable list whose pick reloads the frequencies. The chosen exam id and frequency ids live in
 * fields that the download button reads to build the request address together with AppUtils
 * globals. The download runs on a worker thread that streams the response into a MediaStore entry
 * and shows progress in a notification, then returns to the main looper for a Snackbar that can
 * open a PDF picker.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.R;
import com.alsania.adapters.ExamNameAdapter;
import com.alsania.adapters.FrequencyAdapter;
import com.alsania.apputil.AppUtils;
import com.alsania.listeners.OnItemValueListener;
import com.alsania.listeners.SelectionListener;
import com.alsania.models.AllFrequency;
import com.alsania.models.Exam;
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
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for its own views, as the pick callback handed to ExamNameAdapter
 * (arriving in onItemValueClick) and as a SelectionListener.
 */
public class FragmentAdmitCard extends Fragment implements View.OnClickListener, OnItemValueListener, SelectionListener {

    public static String TAG = "";
    public static final String MODULE = "Admit Card";
    public static String FRAGMENT_TITLE = MODULE;

    private Context mContext;
    private Activity mActivity;
    /**
     * mDialog is the progress dialog that hideProgressDialog closes; mDialogExamName is the exam
     * picker that onItemValueClick dismisses after a pick.
     */
    private Dialog mDialog, mDialogExamName;
    private FragmentManager mFragmentManager;

    /**
     * Matched in onActivityResult to recognise the PDF picker started by the Snackbar action in
     * downloadCompleted.
     */
    private static final int OPEN_REQUEST_CODE = 41;
    /**
     * Last download address built by the download button; onRequestPermissionsResult reuses it to
     * retry the same download.
     */
    private String url;
    /**
     * Channel id given to every download notification builder in createDownloadNotification.
     */
    public static final String CHANNEL_ID = "DownloadChannel";
    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;
    /**
     * Id of the current download's notification, so updateProgress, downloadCompleted and
     * downloadFailed all replace the same notification.
     */
    private int notificationId;
    /**
     * Static counter shared by every instance of this fragment; each download post-increments it,
     * so the first download gets id 0, the next 1, and so on.
     */
    private static int lastNotificationId;
    public static final int NOTIFICATION_ID = 1;

    private APIPlaceHolder mAPIPlaceHolder;
    /**
     * Holds whichever request was started last, since both the exam call and the frequency call
     * are stored here.
     */
    private Call<JsonElement> mCallExamNames;
    private TextView mTvNoExamSyllabus, mTvExamName;

    /**
     * Filled by loadExamNamesFromWeb and reused by the exam label click when non-empty;
     * loadFrequencys replaces it with an empty list, so after frequencies load the next tap on the
     * label fetches the exams again.
     */
    private List<Exam> mExamList;
    /**
     * mExamId comes from the automatic exam choice or a pick in the dialog, and mFrequencyId from
     * the grid's selection callback; the download needs both to be non-null and non-empty.
     */
    private String placeHolder, mExamId, mFrequencyId;

    private Button mDownload;
    private CheckBox mCheckBox;
    private GridView mGridView;
    private FrequencyAdapter adapter;
    /**
     * Replaced by a new list before each frequency request, so entries from an earlier response
     * are not carried over.
     */
    private ArrayList<AllFrequency> mFrequencyList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Context, activity and parent fragment manager are cached once; the toolbar back handler
        // and the dialogs read these fields later.
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
        mFragmentManager = getParentFragmentManager();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_admit_card, container, false);


        mTvNoExamSyllabus = view.findViewById(R.id.tv_no_exam_syllabus);
        mTvExamName = view.findViewById(R.id.tv_exam_name);
        mGridView = view.findViewById(R.id.gridView);
        mDownload = view.findViewById(R.id.download);
        mCheckBox = view.findViewById(R.id.selectAll);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Writes to static views owned by ActivityHome, setting the title and a back arrow that
        // pops this fragment off the parent back stack.
        ActivityHome.mHeader.setText("Admit Card");
        ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
        ActivityHome.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragmentManager.popBackStack();
            }
        });


        // Builds the API interface from the shared Retrofit instance; both exam and frequency
        // requests go through it.
        mAPIPlaceHolder = RetrofitApp.getInstance().create(APIPlaceHolder.class);

        // Starts the list non-null so that a tap on the exam label before any response falls
        // through to a fresh fetch instead of failing.
        mExamList = new ArrayList<>();

        mTvExamName.setOnClickListener(this);

        mDownload.setOnClickListener(this);

        mCheckBox.setOnClickListener(this);

        // With false, the response chooses an exam itself and goes on to load frequencies instead
        // of opening the picker.
        loadExamNamesFromWeb(false);
    }

    @Override
    public void onClick(View v) {
        // With a cached list the picker opens at once; otherwise the fetch is made with true, so
        // the response opens the picker when it arrives.
        if (v.getId() == R.id.tv_exam_name) {
            if (mExamList != null && mExamList.size() > 0) {
                showExamNamesDialog(mExamList);
            } else {
                loadExamNamesFromWeb(true);
            }

        } else if (v.getId() == R.id.download) {
            // The address is built before the check, so unset ids appear in it as the text "null";
            // it is only sent once the check below passes.
            url = "https://staging.school-service.example/webservice/mobileservice.asmx/DownloadAdmitCard?SchoolCode="+AppUtils.G_SCHOOLCODE+"&Studentid="+AppUtils.G_USERID+"&ClassId="+AppUtils.G_CLASSID+"&ExamId="+mExamId+"&FrequencyId="+mFrequencyId;
            // A null id and an empty id give the same message, so a cleared frequency selection
            // also blocks the download.
            if (mExamId != null &&  mFrequencyId != null){
                if(!mExamId.equals("") && !mFrequencyId.equals("")){
                    // This dialog is closed again by createDownloadNotification as soon as the
                    // worker thread starts.
                    showProgressDialog();
                    // "AdmitCard" becomes the base of the saved file name.
                    savePdfAttach(mContext, url,"AdmitCard");
                }else{
                    Toast.makeText(mContext, "Select the Frequency....", Toast.LENGTH_SHORT).show();
                }
            } else{
                Toast.makeText(mContext, "Select the Frequency....", Toast.LENGTH_SHORT).show();
            }
        }

        else if(v.getId()==R.id.selectAll){
            // The click has toggled the box. adapter is assigned only in startGrid, so before any
            // frequencies have loaded the box is cleared and they are loaded again.
            if(mCheckBox.isChecked() && adapter != null){
                adapter.selectAll();
            }
            else {
                loadFrequencys(true);
                // Clearing the id means the download button refuses to run until the reloaded grid
                // reports a new selection.
                mFrequencyId = "";
                mCheckBox.setChecked(false);
            }
        }
    }


    /**
     * Requests the exam list for the school and class held in AppUtils; offline, only a Snackbar
     * appears and nothing is fetched. With showExamNameDialog true the result opens the picker;
     * with false the last active exam becomes the current exam and frequencies are loaded.
     */
    private void loadExamNamesFromWeb(boolean showExamNameDialog) {
        if (AppUtils.isOnline(mContext)) {
            // A new list per request keeps repeated fetches from adding duplicates.
            mExamList = new ArrayList<>();
            mCallExamNames = mAPIPlaceHolder.getExamsForSyllabus(AppUtils.G_SCHOOLCODE, AppUtils.G_CLASSID);
            mCallExamNames.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    if (!response.isSuccessful()) {
                        hideProgressDialog();
                        AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Failed to get exam details");
                        return;
                    }
                    try {
                        // The body is parsed again from its text; a malformed body, or a missing
                        // key in any getString below, throws JSONException and ends in the failure
                        // alert.
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        // Entries are read only when the top-level "Status Code" equals "01"; any
                        // other value is treated as no exams.
                        if (jsonObject.getString("Status Code").equals("01")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("Exam Name");
                            JSONObject jsonObj = null;
                            String examId = "", examName = "";
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObj = jsonArray.getJSONObject(i);
                                // Only the first element is checked for its own "Status Code"; if
                                // that is "00" the loop stops with nothing added, so the list
                                // stays empty.
                                if (i == 0 && jsonObj.has("Status Code")) {
                                    if (jsonObj.getString("Status Code").equals("00")) {
                                        break;
                                    }
                                }

                                // Each active entry overwrites examId and examName, so the last
                                // active one wins: for entries A active, B inactive, C active, C
                                // is chosen. Every entry, active or not, still goes into
                                // mExamList.
                                if (jsonObj.getString("Is Active").equals("1")) {
                                    examId = jsonObj.getString("Exam Id");
                                    examName = jsonObj.getString("Exam Name");
                                }
                                mExamList.add(new Exam(jsonObj.getString("Exam Id"), jsonObj.getString("Exam Name"), jsonObj.getString("Is Active")));
                            }
                            // The picker needs just one entry of any kind, while the automatic
                            // path below needs at least one active entry, because it tests examId.
                            if (showExamNameDialog) {
                                hideProgressDialog();
                                if (mExamList != null && mExamList.size() > 0) {
                                    showExamNamesDialog(mExamList);
                                } else {
                                    AppUtils.showSnackBar(getView(), "No exams available");
                                    // Hiding the button stops downloads when there is no exam to
                                    // request.
                                    mDownload.setVisibility(View.GONE);
                                }

                            } else {
                                if (examId.equals("")) {
                                    hideProgressDialog();
                                    AppUtils.showSnackBar(getView(), "No exams available");
                                    mDownload.setVisibility(View.GONE);
                                } else {
                                    placeHolder = " Exam Name : " + examName;
                                    mTvExamName.setText(placeHolder);
                                    mExamId = examId;
                                    // Chains the second request; its progress dialog is shown
                                    // inside loadFrequencys.
                                    loadFrequencys(false);
                                }
                            }
                        } else {
                            hideProgressDialog();
                            AppUtils.showSnackBar(getView(), "No exams available");
                            mDownload.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideProgressDialog();
                        AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Failed to get exam details");
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Failed to get exam details");
                }
            });
        } else {
            AppUtils.showSnackBar(getView(), getString(R.string.no_internet_connection));
        }
    }

    /**
     * Shows the progress dialog, then requests every frequency for the school; a non-empty result
     * goes to startGrid, while an empty one hides the download button with a Snackbar.
     */
    private void loadFrequencys(boolean showFrequencyDialog) {
        if (AppUtils.isOnline(mContext)) {
            showProgressDialog();
            mExamList = new ArrayList<>();
            mFrequencyList = new ArrayList<>();
            mCallExamNames = mAPIPlaceHolder.getAllFrequencys(AppUtils.G_SCHOOLCODE);
            mCallExamNames.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    if (!response.isSuccessful()) {
                        hideProgressDialog();
                        AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Failed to get frequency details");
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        if (jsonObject.getString("Status Code").equals("01")) {
                            // The frequencies sit under the "ClassWiseFeeStatus" array, and each
                            // element must have FREQUENCYID and FREQUENCYNAME or the whole
                            // response ends in the failure alert.
                            JSONArray jsonArray = jsonObject.getJSONArray("ClassWiseFeeStatus");
                            JSONObject jsonObj = null;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObj = jsonArray.getJSONObject(i);
                                // The same first-element sentinel as in the exam response: a
                                // leading "Status Code" of "00" leaves the list empty.
                                if (i == 0 && jsonObj.has("Status Code")) {
                                    if (jsonObj.getString("Status Code").equals("00")) {
                                        break;
                                    }
                                }

                                mFrequencyList.add(new AllFrequency(jsonObj.getString("FREQUENCYID"), jsonObj.getString("FREQUENCYNAME")));
                            }

                            // Only a non-empty list replaces the grid adapter; otherwise the grid
                            // keeps whatever it showed before.
                            if(mFrequencyList != null && mFrequencyList.size()>0){
                                hideProgressDialog();
                                startGrid();
                            }
                            else{
                                hideProgressDialog();
                                AppUtils.showSnackBar(getView(), "No frequency available");
                                mDownload.setVisibility(View.GONE);
                            }
                        } else {
                            hideProgressDialog();
                            AppUtils.showSnackBar(getView(), "No frequency available");
                            mDownload.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideProgressDialog();
                        AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Failed to get frequency details");
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Failed to get frequency details");
                }
            });
        } else {
            AppUtils.showSnackBar(getView(), getString(R.string.no_internet_connection));
        }
    }

    /**
     * Builds a new full-width dialog on each call, with a title bar that can swap to a search
     * field filtering the exam list as the user types.
     */
    private void showExamNamesDialog(List<Exam> mExamList) {
        mDialogExamName = new Dialog(mContext);
        try {
            mDialogExamName.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialogExamName.setContentView(R.layout.dialog_list_with_search);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // A dialog without a window throws NullPointerException here, which the catch below
            // absorbs, so no picker appears.
            layoutParams.copyFrom(Objects.requireNonNull(mDialogExamName.getWindow()).getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mDialogExamName.getWindow().setAttributes(layoutParams);

            final RelativeLayout layoutTitle = mDialogExamName.findViewById(R.id.layoutTitle);
            final RelativeLayout layoutSearch = mDialogExamName.findViewById(R.id.layoutSearch);
            final EditText editTextSearch = mDialogExamName.findViewById(R.id.editTextSearch);
            ImageView imageViewSearch = mDialogExamName.findViewById(R.id.imageViewSearch);
            final ImageView imageViewClose = mDialogExamName.findViewById(R.id.imageViewClose);
            final TextView textViewNoData = mDialogExamName.findViewById(R.id.textViewNoData);
            final RecyclerView recyclerviewData = mDialogExamName.findViewById(R.id.recyclerviewData);
            TextView textViewTitle = mDialogExamName.findViewById(R.id.textViewTitle);
            textViewTitle.setText("Select Exam");
            // The search icon hides the title bar, shows the search bar and raises the keyboard;
            // the close icon reverses this.
            imageViewSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    layoutTitle.setVisibility(View.GONE);
                    layoutSearch.setVisibility(View.VISIBLE);
                    openKeyBoard();
                }
            });

            imageViewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    layoutSearch.setVisibility(View.GONE);
                    layoutTitle.setVisibility(View.VISIBLE);
                    // Clearing the text also fires onTextChanged, so the list is filtered again
                    // with an empty query.
                    editTextSearch.setText("");
                    hideKeyBoard(editTextSearch);
                }
            });


            // Passing this makes the adapter report picks to onItemValueClick; the adapter also
            // receives the no-data label and the list view it fills.
            final ExamNameAdapter adapter = new ExamNameAdapter(mExamList, this, recyclerviewData, textViewNoData);
            recyclerviewData.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerviewData.setAdapter(adapter);

            editTextSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each change in the search text runs the adapter's filter with the whole
                    // current text.
                    adapter.getFilter().filter(s);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            mDialogExamName.show();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            System.gc();
        }
    }

    /**
     * Creates a new grid adapter from the current frequency list on every load, so earlier
     * selections are not kept.
     */
    private void startGrid() {
        hideProgressDialog();
        adapter = new FrequencyAdapter(mContext, mFrequencyList, new SelectionListener() {
            @Override
            public void onClassSelected(String frequencyIds) {
                mFrequencyId = frequencyIds;
                mFrequencyList = new ArrayList<>();
            }
        });
        mGridView.setAdapter(adapter);
    }

    /**
     * Hides the keyboard tied to the search field's window.
     */
    private void hideKeyBoard(EditText editText) {
        ((InputMethodManager) Objects.requireNonNull(mContext.getSystemService(Context.INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private void openKeyBoard() {
        ((InputMethodManager) Objects.requireNonNull(mContext.getSystemService(Context.INPUT_METHOD_SERVICE))).toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
    }

    /**
     * Each call replaces mDialog, so hideProgressDialog can reach only the most recent dialog. Any
     * key press, back included, closes it, and returning true consumes the key.
     */
    private void showProgressDialog() {
        mDialog = AppUtils.progressDialog(mActivity);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                dialog.dismiss();
                return true;
            }
        });
        mDialog.show();
    }

    /**
     * Does nothing when no dialog was ever shown or it is already closed, so callers may call it
     * more than once.
     */
    private void hideProgressDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) mDialog.dismiss();
        }
    }

    @Override
    public void onItemValueClick(String id) {
        // The picker is closed first, so it is gone even when the device is offline.
        mDialogExamName.dismiss();
        if (AppUtils.isOnline(mContext)) {
            // Linear search by exam id; the first match becomes the current exam, and an id with
            // no match leaves the exam and frequencies unchanged.
            for (int i = 0; i < mExamList.size(); i++) {
                if (mExamList.get(i).getExamId().equals(id)) {
                    placeHolder = " Exam Name : " + mExamList.get(i).getExamName();
                    mTvExamName.setText(placeHolder);
                    mExamId = mExamList.get(i).getExamId();
                    mFrequencyList = new ArrayList<>();
                    // Frequencies are loaded again for the newly picked exam.
                    loadFrequencys(true);

                    break;
                }
            }

        } else {
            AppUtils.showSnackBar(getView(), getString(R.string.no_internet_connection));
        }
    }

    /**
     * Starts a new thread for each call, so every tap on the download button runs its own download
     * with its own notification id.
     */
    public void savePdfAttach(Context context, String pdfUrl, String title) {
        // Run the download process on a separate thread
        new Thread(() -> {
            HttpURLConnection urlConnection = null;
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // The notification exists before the connection opens, so a failure at any later
                // step has one to update.
                createDownloadNotification(context);
                URL url = new URL(pdfUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();

                // Verify server response code (200 OK)
                if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    hideProgressDialog();
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Failed to download your admit card...", Toast.LENGTH_SHORT).show());
                    // The thrown IOException reaches the catch below, which shows a second
                    // "Download Failed" toast and marks the notification failed.
                    throw new IOException("HTTP error code: " + urlConnection.getResponseCode());
                }

                // getContentLength returns -1 when the server sends no length; updateProgress then
                // shows an indeterminate bar.
                int fileLength = urlConnection.getContentLength();
                inputStream = urlConnection.getInputStream();

                // Save the file into the Downloads collection through MediaStore
                Uri pdfUri = null;
                ContentResolver resolver = context.getContentResolver();

                Uri collection;
                // The collection URI for the Downloads table is chosen by platform level.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                } else {
                    collection = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                }

                // Clean file name to ensure it is safe for Android storage
                String safeTitle = title.replaceAll("[^a-zA-Z0-9\\.\\-]", "_");
                String fileName = safeTitle + ".pdf";

                int count = 0;
                // Tries up to 1000 display names: "AdmitCard.pdf" first, then "AdmitCard_1.pdf",
                // "AdmitCard_2.pdf" and so on, moving on only when the insert hits a constraint
                // error. If every name is taken, pdfUri stays null, nothing is written, and no
                // completion notice is shown. An insert that answers null fails the download.
                while (pdfUri == null && count < 1000) {
                    String currentName = (count == 0) ? fileName : safeTitle + "_" + count + ".pdf";

                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, currentName);
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");

                    // Important: Mark as pending while we write the bytes to prevent partial file reads
                    values.put(MediaStore.MediaColumns.IS_PENDING, 1);

                    try {
                        // SQLiteConstraintException is unchecked, so only the name clash is
                        // retried; the IOException for a null URI leaves the loop and reaches the
                        // outer catch.
                        pdfUri = resolver.insert(collection, values);
                        if (pdfUri == null) throw new IOException("No Downloads entry for " + currentName);
                    } catch (SQLiteConstraintException e) {
                        // File already exists with this name, try the next counter number
                        count++;
                    }
                }

                // Write the stream to the new URI
                if (pdfUri != null) {
                    outputStream = resolver.openOutputStream(pdfUri);
                    if (outputStream != null) {
                        // Copies in chunks of up to 4096 bytes and reposts the notification after
                        // each chunk.
                        byte[] buffer = new byte[4096];
                        int bytesRead;
                        int totalBytesRead = 0;

                        // Start the download loop and update our notification progress bar
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, bytesRead);
                            totalBytesRead += bytesRead;
                            updateProgress(totalBytesRead, fileLength);
                        }

                        outputStream.flush();
                        outputStream.close();
                    }

                    // Mark file as complete by flipping IS_PENDING back to 0
                    ContentValues completeValues = new ContentValues();
                    completeValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    resolver.update(pdfUri, completeValues, null, null);

                    // Trigger final notification and alerts on the main looper, which the screen
                    // belongs to.
                    Uri saved = pdfUri;
                    new Handler(Looper.getMainLooper()).post(() -> downloadCompleted(saved));
                }

            } catch (IOException e) {
                Log.e("TAG", "Error downloading file", e);
                // Runs on the worker thread and only updates the notification, while the toast
                // below is posted to the main looper.
                downloadFailed(); // Show error notification
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Download Failed", Toast.LENGTH_SHORT).show());
            } finally {
                // Clean up streams and the connection
                try {
                    // Closes whatever was opened, so a failure partway still releases the stream
                    // and the connection.
                    if (inputStream != null) inputStream.close();
                    if (outputStream != null) outputStream.close();
                    if (urlConnection != null) urlConnection.disconnect();
                } catch (IOException ignored) {}
            }
        }).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 is handled; a grant retries the download with the address stored by
        // the last click.
        if (requestCode == 0){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //Call method after granting Permission
                savePdfAttach(mContext,url,"AdmitCard");
            } else {
                //Show Error Message only when user has denied permission
                AppUtils.showSnackBar(getView(), "Permission denied");
            }
        }

    }

    /**
     * Assigns builder and notificationManager, which updateProgress, downloadCompleted and
     * downloadFailed all use. It runs first in every download, so that a failure before the server
     * answers also has a notification to mark failed.
     */
    private void createDownloadNotification(Context context) {
        hideProgressDialog();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        // Each download takes the next value of the shared static counter.
        notificationId = lastNotificationId++;

        builder.setContentText("Download process")
                .setProgress(100, 100, false)
                .setSmallIcon(R.drawable.ic_new_receipt_download)
                .setAutoCancel(true);

        notificationManager.notify(notificationId, builder.build());
    }

    public void updateProgress(int currentProgress, int maxProgress) {
        // The product is computed in double because currentProgress * 100 in int arithmetic would
        // overflow once a file passes about 21 MB. For example, 2048 of 8192 bytes gives 25.
        // Without a length from the server (-1) the bar shows no percentage.
        int progressPercentage = (int) ((currentProgress * 100.0) / maxProgress);
        builder.setProgress(100, progressPercentage, maxProgress <= 0)
                .setSmallIcon(R.drawable.ic_new_receipt_download);
        // Reposting with the same id replaces the earlier notification instead of adding another.
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Runs on the main looper after the file has been written and marked complete; it finishes the
     * notification, then offers the Snackbar only if the view still exists.
     */
    public void downloadCompleted(Uri pdfUri) {
        hideProgressDialog();
        builder.setContentText("Download completed")
                .setSmallIcon(R.drawable.ic_new_receipt_download)
                .setProgress(100, 100, false)
                .setAutoCancel(true);
        notificationManager.notify(notificationId, builder.build());
        // Once the user has left the screen the notification alone tells of the download.
        if (getView() == null) return;

        // Show a Snackbar to notify the user that the download is complete
        Snackbar snackbar = Snackbar.make(getView(), "Download Successfully...", Snackbar.LENGTH_LONG);
        // The Snackbar's own text view is looked up so its colour can be set to the app's button
        // colour.
        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setTextColor(getResources().getColor(R.color.CommonBtnColor));
        snackbar.show();

        // Set the Snackbar action to pick a PDF using the Intent.ACTION_OPEN_DOCUMENT intent
        snackbar.setAction("Open Downloads!", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                openIntent.addCategory(Intent.CATEGORY_OPENABLE);
                openIntent.setType("application/pdf");
                startActivityForResult(openIntent, OPEN_REQUEST_CODE);
            }
        });
        snackbar.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OPEN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            openPdf(uri);
        }
    }
    /**
     * Opens the URI in a viewer chosen through a chooser and grants it read access; when no app
     * can handle the intent the exception is caught and nothing is shown.
     */
    public void openPdf(Uri pdfUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(pdfUri, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent chooser = Intent.createChooser(intent, "Open PDF");
        try {
            startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            // Handle case where no PDF viewer is available
        }
    }

    /**
     * Sets the notification to failed and removes its progress bar with setProgress(0, 0, false).
     * It relies on builder and notificationManager set earlier by createDownloadNotification, and
     * it runs on the worker thread.
     */
    public void downloadFailed() {
        hideProgressDialog();
        builder.setContentText("Download failed")
                .setProgress(0, 0, false)
                .setSmallIcon(android.R.drawable.stat_notify_error);
        notificationManager.notify(notificationId, builder.build());
    }

    @Override
    public void onClassSelected(String frequencyIds) {
        mFrequencyId = frequencyIds;
    }
}
