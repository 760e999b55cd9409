/*
 * Handles a tap on a OneSignal push notification. It reads the page, notification and student ids
 * from the notification's additional data, sends a status update for that notification through an
 * asynchronous Retrofit call, and starts ActivitySplash with the page and student ids as extras.
 * The three JSON keys are all-or-nothing: if any is absent, neither the status update nor the
 * navigation happens. After navigation, action-button presses are logged, and a toast is shown for
 * the ids ActionOne and ActionTwo.
 */
package com.alsania.controller;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alsania.apputil.AppUtils;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.ActivitySplash;
import com.google.gson.JsonElement;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppNotificationOpenHandler implements OneSignal.OSNotificationOpenedHandler {

    private Context mContext;
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor = null;
    private APIPlaceHolder mAPIPlaceHolder;

    /**
     * Sent unchanged as the type, year and sent-id arguments of every status update; nothing in
     * this class reassigns them.
     */
    private String Type = "0";
    private String AYear = "";
    private String Sentid = "";

    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {
        OSNotificationAction.ActionType actionType = result.getAction().getType();
        JSONObject data = result.getNotification().getAdditionalData();
        // A notification without additional data is an incomplete payload too.
        if (data == null) data = new JSONObject();
        // The API proxy is rebuilt on each open, before the try, so it is ready when
        // UpdateNotificationStatus runs.
        mAPIPlaceHolder = RetrofitApp.getInstance().create(APIPlaceHolder.class);
        String activityToBeOpened;
        String StudentId = "";
        // All three keys are read before the status call, so a payload missing any of them sends
        // no update. Example: {PageId:"5", Notificationid:"12", Studentid:"34"} reports
        // notification 12 and opens page 5 for student 34.
        try {
            activityToBeOpened = data.getString("PageId");
            String notification_id = data.getString("Notificationid");
            StudentId = data.getString("Studentid");
            UpdateNotificationStatus(notification_id, Type, AYear, Sentid);
        } catch (JSONException e) {
            // Incomplete payload: no page is opened
            activityToBeOpened = null;
            StudentId = null;
            e.printStackTrace();
        }

        if (activityToBeOpened != null) {
            Bundle bundle = new Bundle();
            // Both PageId and Studentid must be decimal integer strings here, since
            // Integer.parseInt reads them.
            bundle.putInt("key", Integer.parseInt(activityToBeOpened));
            bundle.putInt("keyStudentId", Integer.parseInt(StudentId));
            Intent intent = new Intent(AppController.getContext(), ActivitySplash.class);
            // NEW_TASK lets the start work from a context outside an Activity; CLEAR_TOP removes
            // any activities stacked above an existing ActivitySplash in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            AppController.getContext().startActivity(intent);

        }

        if (actionType == OSNotificationAction.ActionType.ActionTaken) {
            Log.i("OneSignalExample", "Button pressed with id: " + result.getAction().getActionId());

            if (result.getAction().getActionId().equals("ActionOne"))
                Toast.makeText(AppController.getContext(), "ActionOne Button was pressed", Toast.LENGTH_LONG).show();
            else if (result.getAction().getActionId().equals("ActionTwo"))
                Toast.makeText(AppController.getContext(), "ActionTwo Button was pressed", Toast.LENGTH_LONG).show();
        }
    }

    private void UpdateNotificationStatus(String notification_id, String type, String a_year, String sentid) {

        // The call is enqueued, so its result arrives later on Retrofit's callback thread and
        // notificationOpened does not wait for it. The school code and user id are read from
        // AppUtils when the request is built.
        mAPIPlaceHolder.updateNotificationStatus(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, notification_id, type, a_year, sentid).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    // A non-successful response has a null body, so toString throws here and the
                    // catch below only prints the stack trace.
                    JSONObject obj = new JSONObject(response.body().toString());
                    JSONArray jsonarry = obj.getJSONArray("Status Code");
                    if (jsonarry.equals("01")) {
                        JSONObject messageObj = jsonarry.getJSONObject(0);
                        String message = messageObj.getString("Status");
                        message.equals("Success");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Network failures are dropped silently, with no retry.
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
            }
        });
    }

}
