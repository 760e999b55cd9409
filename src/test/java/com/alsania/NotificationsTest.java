package com.alsania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.alsania.apputil.DownloadNotificationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Before
    public void connect() throws Exception {
        Phone.connect();
    }

    @Test
    public void anOpenedNotificationOpensItsPageForItsStudentAndReportsTheOpen() throws Exception {
        Phone.start("SCMSS", "1001", "12", null);
        Phone.openNotification("{\"PageId\":\"0\",\"Notificationid\":\"501\",\"Studentid\":\"1002\"}", null);

        Activity home = Phone.followApp();
        RecyclerView receipts = home.findViewById(R.id.recyclerViewFeeReceipt);
        Phone.settle(() -> receipts.getChildCount() == 1);
        assertEquals("Term 1\n9000\n2025-06-11\nDD\nView\nDownload", Phone.screen(receipts.getChildAt(0)));
        assertTrue(Phone.ask("getNotificationStatus?SchoolCode=SCMSS&Studentid=1001")
                .contains("{\"NotificationId\":\"501\",\"Status\":\"0\",\"AYear\":\"\",\"SentId\":\"\"}"));
    }

    @Test
    public void anIncompletePayloadOpensAndSendsNothingWhileActionButtonsToast() throws Exception {
        Phone.start("SCMSS", "1002", "9", null);
        Phone.openNotification("{\"PageId\":\"1\",\"Studentid\":\"1002\"}", "ActionOne");
        assertEquals("ActionOne Button was pressed", ShadowToast.getTextOfLatestToast());
        Phone.openNotification("{\"Notificationid\":\"502\",\"Studentid\":\"1002\"}", "ActionTwo");
        assertEquals("ActionTwo Button was pressed", ShadowToast.getTextOfLatestToast());
        Phone.openNotification(null, null);

        assertNull(Phone.followApp());
        Thread.sleep(300);
        assertEquals("{\"NOTIFICATIONS\":[]}", Phone.ask("getNotificationStatus?SchoolCode=SCMSS&Studentid=1002"));
    }

    @Test
    public void theDownloadHelperShowsProgressThenATapOpensThePdf() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        DownloadNotificationManager helper = new DownloadNotificationManager(context);

        helper.updateProgress(30, 120);
        Notification shown = shadowOf(notifications).getNotification(DownloadNotificationManager.NOTIFICATION_ID);
        assertEquals("DownloadChannel", shown.getChannelId());
        assertEquals(30, shown.extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals(120, shown.extras.getInt(Notification.EXTRA_PROGRESS_MAX));

        Uri pdf = Uri.parse("content://media/external_primary/downloads/7");
        helper.downloadCompleted(context, pdf);
        shown = shadowOf(notifications).getNotification(DownloadNotificationManager.NOTIFICATION_ID);
        assertEquals("Download complete - Click to open", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        shown.contentIntent.send();
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(pdf, viewer.getData());
        assertEquals("application/pdf", viewer.getType());

        helper.downloadFailed();
        shown = shadowOf(notifications).getNotification(DownloadNotificationManager.NOTIFICATION_ID);
        assertEquals("Download failed", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
