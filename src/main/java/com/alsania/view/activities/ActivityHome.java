/*
 * onCreate inflates the dashboard into its slot, lists MODULES in a grid, and registers for item
 * clicks and back stack changes. Opening a module replaces the container's fragment in a
 * transaction added to the back stack under the module's name. onBackStackChanged shows the
 * dashboard only when that stack is empty.
 */
package com.alsania.view.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alsania.R;
import com.alsania.databinding.FragmentDashboardBinding;
import com.alsania.view.fragments.FragmentAdmitCard;
import com.alsania.view.fragments.FragmentExamMarksNew;
import com.alsania.view.fragments.FragmentFeeReceipt;

/**
 * The home screen: the dashboard lists the module screens, and a tap, or the page key ("key") that
 * it is started with, opens one on the back stack. A module's back arrow pops it and the dashboard
 * shows again.
 */
public class ActivityHome extends AppCompatActivity implements AdapterView.OnItemClickListener, FragmentManager.OnBackStackChangedListener {

    /**
     * These fields are static, so other code can reach the toolbar and header; each onCreate
     * points them at the newest activity's views.
     */
    public static Toolbar mToolbar;
    public static TextView mHeader;

    /**
     * The module screens in the order the dashboard lists them. A page key is a module's place here.
     */
    public static final String[] MODULES = {"Fee Receipt", "All Year Exam Results", "Admit Card"};
    public static final int PAGE_DASHBOARD = -1;

    private FragmentDashboardBinding mDashboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mToolbar = findViewById(R.id.toolbar);
        mHeader = findViewById(R.id.textViewHeader);
        setSupportActionBar(mToolbar);
        // The toolbar's own title is hidden, and mHeader carries the title text instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mDashboard = FragmentDashboardBinding.inflate(getLayoutInflater(), findViewById(R.id.dashboard), true);
        mDashboard.gridView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, MODULES));
        mDashboard.gridView.setOnItemClickListener(this);
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        // The listener fires only on later changes, so it is called once here to set the starting
        // state, including after a recreation that restored a module.
        onBackStackChanged();

        int page = getIntent().getIntExtra("key", PAGE_DASHBOARD);
        // This is skipped on recreation, where the fragment manager restores the back stack, so
        // the module is not opened twice. The default key of -1, or any key of 3 or more, leaves
        // the dashboard showing.
        if (savedInstanceState == null && page >= 0 && page < MODULES.length) {
            openModule(page);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openModule(position);
    }

    private void openModule(int page) {
        Fragment fragment;
        // Any page other than 0 or 1 opens the admit card, so callers must keep the page in range,
        // as onCreate does.
        if (page == 0) {
            fragment = new FragmentFeeReceipt();
        } else if (page == 1) {
            fragment = new FragmentExamMarksNew();
        } else {
            fragment = new FragmentAdmitCard();
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(MODULES[page])
                .commit();
    }

    @Override
    public void onBackStackChanged() {
        boolean home = getSupportFragmentManager().getBackStackEntryCount() == 0;
        mDashboard.getRoot().setVisibility(home ? View.VISIBLE : View.GONE);
        if (home) {
            mHeader.setText(R.string.app_name);
            // Only the dashboard case resets the header and icon; while a module shows, they are
            // left as they are.
            mToolbar.setNavigationIcon(null);
        }
    }
}
