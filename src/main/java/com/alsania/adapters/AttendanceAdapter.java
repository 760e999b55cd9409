/*
 * Shows one attendance screen as a single scrolling list that mixes section header strings, leave
 * records and late-coming records. getItemViewType picks a view type from each item's runtime
 * class, and onCreateViewHolder inflates the matching row layout for that type. onBindViewHolder
 * then fills the row by checking the holder's class and casting the item at the same position. For
 * late comings, the shown duration is computed by parsing the stored date together with the start
 * and end times.
 */
package com.alsania.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsania.R;
import com.alsania.models.LateComing;
import com.alsania.models.Leave;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * RecyclerView adapter showing attendance headers, leave entries and late comings.
 */

public class AttendanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds items of three runtime classes: String for headers, Leave and LateComing; any other
     * class falls through every branch below.
     */
    private final List<Object> attendanceList;

    /**
     * These values pass from getItemViewType to onCreateViewHolder, so each must stay distinct.
     */
    public static final int VIEW_HEADER = 1;
    public static final int VIEW_LEAVE = 2;
    public static final int VIEW_LATE = 3;


    /**
     * Keeps the caller's list reference, not a copy, so later changes to that list show up on the
     * next bind.
     */
    public AttendanceAdapter(List<Object> attendanceList) {
        this.attendanceList = attendanceList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attendance_header, parent, false);
            return new ViewHolderHeader(view);
        }
        else if (viewType == VIEW_LEAVE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attendance, parent, false);
            return new ViewHolderLeave(view);
        }
        else if (viewType == VIEW_LATE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_late, parent, false);
            return new ViewHolderLate(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast here holds only because getItemViewType chose this holder's type from the
        // class of the item at the same position.
        if (holder instanceof ViewHolderHeader) {
            String string = (String) attendanceList.get(position);
            ((ViewHolderHeader) holder).textViewHeader.setText(string);
        }
        else if (holder instanceof ViewHolderLeave) {
            Leave leave = (Leave) attendanceList.get(position);
            ((ViewHolderLeave) holder).textViewFromDate.setText(leave.getDateFrom());
            ((ViewHolderLeave) holder).textViewToDate.setText(leave.getDateTo());
            ((ViewHolderLeave) holder).textViewReason.setText(leave.getReason());
            // The session value "0.5" is shown as Half Day and "1" as Full Day; any other value,
            // such as "2", is shown as it stands.
            String string = leave.getLeaveSession();
            if(string.equalsIgnoreCase("0.5")) {
                ((ViewHolderLeave) holder).textViewSession.setText("Half Day");
            }
            else if(string.equalsIgnoreCase("1")) {
                ((ViewHolderLeave) holder).textViewSession.setText("Full Day");
            }
            else {
                ((ViewHolderLeave) holder).textViewSession.setText(string);
            }
        }
        else if (holder instanceof ViewHolderLate){
            LateComing lateComing = (LateComing) attendanceList.get(position);
            ((ViewHolderLate) holder).textViewDate.setText(lateComing.getDate());
            ((ViewHolderLate) holder).textViewReason.setText(lateComing.getReason());

            // The 12-hour pattern needs each time to carry an AM/PM marker, as in "09:00 AM", and
            // the marker text is parsed in the device locale; prefixing the shared date puts both
            // times on the same day.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.getDefault());
            try {
                Date timeFrom = simpleDateFormat.parse(lateComing.getDate() + " " + lateComing.getTimeFrom());
                Date timeTo = simpleDateFormat.parse(lateComing.getDate() + " " + lateComing.getTimeTo());
                // The millisecond difference becomes whole seconds; an end time before the start
                // gives a negative count.
                long seconds = (timeTo.getTime() - timeFrom.getTime()) / 1000;
                // Example: 09:00 AM to 10:25 AM gives 5100 s, so totalMinutes is 85 and the row
                // shows "1 hour 25 mins".
                long totalMinutes = seconds / 60;
                // Durations under an hour get a leading zero only for 1 to 9 minutes, so 7 shows
                // "07 mins" while 0 or a negative count shows unpadded.
                if(totalMinutes < 60) {
                    if(totalMinutes > 0 && totalMinutes < 10) {
                        ((ViewHolderLate) holder).textViewTime.setText("0" + totalMinutes + " mins");
                    }
                    else {
                        ((ViewHolderLate) holder).textViewTime.setText(totalMinutes + " mins");
                    }
                }
                else {
                    // The total splits into whole hours and leftover minutes, so 125 minutes gives
                    // hour 2, minute 5 and the text "2 hours 05 mins".
                    int minute = (int) (totalMinutes%60);
                    int hour = (int) (totalMinutes/60);
                    // Exact hours drop the minutes part, with "hour" for 1 and "hours" above that,
                    // so 120 minutes shows "2 hours".
                    if(minute == 0) {
                        if(hour == 1) {
                            ((ViewHolderLate) holder).textViewTime.setText(hour + " hour");
                        }
                        else if(hour > 1) {
                            ((ViewHolderLate) holder).textViewTime.setText(hour + " hours");
                        }
                    }
                    else if(minute > 0){
                        if(hour == 1) {
                            if (minute > 0 && minute < 10) {
                                ((ViewHolderLate) holder).textViewTime.setText(hour + " hour 0" + minute + " mins");
                            } else {
                                ((ViewHolderLate) holder).textViewTime.setText(hour + " hour " + minute + " mins");
                            }
                        }
                        else if(hour > 1) {
                            if (minute > 0 && minute < 10) {
                                ((ViewHolderLate) holder).textViewTime.setText(hour + " hours 0" + minute + " mins");
                            } else {
                                ((ViewHolderLate) holder).textViewTime.setText(hour + " hours " + minute + " mins");
                            }
                        }
                    }
                }

            } catch (ParseException e) {
                // When either time fails to parse, the time view is cleared for this row.
                ((ViewHolderLate) holder).textViewTime.setText("");
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public int getItemViewType(int position) {
        // The first matching class wins, so the order of these checks decides the type of each
        // item.
        if(attendanceList.get(position) instanceof String){
            return VIEW_HEADER;
        }
        else if(attendanceList.get(position) instanceof Leave){
            return VIEW_LEAVE;
        }
        else if(attendanceList.get(position) instanceof LateComing){
            return VIEW_LATE;
        }
        // Items of any other class get the base adapter's default type.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return attendanceList.size();
    }

    /**
     * Looks up the four leave text views once per inflated row so each rebind only sets their
     * text.
     */
    public class ViewHolderLeave extends RecyclerView.ViewHolder {
        TextView textViewFromDate;
        TextView textViewToDate;
        TextView textViewReason;
        TextView textViewSession;

        public ViewHolderLeave(View view) {
            super(view);
            // These ids receive, in order, the from-date, to-date, reason and session text.
            textViewFromDate = view.findViewById(R.id.lbl_sub);
            textViewToDate = view.findViewById(R.id.lbl_collen);
            textViewReason = view.findViewById(R.id.lbl_task);
            textViewSession = view.findViewById(R.id.lbl_session);
        }
    }

    public class ViewHolderHeader extends RecyclerView.ViewHolder {
        TextView textViewHeader;

        public ViewHolderHeader(View view) {
            super(view);
            textViewHeader = view.findViewById(R.id.textViewHeader);
        }
    }

    /**
     * Caches the late-coming row's date, duration and reason views; the duration view is the one
     * cleared when parsing fails.
     */
    public class ViewHolderLate extends RecyclerView.ViewHolder {
        TextView textViewDate;
        TextView textViewTime;
        TextView textViewReason;

        public ViewHolderLate(View view) {
            super(view);
            textViewDate = view.findViewById(R.id.lbl_sub_two);
            textViewTime = view.findViewById(R.id.lbl_collen_two);
            textViewReason = view.findViewById(R.id.lbl_task_two);
        }
    }
}
