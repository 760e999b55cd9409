package com.alsania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AdmitCardTest {

    private Activity home;
    private GridView frequencies;
    private TextView examName;

    @Before
    public void openAdmitCard() throws Exception {
        Phone.connect();
        home = Phone.start("SCMSS", "1001", "12", 2);
        frequencies = home.findViewById(R.id.gridView);
        examName = home.findViewById(R.id.tv_exam_name);
        Phone.settle(() -> frequencies.getChildCount() == 3);
    }

    @Test
    public void theLastActiveExamIsChosenAndAFrequencyDownloadsItsAdmitCard() throws Exception {
        assertEquals("Exam Name : Mid Term Exam", examName.getText().toString().trim());
        assertEquals("Term 1\nTerm 2\nTerm 3", Phone.screen(frequencies));

        frequencies.getChildAt(1).performClick();
        home.findViewById(R.id.download).performClick();
        Phone.settle(() -> Phone.screen(home).contains("Download Successfully..."));
        String pdf = new String(Phone.download("AdmitCard.pdf"), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.contains("(Admit Card: Mid Term Exam)"));
        assertTrue(pdf.contains("(Frequency: Term 2)"));
    }

    @Test
    public void downloadWantsAFrequencyAndSelectAllChoosesEach() throws Exception {
        home.findViewById(R.id.download).performClick();
        assertEquals("Select the Frequency....", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.selectAll).performClick();
        home.findViewById(R.id.download).performClick();
        Phone.settle(() -> Phone.screen(home).contains("Download Successfully..."));
        assertTrue(new String(Phone.download("AdmitCard.pdf"), StandardCharsets.ISO_8859_1).contains("(Frequency: Term 1, Term 2, Term 3)"));
    }

    @Test
    public void thePickerSearchesExamsAndAChoiceReloadsTheFrequencies() {
        examName.performClick();
        Phone.settle(() -> !Phone.shownDialogs().isEmpty());
        Dialog picker = Phone.shownDialogs().get(0);
        RecyclerView exams = picker.findViewById(R.id.recyclerviewData);
        Phone.settle(() -> exams.getChildCount() == 3);
        assertEquals("Select Exam\nFirst Term Exam\nMid Term Exam\nAnnual Exam", Phone.screen(picker.getWindow().getDecorView()));

        picker.findViewById(R.id.imageViewSearch).performClick();
        EditText search = picker.findViewById(R.id.editTextSearch);
        search.setText("zzz");
        Phone.settle(() -> picker.findViewById(R.id.textViewNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, exams.getVisibility());
        search.setText("ANNUAL");
        Phone.settle(() -> exams.getVisibility() == View.VISIBLE && exams.getChildCount() == 1);

        exams.getChildAt(0).performClick();
        Phone.settle(() -> !picker.isShowing() && frequencies.getChildCount() == 3);
        assertEquals("Exam Name : Annual Exam", examName.getText().toString().trim());
    }
}
