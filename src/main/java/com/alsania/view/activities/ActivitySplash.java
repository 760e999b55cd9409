package com.alsania.view.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alsania.apputil.AppUtils;

/**
 * The launcher. It restores the signed-in school, student and class from the saved preferences and
 * opens ActivityHome, with the page of an opened notification ("key") when there is one. A
 * notification's "keyStudentId" selects that student.
 */
public class ActivitySplash extends AppCompatActivity {

    public static final String PREFERENCES = "AppPreferences";
    public static final String PREF_SCHOOL_CODE = "SchoolCode";
    public static final String PREF_STUDENT_ID = "StudentId";
    public static final String PREF_CLASS_ID = "ClassId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
        AppUtils.G_SCHOOLCODE = preferences.getString(PREF_SCHOOL_CODE, "");
        AppUtils.G_USERID = preferences.getString(PREF_STUDENT_ID, "");
        AppUtils.G_CLASSID = preferences.getString(PREF_CLASS_ID, "");

        Intent intent = new Intent(this, ActivityHome.class);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("keyStudentId")) {
                AppUtils.G_USERID = String.valueOf(extras.getInt("keyStudentId"));
            }
            intent.putExtra("key", extras.getInt("key", ActivityHome.PAGE_DASHBOARD));
        }
        startActivity(intent);
        finish();
    }
}
