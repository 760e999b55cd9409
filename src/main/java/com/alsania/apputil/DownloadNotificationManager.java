/*
 * Drives a single download notification: the constructor registers a low-importance channel and
 * builds a shared builder, updateProgress reposts it with a determinate bar, and downloadCompleted
 * or downloadFailed replaces it with a final state. Every call posts under the same
 * NOTIFICATION_ID, so each post overwrites the last, and the builder carries settings over from
 * earlier calls.
 */
package com.alsania.apputil;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.alsania.R;

public class DownloadNotificationManager {
        private NotificationManager notificationManager;
        private NotificationCompat.Builder builder;
        public static final String CHANNEL_ID = "DownloadChannel";
        public static final int NOTIFICATION_ID = 1;

        private Context context;

        public DownloadNotificationManager(Context context) {
            this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Notification channels exist only from API 26; creating one whose id already exists
            // keeps the existing channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Download Notifications", NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(channel);
            }

            // Below API 26 the channel id is ignored and PRIORITY_LOW sets the importance instead.
            this.builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setContentText("Download in progress")
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setPriority(NotificationCompat.PRIORITY_LOW);

        }


    public void updateProgress(int progress, int total) {
        // setProgress takes the maximum first; e.g. progress 40 with total 200 shows a bar one
        // fifth full.
        builder.setProgress(total, progress, false);
        builder.setSmallIcon(android.R.drawable.stat_sys_download);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    public void downloadCompleted(Context context, Uri uri) {
        Intent downloadIntent = new Intent(Intent.ACTION_VIEW);
        downloadIntent.setDataAndType(uri, "application/pdf");
        downloadIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // FLAG_IMMUTABLE is required from API 31; with request code 0 and FLAG_UPDATE_CURRENT, a
        // later call updates this same pending intent with the new uri.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, downloadIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // setProgress(0, 0, false) removes the bar, and auto-cancel clears the notification once
        // tapped.
        builder.setContentText("Download complete - Click to open")
                .setSmallIcon(R.drawable.ic_splash_logo)
                .setProgress(0, 0, false)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    public void downloadFailed() {
        // Clears the bar and swaps to the error icon under the same id, replacing any progress
        // shown.
        builder.setContentText("Download failed")
                .setProgress(0, 0, false)
                .setSmallIcon(android.R.drawable.stat_notify_error);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}
