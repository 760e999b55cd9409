/*
 * Drives adapters, one activity and the generated view bindings against a plain AppCompatActivity
 * that is built fresh before each test. Each list is set as the host's content view, and recycler
 * settles until a RecyclerView has one child for each adapter item. Text from Phone.screen is
 * compared whole, so the order of labels and the line breaks both count. Only the notification
 * test calls Phone.connect. It sets the AppUtils globals first and checks the recorded read status
 * through ask.
 */
package com.alsania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.adapters.AcademicYearFeeInfoAtomAdapter;
import com.alsania.adapters.AttendanceAdapter;
import com.alsania.adapters.MessageAdapterHoly;
import com.alsania.adapters.NotificationAdapterHoly;
import com.alsania.apputil.AppUtils;
import com.alsania.models.AcademicYearFeeInfo;
import com.alsania.models.LateComing;
import com.alsania.models.Leave;
import com.alsania.models.MessagesWithLimitBean;
import com.alsania.view.activities.ActivityViewFullMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The public lists and dialogs, driven as a caller would: a host activity and model lists. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * This is a bare AppCompatActivity, so every screen tested here gets its views from the
     * adapter, dialog or binding under test.
     */
    private Activity host;

    @Before
    public void host() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * The settle condition is a child count equal to the item count, so every item is bound before
     * the caller reads rows by index.
     */
    private RecyclerView recycler(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        Phone.settle(() -> list.getChildCount() == adapter.getItemCount());
        return list;
    }

    @Test
    public void installmentsAreCheckedInOrderAndPendingOnesShowTheLabel() {
        List<AcademicYearFeeInfo> installments = Arrays.asList(
                new AcademicYearFeeInfo("F1", "Term 1", "5000", "5000", "0", "0", "0"),
                new AcademicYearFeeInfo("F2", "Term 2", "5000", "1000", "500", "0", "3500"),
                new AcademicYearFeeInfo("F3", "Term 3", "5000", "0", "0", "0", "5000"),
                new AcademicYearFeeInfo("F4", "Term 4", "5000", "0", "0", "0", "5000"));
        // Pending entries are matched to installments: F4, the fourth row, gets the pending label
        // and no checkbox, while F9 is not among the installments at all.
        List<AcademicYearFeeInfo> pending = Arrays.asList(new AcademicYearFeeInfo("F9"), new AcademicYearFeeInfo("F4"));
        AcademicYearFeeInfoAtomAdapter adapter = new AcademicYearFeeInfoAtomAdapter(host, 0, installments, pending, "1", 1);
        ListView list = new ListView(host);
        list.setAdapter(adapter);
        host.setContentView(list);
        Phone.settle(() -> list.getChildCount() == 4);

        assertEquals("Term 2\n5000\n1000\n500\n3500", Phone.screen(list.getChildAt(1)));
        // Term 1, whose last value is 0, shows no checkbox.
        assertFalse(list.getChildAt(0).findViewById(R.id.checkbox).isShown());
        assertTrue(list.getChildAt(3).findViewById(R.id.tv_pending_status).isShown());
        assertFalse(list.getChildAt(3).findViewById(R.id.checkbox).isShown());

        CheckBox second = list.getChildAt(1).findViewById(R.id.checkbox);
        CheckBox third = list.getChildAt(2).findViewById(R.id.checkbox);
        // Term 3 can't be checked while Term 2 is unchecked, so this first tap on it is undone.
        third.performClick();
        assertFalse(third.isChecked());
        second.performClick();
        third.performClick();
        // After both taps, selectedDataList holds Term 2 and then Term 3.
        assertEquals(Arrays.asList(installments.get(1), installments.get(2)), adapter.selectedDataList);
        // Unchecking Term 2 while Term 3 is still checked is refused, so it stays checked.
        // Unchecking Term 3, the last one checked, is then allowed and leaves only Term 2.
        second.performClick();
        assertTrue(second.isChecked());
        third.performClick();
        assertEquals(Arrays.asList(installments.get(1)), adapter.selectedDataList);
    }

    @Test
    public void attendanceShowsHeadersLeavesAndLateComings() {
        // Plain strings act as section headers, and each Leave or LateComing becomes a row under
        // the header before it.
        RecyclerView list = recycler(new AttendanceAdapter(Arrays.asList("Leaves",
                new Leave("2025-07-01", "2025-07-01", "Fever", "0.5"),
                new Leave("2025-08-04", "2025-08-05", "Family function", "1"),
                "Late comings",
                new LateComing("2025-07-10", "Bus late", "09:00 AM", "09:07 AM"),
                new LateComing("2025-07-11", "Rain", "09:00 AM", "10:25 AM"),
                new LateComing("2025-07-12", "Doctor", "08:00 AM", "10:00 AM"))));
        // 0.5 days reads Half Day and 1 reads Full Day. Lateness is arrival minus expected time:
        // 09:07 − 09:00 = 07 mins, 10:25 − 09:00 = 1 hour 25 mins, 10:00 − 08:00 = 2 hours.
        assertEquals("Leaves\n2025-07-01\nto\n2025-07-01\nHalf Day\nReason:\nFever\n"
                + "2025-08-04\nto\n2025-08-05\nFull Day\nReason:\nFamily function\nLate comings\n"
                + "2025-07-10\n07 mins\nBus late\n2025-07-11\n1 hour 25 mins\nRain\n2025-07-12\n2 hours\nDoctor", Phone.screen(list));
    }

    @Test
    public void messagesShowTheirAgeAndIconFilterAndOpenInADialog() {
        // A time 2 hours and 1 minute back, in the default locale, is split at index 10 into the
        // date and the hh:mm a time. The extra minute keeps the age at two hours when the row is
        // bound.
        String twoHoursAgo = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() - 2 * 3600_000L - 60_000L));
        // The trailing null is the loading row, which binds as a ProgressBar, as the check below
        // expects.
        List<MessagesWithLimitBean> messages = new ArrayList<>(Arrays.asList(
                new MessagesWithLimitBean("BirthdayWishes", "Happy birthday Asha!", twoHoursAgo.substring(0, 10), twoHoursAgo.substring(11), "S1", "2025-2026", "1"),
                new MessagesWithLimitBean("Announcement Parents", "Fees: see https://school.example/fees", "2025-06-01", "10:30 AM", "S2", "2025-2026", "1"),
                null));
        MessageAdapterHoly adapter = new MessageAdapterHoly(host, messages);
        RecyclerView list = recycler(adapter);
        assertEquals("BirthdayWishes\nHappy birthday Asha!\n2 hours ago", Phone.screen(list.getChildAt(0)));
        // getCreatedFromResId shows which drawable the icon was loaded from: the birthday image
        // for BirthdayWishes and the announcement icon for Announcement Parents.
        assertEquals(R.drawable.img_birth_day, shadowOf(list.getChildAt(0).findViewById(R.id.img_message).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ic_new_annocement, shadowOf(list.getChildAt(1).findViewById(R.id.img_message).getBackground()).getCreatedFromResId());
        assertTrue(list.getChildAt(2) instanceof ProgressBar);

        // A search while the next page is still loading leaves out the loading row.
        adapter.getFilter().filter("FEES");
        // FEES matches only the announcement's message text, ignoring case, so a single row
        // remains.
        Phone.settle(() -> adapter.getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("Announcement Parents", Phone.screen(list).split("\n")[0]);
        // An empty query restores all three entries, the loading row included.
        adapter.getFilter().filter("");
        Phone.settle(() -> adapter.getItemCount() == 3 && list.getChildCount() == 3);

        // Row 1 is the announcement, and tapping it shows the message dialog.
        list.getChildAt(1).performClick();
        Dialog dialog = Phone.shownDialogs().get(0);
        TextView text = dialog.findViewById(R.id.txtMessage);
        assertEquals("Message\n2025-06-01\n10:30 AM\nFees: see https://school.example/fees\nOK", Phone.screen(dialog.getWindow().getDecorView()));
        // The link in the message text is turned into a URLSpan, so it can be tapped.
        assertEquals("https://school.example/fees", ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class)[0].getURL());
        // The dialog text uses the Dosis-Book font from the assets.
        assertEquals("font/Dosis-Book.ttf", shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void aTappedNotificationLosesItsBadgeShowsItsDialogAndIsReportedRead() throws Exception {
        Phone.connect();
        // These are set before the tap; the read status the server records is then looked up with
        // the same school and student.
        AppUtils.G_SCHOOLCODE = "SCMSS";
        AppUtils.G_USERID = "1001";
        NotificationAdapterHoly adapter = new NotificationAdapterHoly(host, new ArrayList<>(Arrays.asList(
                new MessagesWithLimitBean("Absentees", "Asha was absent today", "2025-03-14", "11:00 AM", "S7", "2025-2026", "0"),
                new MessagesWithLimitBean("Announcement Parents", "School reopens on Monday", "2025-06-01", "09:00 AM", "S8", "2025-2026", "1"),
                null)));
        RecyclerView list = recycler(adapter);
        View first = list.getChildAt(0);
        // Only the entry created with last value "0" shows the new badge; the entry with "1" does
        // not.
        assertTrue(first.findViewById(R.id.img_new).isShown());
        assertFalse(list.getChildAt(1).findViewById(R.id.img_new).isShown());

        // The badge is checked right after the tap, with no settle, so it must hide at once,
        // before any server reply.
        first.performClick();
        assertFalse(first.findViewById(R.id.img_new).isShown());
        assertEquals("Notification\n2025-03-14\n11:00 AM\nAsha was absent today\nOK",
                Phone.screen(Phone.shownDialogs().get(0).getWindow().getDecorView()));
        // The server's records are polled through ask until SentId S7 appears with Status 1 and an
        // empty NotificationId.
        Phone.settle(() -> ask("getNotificationStatus?SchoolCode=SCMSS&Studentid=1001")
                .contains("{\"NotificationId\":\"\",\"Status\":\"1\",\"AYear\":\"2025-2026\",\"SentId\":\"S7\"}"));

        // ABSENT matches the Absentees entry, ignoring case, and filters out the announcement.
        adapter.getFilter().filter("ABSENT");
        Phone.settle(() -> adapter.getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("Absentees", Phone.screen(list).split("\n")[0]);
    }

    @Test
    public void theFullMessageScreenShowsTheMessageItIsStartedWith() {
        Intent intent = new Intent(host, ActivityViewFullMessage.class).putExtra("Message",
                new MessagesWithLimitBean("Announcement Parents", "<b>Sports day</b> on Friday", "2025-11-20", "08:15 AM", "S9", "2025-2026", "1"));
        Activity screen = Robolectric.buildActivity(ActivityViewFullMessage.class, intent).setup().get();
        // The message body's HTML is rendered, so the bold tags do not appear in the screen text.
        assertEquals("Announcement Parents\n2025-11-20\n08:15 AM\nSports day on Friday", Phone.screen(screen.findViewById(android.R.id.content)));
    }

    @Test
    public void everyBindingInflatesItsLayoutWithEachViewItNames() throws Exception {
        // Each name becomes a generated class under com.alsania.databinding by adding the Binding
        // suffix.
        String[] bindings = {"ActionView", "ActivityLogin", "ActivityMobileNumberOtp", "DialogAlertAppupdate", "FragmentChildInfo",
                "FragmentDashboard", "ItemAttendance", "ItemHomework", "ItemNotificationData", "MessageDialog", "NotificaitonDialog"};
        for (String name : bindings) {
            Class<?> binding = Class.forName("com.alsania.databinding." + name + "Binding");
            // The static inflate(LayoutInflater, ViewGroup, boolean) is called by reflection with
            // attachToParent false, so the layout is built but not added to the host.
            Object bound = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, host.getLayoutInflater(), host.findViewById(android.R.id.content), false);
            // A binding's public fields are the views its layout names by id, so a null field
            // means the inflated layout lacks a view the binding expects.
            for (Field view : binding.getFields()) {
                assertNotNull(name + "." + view.getName(), view.get(bound));
            }
        }
    }

    /**
     * Rethrows the IOException as an AssertionError so that ask can be called inside a lambda
     * without a checked exception.
     */
    private static String ask(String call) {
        try {
            return Phone.ask(call);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
