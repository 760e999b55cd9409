/*
 * Check state lives in mSelectedIds, keyed by frequency id, not in the cell views, because the
 * grid reuses cells. getView restores each box from the set, and a click updates the set. A click
 * and selectAll both end in reportSelection, which rebuilds the id string in list order, so click
 * order does not matter: with ids 1, 2 and 3, checking 3 then 1 reports "1,3".
 */
package com.alsania.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.alsania.R;
import com.alsania.listeners.SelectionListener;
import com.alsania.models.AllFrequency;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The frequencies of the admit card screen, one check box a cell. Each change reports the checked
 * frequency ids, comma-separated in list order ("" for none), through onClassSelected.
 */
public class FrequencyAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<AllFrequency> mFrequencyList;
    private final SelectionListener mListener;
    /**
     * A HashSet has no order, which is why reportSelection walks the list rather than the set.
     */
    private final Set<String> mSelectedIds = new HashSet<>();

    public FrequencyAdapter(Context context, ArrayList<AllFrequency> frequencyList, SelectionListener listener) {
        mContext = context;
        mFrequencyList = frequencyList;
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mFrequencyList.size();
    }

    @Override
    public AllFrequency getItem(int position) {
        return mFrequencyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires item_frequency's root view to be a CheckBox.
        CheckBox checkBox = (CheckBox) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_frequency, parent, false));
        String frequencyId = getItem(position).getFrequencyId();
        checkBox.setText(getItem(position).getFrequencyName());
        // A recycled cell may still show another row's check, so its state is reset from the set
        // on every bind.
        checkBox.setChecked(mSelectedIds.contains(frequencyId));
        checkBox.setOnClickListener(v -> {
            // A CheckBox has already toggled when its click listener runs, so isChecked gives the
            // new state.
            if (checkBox.isChecked()) {
                mSelectedIds.add(frequencyId);
            } else {
                mSelectedIds.remove(frequencyId);
            }
            reportSelection();
        });
        return checkBox;
    }

    /**
     * This only adds ids; nothing here clears them. notifyDataSetChanged redraws the visible boxes
     * as checked.
     */
    public void selectAll() {
        for (AllFrequency frequency : mFrequencyList) {
            mSelectedIds.add(frequency.getFrequencyId());
        }
        notifyDataSetChanged();
        reportSelection();
    }

    private void reportSelection() {
        List<String> ids = new ArrayList<>();
        for (AllFrequency frequency : mFrequencyList) {
            if (mSelectedIds.contains(frequency.getFrequencyId())) {
                ids.add(frequency.getFrequencyId());
            }
        }
        mListener.onClassSelected(TextUtils.join(",", ids));
    }
}
