/*
 * The adapter keeps two lists. mExamList is the full set given at construction. mFilteredList
 * holds the rows on screen and starts as that same list object. Binding and the item count read
 * only mFilteredList. The Filter from getFilter scans the full list on Android's filtering worker
 * thread. publishResults then runs on the main thread: it swaps in the matches, redraws, and sets
 * the visibility of the list and the no-data text.
 */
package com.alsania.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsania.R;
import com.alsania.listeners.OnItemValueListener;
import com.alsania.models.Exam;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists exam names for the exam picker. The search filters them by name; with no match the list
 * hides and the no-data text shows. A tap reports the exam's id.
 */
public class ExamNameAdapter extends RecyclerView.Adapter<ExamNameAdapter.ViewHolder> implements Filterable {

    /**
     * This list is never replaced, so every search starts from all exams and a wider query can
     * bring rows back.
     */
    private final List<Exam> mExamList;
    private List<Exam> mFilteredList;
    private final OnItemValueListener mListener;
    private final RecyclerView mRecyclerView;
    private final TextView mTextViewNoData;

    public ExamNameAdapter(List<Exam> examList, OnItemValueListener listener, RecyclerView recyclerView, TextView textViewNoData) {
        mExamList = examList;
        mFilteredList = examList;
        mListener = listener;
        mRecyclerView = recyclerView;
        mTextViewNoData = textViewNoData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_name, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Exam exam = mFilteredList.get(position);
        holder.textViewExamName.setText(exam.getExamName());
        // The lambda holds this bind's exam, and each rebind of a recycled row sets a new one, so
        // a tap reports the exam now shown there.
        holder.itemView.setOnClickListener(v -> mListener.onItemValueClick(exam.getExamId()));
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<Exam> found = new ArrayList<>();
                // This is a case-insensitive substring match: "ANNUAL" becomes "annual" and
                // matches "Annual Exam". A null constraint is treated like an empty query, which
                // matches every exam.
                String query = constraint == null ? "" : constraint.toString().toLowerCase();
                for (Exam exam : mExamList) {
                    if (exam.getExamName().toLowerCase().contains(query)) {
                        found.add(exam);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The value is always a fresh ArrayList from performFiltering, so the full list is
                // never altered.
                mFilteredList = (List<Exam>) results.values;
                notifyDataSetChanged();
                // Before the first filter runs, the adapter leaves both views as the layout set
                // them.
                mRecyclerView.setVisibility(mFilteredList.isEmpty() ? View.GONE : View.VISIBLE);
                mTextViewNoData.setVisibility(mFilteredList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        };
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textViewExamName;

        ViewHolder(View itemView) {
            super(itemView);
            textViewExamName = itemView.findViewById(R.id.textViewExamName);
        }
    }
}
