/*
 * These are Robolectric tests of the admit card screen. Before each test, Phone.connect returns
 * the downloads store, and Phone.start opens the home screen on page 2 for school SCMSS, student
 * 1001 and class 12. Setup then waits until the frequency grid has three cells. Each test clicks
 * cells, the download and select-all controls, or the exam picker, and waits with Phone.settle for
 * a condition. It then checks screen text, toasts, the saved PDF or the download notifications.
 */
package com.alsania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.view.fragments.FragmentAdmitCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdmitCardTest {

    private Activity home;
    /**
     * The store is kept so a test can set refusing and make it reject saves.
     */
    private DownloadsStore downloads;
    private GridView frequencies;
    private TextView examName;

    @Before
    public void openAdmitCard() throws Exception {
        downloads = Phone.connect();
        home = Phone.start("SCMSS", "1001", "12", 2);
        frequencies = home.findViewById(R.id.gridView);
        examName = home.findViewById(R.id.tv_exam_name);
        // Waiting here means every test starts with Term 1, Term 2 and Term 3 on screen.
        Phone.settle(() -> frequencies.getChildCount() == 3);
    }

    @Test
    public void theLastActiveExamIsChosenAndAFrequencyDownloadsItsAdmitCard() throws Exception {
        assertEquals("Exam Name : Mid Term Exam", examName.getText().toString().trim());
        assertEquals("Term 1\nTerm 2\nTerm 3", Phone.screen(frequencies));

        // Cell 1 is Term 2, which the PDF check below expects.
        frequencies.getChildAt(1).performClick();
        home.findViewById(R.id.download).performClick();
        Phone.settle(() -> Phone.screen(home).contains("Download Successfully..."));
        // ISO-8859-1 maps every byte to one char, so the binary PDF decodes without loss and its
        // text can be searched.
        String pdf = new String(Phone.download("AdmitCard.pdf"), StandardCharsets.ISO_8859_1);
        // PDF writes literal strings inside parentheses, so each match takes in a whole text line.
        assertTrue(pdf.contains("(Admit Card: Mid Term Exam)"));
        assertTrue(pdf.contains("(Frequency: Term 2)"));
    }

    @Test
    public void downloadWantsAFrequencyAndSelectAllChoosesEach() throws Exception {
        // With no frequency ticked, the download only shows a toast.
        home.findViewById(R.id.download).performClick();
        assertEquals("Select the Frequency....", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.selectAll).performClick();
        home.findViewById(R.id.download).performClick();
        Phone.settle(() -> Phone.screen(home).contains("Download Successfully..."));
        // After select-all, the PDF names all three terms, joined with ", ".
        assertTrue(new String(Phone.download("AdmitCard.pdf"), StandardCharsets.ISO_8859_1).contains("(Frequency: Term 1, Term 2, Term 3)"));
    }

    @Test
    public void aDownloadThatTheServerOrTheStoreRefusesFails() {
        FragmentAdmitCard fragment = (FragmentAdmitCard) ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.container);
        // This calls the download directly with exam E99, which the server turns down, so the
        // failure toast follows.
        fragment.savePdfAttach(home, "https://staging.school-service.example/webservice/mobileservice.asmx/DownloadAdmitCard"
                + "?SchoolCode=SCMSS&Studentid=1001&ClassId=12&ExamId=E99&FrequencyId=1", "AdmitCard");
        Phone.settle(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));

        downloads.refusing = true;
        frequencies.getChildAt(0).performClick();
        home.findViewById(R.id.download).performClick();
        // The second attempt fails in the store instead. Every notification must then read
        // "Download failed", and no crash may be recorded.
        Phone.settle(() -> ShadowToast.shownToastCount() == 3 && "Download Failed".equals(ShadowToast.getTextOfLatestToast()));
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification shown : shadowOf(notifications).getAllNotifications()) {
            assertEquals("Download failed", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        }
        assertEquals(Arrays.asList(), Phone.CRASHES);
    }

    @Test
    public void aDownloadThatEndsAfterTheUserLeftOnlyMarksItsNotification() {
        frequencies.getChildAt(0).performClick();
        home.findViewById(R.id.download).performClick();
        // The user leaves before the download ends. The notification must still reach "Download
        // completed", with no crash and no success text on screen.
        home.onBackPressed();
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        Phone.settle(() -> FeeReceiptTest.shownText(notifications).equals("Download completed"));
        // Lets the remaining work finish before the checks.
        Phone.settle(home);
        assertEquals(Arrays.asList(), Phone.CRASHES);
        assertFalse(Phone.screen(home).contains("Download Successfully..."));
    }

    @Test
    public void selectAllBeforeAnyFrequencyHasLoadedLoadsThemAgain() {
        // This school's class has no frequencies, so the grid stays empty.
        home = Phone.start("SVHSS", "2001", "5", 2);
        Phone.settle(() -> Phone.screen(home).contains("No frequency available"));
        CheckBox selectAll = home.findViewById(R.id.selectAll);
        selectAll.performClick();
        Phone.settle(home);
        // With no frequencies, select-all leaves its box clear and the no-frequency text stays.
        assertFalse(selectAll.isChecked());
        assertTrue(Phone.screen(home).contains("No frequency available"));
    }

    @Test
    public void thePickerSearchesExamsAndAChoiceReloadsTheFrequencies() {
        examName.performClick();
        Phone.settle(() -> !Phone.shownDialogs().isEmpty());
        Dialog picker = Phone.shownDialogs().get(0);
        RecyclerView exams = picker.findViewById(R.id.recyclerviewData);
        Phone.settle(() -> exams.getChildCount() == 3);
        // The expected text is the picker's title followed by the three exams in list order.
        assertEquals("Select Exam\nFirst Term Exam\nMid Term Exam\nAnnual Exam", Phone.screen(picker.getWindow().getDecorView()));

        picker.findViewById(R.id.imageViewSearch).performClick();
        EditText search = picker.findViewById(R.id.editTextSearch);
        // No exam name contains "zzz", so the list hides and the no-data text shows.
        search.setText("zzz");
        Phone.settle(() -> picker.findViewById(R.id.textViewNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, exams.getVisibility());
        // Matching ignores case, so "ANNUAL" leaves only Annual Exam.
        search.setText("ANNUAL");
        Phone.settle(() -> exams.getVisibility() == View.VISIBLE && exams.getChildCount() == 1);

        exams.getChildAt(0).performClick();
        // Choosing an exam closes the picker, reloads three frequencies and shows the new exam
        // name.
        Phone.settle(() -> !picker.isShowing() && frequencies.getChildCount() == 3);
        assertEquals("Exam Name : Annual Exam", examName.getText().toString().trim());
    }
}
