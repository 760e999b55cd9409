package com.alsania.controller;

import android.app.Application;
import android.content.Context;

import com.alsania.R;
import com.alsania.apputil.DownloadNotificationManager;
import com.onesignal.OneSignal;

public class AppController extends Application {

    private static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Makes the "DownloadChannel" channel that the download notifications post to.
        new DownloadNotificationManager(this);
        // Opened push notifications are routed by AppNotificationOpenHandler.
        OneSignal.initWithContext(this);
        OneSignal.setAppId(getString(R.string.onesignal_app_id));
        OneSignal.setNotificationOpenedHandler(new AppNotificationOpenHandler());
    }

    public static Context getContext() {
        return mInstance.getApplicationContext();
    }
}
