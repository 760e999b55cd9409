/*
 * The three G_ strings start empty and are static, so one value is shared by every screen for the
 * life of the process. ActivitySplash fills them from saved preferences and may replace the
 * student id from a notification. Each helper builds and either shows or returns a standard
 * Android or Material widget.
 */
package com.alsania.apputil;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;

/**
 * The signed-in school, student and class, which ActivitySplash restores, and the small UI helpers
 * that the screens share.
 */
public class AppUtils {
    public static String G_SCHOOLCODE = "";
    public static String G_USERID = "";
    public static String G_CLASSID = "";
    public static int GotoFeeRecieptCount = 0;

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, and that counts as
        // offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showSnackBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static void showAlert(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * A dialog holding a spinning progress bar. The caller shows and dismisses it.
     */
    public static Dialog progressDialog(Context context) {
        Dialog dialog = new Dialog(context);
        // Window features must be requested before content is set, so this call has to stay above
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        return dialog;
    }
}
