/*
 * Checks the exam marks screen, which Phone.start opens on page 1 for a given student and class,
 * after the @Before hook has called Phone.connect. open keeps the marks list in a field so that
 * the settle conditions can read it. Row counts in the expandable list are taken as the sign that
 * data has arrived: 8 rows in the activity view for student 1001 and 5 in the normal view. Each
 * row is then compared by its flattened screen text.
 */
package com.alsania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.fragment.app.FragmentActivity;

import com.alsania.view.fragments.FragmentExamMarksNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ExamMarksTest {

    /**
     * Reassigned by each open call, so it always refers to the list of the last activity opened.
     */
    private ExpandableListView marks;

    @Before
    public void connect() throws Exception {
        Phone.connect();
    }

    /**
     * The school is always SCMSS and the page is always 1; only the student and class vary.
     */
    private Activity open(String student, String classId) {
        Activity home = Phone.start("SCMSS", student, classId, 1);
        marks = home.findViewById(R.id.expandableListViewExamMarks);
        return home;
    }

    @Test
    public void marksAreGroupedByExamWithATotalWithoutAdditionalSubjects() {
        open("1001", "12");
        Phone.settle(() -> marks.getChildCount() == 8);
        assertEquals("First Term Exam", Phone.screen(marks.getChildAt(0)));
        // The first child of a group carries the column headings above its subject, while later
        // children such as row 3 do not.
        assertEquals("Subject\nGrade\nMarks\nEnglish\nA\n45/50", Phone.screen(marks.getChildAt(1)));
        // An absent mark shows as AB, with a dash in place of the grade.
        assertEquals("Science\n-\nAB/50", Phone.screen(marks.getChildAt(3)));
        // 45 + 38.5: the absent mark adds nothing and Drawing is an additional subject.
        assertEquals("Total\n83.5", Phone.screen(marks.getChildAt(5)));
        // Row 6 is the group's footer with the download link, which downloadSavesTheReportCard
        // clicks.
        assertEquals("Download Report Card", Phone.screen(marks.getChildAt(6)));
        assertEquals("Mid Term Exam", Phone.screen(marks.getChildAt(7)));
    }

    @Test
    public void withheldResultsShowTheSchoolsMessage() {
        Activity home = open("1002", "9");
        // For student 1002 in class 9, the school's message arrives as a dialog, and the
        // empty-state text is visible behind it.
        Phone.settle(() -> !Phone.shownDialogs().isEmpty());
        assertEquals(home.getString(R.string.app_name) + "\nResults will be published after the fee is paid\nOK",
                Phone.screen(Phone.shownDialogs().get(0).getWindow().getDecorView()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.textViewNoExamMarks).getVisibility());
    }

    @Test
    public void theViewToggleReloadsWithTheOtherStatus() {
        Activity home = open("1001", "12");
        Phone.settle(() -> marks.getChildCount() == 8);
        // clickMenuItem goes through the activity's options menu, the same path a tap takes;
        // switching back later must restore the 8 rows, so the reload works in both directions.
        shadowOf(home).clickMenuItem(R.id.normal_view);
        Phone.settle(() -> marks.getChildCount() == 5);
        assertEquals("Co-curricular Activities", Phone.screen(marks.getChildAt(0)));
        assertEquals("Total\n33.0", Phone.screen(marks.getChildAt(3)));

        shadowOf(home).clickMenuItem(R.id.activity_view);
        Phone.settle(() -> marks.getChildCount() == 8);
        assertEquals("First Term Exam", Phone.screen(marks.getChildAt(0)));
    }

    @Test
    public void aFailedReportCardDownloadShowsTheFailedNotificationAndClosesTheSpinner() {
        Activity home = open("1001", "12");
        Phone.settle(() -> marks.getChildCount() == 8);
        // The fragment is fetched from the container so that its onItemClick can be given a URL
        // directly, one this test expects to fail.
        FragmentExamMarksNew fragment = (FragmentExamMarksNew) ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.container);
        fragment.onItemClick("https://test.reports.example/Reports/CCE/DownloadReportcard/Default.aspx?SchoolCode=SCMSS"
                + "&Studentid=1001&Groupid=G99&AcYear=2025-2026", "Final Exam_ReportCard");
        // The condition needs both the failure toast and no dialog still showing, which means the
        // progress spinner was dismissed.
        Phone.settle(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()) && Phone.shownDialogs().isEmpty());
        // FeeReceiptTest.shownText returns the text of the first posted notification.
        assertEquals("Download failed", FeeReceiptTest.shownText((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)));
    }

    @Test
    public void downloadSavesTheReportCard() throws Exception {
        open("1001", "12");
        Phone.settle(() -> marks.getChildCount() == 8);
        marks.getChildAt(6).findViewById(R.id.lyt_download_report_card).performClick();
        // The expected file name is the exam title with spaces replaced by underscores, followed
        // by _ReportCard.pdf.
        Phone.settle(() -> Phone.screen(marks.getRootView()).contains("Download Successfully..."));
        // ISO-8859-1 maps every byte to one char, so PDF text can be searched as a string; the
        // backslashed parentheses are PDF string escapes.
        String pdf = new String(Phone.download("First_Term_Exam_ReportCard.pdf"), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.contains("(Report Card: First Term Exam)"));
        assertTrue(pdf.contains("(Student: Asha Raj \\(1001\\), Class VII A)"));
        assertTrue(pdf.contains("(Mathematics: 38.5/50 grade B)"));
    }
}
