/*
 * Exercises the fee receipt page (page 0) for student 1001. The @Before method connects, starts
 * the app and waits until the receipt list shows three rows, which is the starting state for every
 * test. Each test then taps View, Download or the year spinner, or calls the fragment directly.
 * Results are checked through Robolectric's shadows: the next started activity, the latest toast,
 * the posted notifications and the saved file. shownText is static and is also used by
 * ExamMarksTest.
 */
package com.alsania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.alsania.view.fragments.FragmentFeeReceipt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FeeReceiptTest {

    /**
     * Replaced by aStudentWithNoPaidFeesIsToldSo, since its settle condition reads this field.
     */
    private Activity home;
    private RecyclerView receipts;

    @Before
    public void openFeeReceipts() throws Exception {
        Phone.connect();
        // The three rows are two receipts for 2025-2026 and a third that has no receipt number,
        // which viewOpensTheReceiptPageAndAReceiptWithoutNumberToasts uses.
        home = Phone.start("SCMSS", "1001", "12", 0);
        receipts = home.findViewById(R.id.recyclerViewFeeReceipt);
        Phone.settle(() -> receipts.getChildCount() == 3);
    }

    @Test
    public void yearsFillTheSpinnerAndAYearListsItsReceipts() {
        Spinner years = home.findViewById(R.id.spinnerAcademicYear);
        // The spinner starts on 2025-2026; index 1 lists the other year's single Annual Fee
        // receipt.
        assertEquals(2, years.getCount());
        assertEquals("2025-2026", years.getSelectedItem());
        assertEquals("Term 1\n12500\n2025-06-10\nOnline Payment\nView\nDownload", Phone.screen(receipts.getChildAt(0)));
        assertEquals("Term 2\n12500\n2025-10-02\nUPI\nView\nDownload", Phone.screen(receipts.getChildAt(1)));

        years.setSelection(1);
        // The condition checks the row text as well as the count, so it only holds once the list
        // shows the new year's data.
        Phone.settle(() -> receipts.getChildCount() == 1 && Phone.screen(receipts).startsWith("Annual Fee"));
        assertEquals("Annual Fee\n23000\n2024-06-12\nCheque\nView\nDownload", Phone.screen(receipts));
    }

    @Test
    public void viewOpensTheReceiptPageAndAReceiptWithoutNumberToasts() {
        receipts.getChildAt(0).findViewById(R.id.buttonViewReceipt).performClick();
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The URL carries the school, transaction T5001, the year, year id 7 and receipt R-101,
        // all from the first row.
        assertEquals("https://live.schoolportal.example/Reports/Fee/FeeReceiptMobileApp/Default.aspx?SchoolCode=SCMSS"
                + "&TId=T5001&AcYear=2025-2026&AcYearId=7&RNo=R-101", browser.getDataString());

        // buttonDownlaod is the id as spelled in the layout. Row 2 has no receipt number, so the
        // tap only shows a toast and starts nothing.
        receipts.getChildAt(2).findViewById(R.id.buttonDownlaod).performClick();
        assertEquals("Receipt number not generated", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void downloadSavesTheReceiptAndTheSnackbarOpensThePicker() throws Exception {
        receipts.getChildAt(1).findViewById(R.id.buttonDownlaod).performClick();
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both the finished notification text and the snackbar text must be present before the
        // checks below run.
        Phone.settle(() -> shownText(notifications).equals("Download completed") && Phone.screen(home).contains("Download Successfully..."));

        Notification done = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("DownloadChannel", done.getChannelId());
        // The finished notification is first in the manager's list, on DownloadChannel, with its
        // progress at 100.
        assertEquals(100, done.extras.getInt(Notification.EXTRA_PROGRESS));
        // The saved name is the installment with spaces replaced by underscores, followed by
        // _FeeReciept.pdf.
        String pdf = new String(Phone.download("Term_2_FeeReciept.pdf"), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF"));
        assertTrue(pdf.contains("(Fee Receipt R-102)") && pdf.contains("(Installment: Term 2)"));

        // snackbar_action is the Material snackbar's action button; its tap must start an
        // ACTION_OPEN_DOCUMENT picker for PDFs, recorded as a start-for-result.
        home.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertEquals("application/pdf", picker.getType());
    }

    @Test
    public void aFailedDownloadShowsTheFailedNotificationAndToastAndClosesTheSpinner() {
        FragmentFeeReceipt fragment = (FragmentFeeReceipt) ((androidx.fragment.app.FragmentActivity) home)
                .getSupportFragmentManager().findFragmentById(R.id.container);
        // The fragment's handler is given a transaction and a receipt number that this test
        // expects to fail.
        fragment.onItemClick("https://test.schoolportal.example/webservice/sspmobileservice.asmx/DownloadFeeReceipt"
                + "?SchoolCode=SCMSS&TransactionId=T9999&AcYear=2025-2026&Studentid=1001&ReceiptNo=R-999", "Term 9_FeeReciept");
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // An empty dialog list means the progress dialog was closed after the failure.
        Phone.settle(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()) && Phone.shownDialogs().isEmpty());
        assertEquals("Download failed", shownText(notifications));
    }

    @Test
    public void aDownloadThatEndsAfterTheUserLeftOnlyMarksItsNotification() {
        receipts.getChildAt(1).findViewById(R.id.buttonDownlaod).performClick();
        // The user leaves before the download ends. The notification must still reach Download
        // completed, with no crash recorded and no snackbar text left on the screen.
        home.onBackPressed();
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        Phone.settle(() -> shownText(notifications).equals("Download completed"));
        Phone.settle(home);
        assertEquals(Arrays.asList(), Phone.CRASHES);
        assertFalse(Phone.screen(home).contains("Download Successfully..."));
    }

    @Test
    public void aStudentWithNoPaidFeesIsToldSo() {
        // Starts the app again with student 1003 in class 9, who has no paid fees, replacing the
        // activity opened in @Before.
        home = Phone.start("SCMSS", "1003", "9", 0);
        Phone.settle(() -> Phone.screen(home).contains("No Academic year details available"));
    }

    /**
     * Only the first notification is read. The result is an empty string when there is none, and a
     * null text becomes "null" through String.valueOf.
     */
    static String shownText(NotificationManager notifications) {
        java.util.List<Notification> all = shadowOf(notifications).getAllNotifications();
        return all.isEmpty() ? "" : String.valueOf(all.get(0).extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
