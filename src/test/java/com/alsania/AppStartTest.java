/*
 * Drives the app from launch to a dashboard module and back. The splash screen, run with the ids
 * stored by Phone.signIn, starts an intent, and ActivityHome is then built from that same intent.
 * A tap on the first grid cell puts FragmentFeeReceipt in the container and hides the dashboard,
 * and the toolbar's back arrow undoes both. The main looper is idled after each tap so that work
 * queued on the main thread, such as a fragment transaction, runs before the checks.
 */
package com.alsania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.view.activities.ActivityHome;
import com.alsania.view.activities.ActivitySplash;
import com.alsania.view.fragments.FragmentFeeReceipt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensDashboardAndATapOpensFeeReceipt() throws Exception {
        Phone.connect();
        Phone.signIn("SCMSS", "1001", "12");
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // Robolectric does not launch started activities, so the intent the splash screen asked
        // for is read back here, and its component shows where the launch leads.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityHome.class.getName(), next.getComponent().getClassName());

        // Building ActivityHome from next hands it any extras the splash put on the intent, as a
        // real launch would.
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class, next).setup().get();
        GridView grid = home.findViewById(R.id.grid_view);
        // Grid order matters here: position 0 is what performItemClick below taps, so these checks
        // fix which module that tap opens.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Fee Receipt", grid.getAdapter().getItem(0));
        assertEquals("All Year Exam Results", grid.getAdapter().getItem(1));
        assertEquals("Admit Card", grid.getAdapter().getItem(2));

        grid.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment module = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(module instanceof FragmentFeeReceipt);
        assertEquals("Fee Receipt", ((TextView) home.findViewById(R.id.textViewHeader)).getText().toString());
        // The dashboard is the first child of R.id.dashboard, and its visibility is what the back
        // arrow must restore.
        View dashboard = ((ViewGroup) home.findViewById(R.id.dashboard)).getChildAt(0);
        assertEquals(View.GONE, dashboard.getVisibility());

        RecyclerView receipts = home.findViewById(R.id.recyclerViewFeeReceipt);
        // Waits until the receipt list has rows, so the module has finished loading before it is
        // closed.
        Phone.settle(() -> receipts.getChildCount() > 0);

        // The module's back arrow returns to the dashboard and its header.
        for (int i = 0; i < ActivityHome.mToolbar.getChildCount(); i++) {
            // mToolbar and mHeader are static fields on ActivityHome, read without going through
            // the home instance; every ImageButton child is clicked.
            if (ActivityHome.mToolbar.getChildAt(i) instanceof ImageButton) {
                ActivityHome.mToolbar.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dashboard.getVisibility());
        assertEquals(home.getString(R.string.app_name), ActivityHome.mHeader.getText().toString());
    }
}
