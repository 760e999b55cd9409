package com.alsania.controller;

import android.app.Application;
import android.content.Context;

import com.alsania.apputil.DownloadNotificationManager;

public class AppController extends Application {

    private static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Makes the "DownloadChannel" channel that the download notifications post to.
        new DownloadNotificationManager(this);
    }

    public static Context getContext() {
        return mInstance.getApplicationContext();
    }
}
