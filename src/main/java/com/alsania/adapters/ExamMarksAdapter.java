/*
 * Feeds an expandable list in which each group is one exam and its children are the entries of
 * that exam's subject marks list. Every child row inflates the same layout and shows one of its
 * sections by position: the first child shows the title and subject sections, the second to last
 * the total, the last the report card download, and the rest the subject section. Tapping the
 * download section builds a report address from the global school code and user id plus the
 * group's exam id and academic year, then hands it to the listener with a file title. Group rows
 * turn an arrow to match their expanded state.
 */
package com.alsania.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.listeners.OnItemDownloadClickListener;
import com.alsania.models.ExamMarksGroup;
import com.alsania.models.NameValueBean;

import java.util.List;

/**
 * ExpandableListAdapter showing exam groups with their subject marks.
 */

public class ExamMarksAdapter extends BaseExpandableListAdapter {
    /**
     * Group positions index straight into this list, and child positions index into each group's
     * subject marks list.
     */
    private List<ExamMarksGroup> mExamMarksList;
    private LayoutInflater mLayoutInflater;
    /**
     * Assigned on each group view bind; getChildView declares a local of the same name, so its
     * click handler reads the child's own group and not this field.
     */
    private ExamMarksGroup group;
    /**
     * Duration in milliseconds of each arrow turn.
     */
    private static final int ARROW_ROTATION_DURATION = 150;

    /**
     * Only the three-argument constructor sets this; the download click calls it without a check.
     */
    private  OnItemDownloadClickListener listener;

    private Context mContext;

    /**
     * The activity serves as the context and supplies the inflater used for every row.
     */
    public ExamMarksAdapter(Activity activity, List<ExamMarksGroup> list, OnItemDownloadClickListener listener) {
        this.mExamMarksList = list;
        this.mLayoutInflater = activity.getLayoutInflater();
        this.mContext = activity;
        this.listener = listener;
    }

    public ExamMarksAdapter(Activity activity, List<ExamMarksGroup> list) {
        this.mExamMarksList = list;
        this.mLayoutInflater = activity.getLayoutInflater();
        this.mContext = activity;
    }

    @Override
    public int getGroupCount() {
        return this.mExamMarksList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.mExamMarksList.get(groupPosition).getSubjectMarks().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.mExamMarksList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.mExamMarksList.get(groupPosition).getSubjectMarks()
                .get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0, which goes with hasStableIds returning false.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only a new one is inflated, with no parent.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(
                    R.layout.item_exam_marks_parent, null);
        }
        group = (ExamMarksGroup) getGroup(groupPosition);
        ImageView item_arrow = convertView
                .findViewById(R.id.item_arrow);
        CheckedTextView examName = convertView
                .findViewById(R.id.textView1);
        examName.setText(group.getExamName());
        // The checked state mirrors expansion and then chooses whether the arrow opens or closes,
        // so a recycled row animates from its current angle.
        examName.setChecked(isExpanded);
        if (examName.isChecked()) {
            openArrow(item_arrow);
        } else {
            closeArrow(item_arrow);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(
                    R.layout.item_exam_marks_child, null);
        }
        NameValueBean bean = (NameValueBean) getChild(groupPosition, childPosition);
        ExamMarksGroup group = (ExamMarksGroup) getGroup(groupPosition);
        LinearLayout lyt_title = convertView.findViewById(R.id.lyt_title);
        LinearLayout lyt_total = convertView.findViewById(R.id.lyt_total);
        LinearLayout lyt_subject = convertView.findViewById(R.id.lyt_subject);
        LinearLayout lyt_download_report_card = convertView.findViewById(R.id.lyt_download_report_card);
        // For example, with five children, position 0 is the title and subject, positions 1 and 2
        // are subjects, 3 is the total and 4 is the download. With two children there is no total
        // row, because position 0 is taken by the first branch.
        if (childPosition == 0) {
            lyt_total.setVisibility(View.GONE);
            lyt_subject.setVisibility(View.VISIBLE);
            lyt_download_report_card.setVisibility(View.GONE);
            lyt_title.setVisibility(View.VISIBLE);
        } else if(childPosition == getChildrenCount(groupPosition)-2){
            lyt_subject.setVisibility(View.GONE);
            lyt_title.setVisibility(View.GONE);
            lyt_download_report_card.setVisibility(View.GONE);
            lyt_total.setVisibility(View.VISIBLE);
        } else if(childPosition == getChildrenCount(groupPosition)-1){
            lyt_total.setVisibility(View.GONE);
            lyt_subject.setVisibility(View.GONE);
            lyt_title.setVisibility(View.GONE);

            // For school codes in this set the last child shows none of the four sections.
            if (AppUtils.G_SCHOOLCODE.equals("ABECTKPS") ||
                    AppUtils.G_SCHOOLCODE.equals("DBSECOVAI") || AppUtils.G_SCHOOLCODE.equals("SSPDBPONDY") ||
                    AppUtils.G_SCHOOLCODE.equals("SSPDBEGMR") || AppUtils.G_SCHOOLCODE.equals("DBEMREXC") || AppUtils.G_SCHOOLCODE.equals("SSPDBEGMRPR")) {
                lyt_download_report_card.setVisibility(View.GONE);
            }
            else {
                lyt_download_report_card.setVisibility(View.VISIBLE);
            }
        } else {
            lyt_title.setVisibility(View.GONE);
            lyt_total.setVisibility(View.GONE);
            lyt_download_report_card.setVisibility(View.GONE);
            lyt_subject.setVisibility(View.VISIBLE);
        }
        TextView tv_subject = convertView
                .findViewById(R.id.tv_subject);
        TextView tv_grade = convertView.findViewById(R.id.tv_grade);
        TextView tv_marks = convertView.findViewById(R.id.tv_marks);
        TextView tvTotal = convertView.findViewById(R.id.tv_total);
        // All four texts are set on every row whatever section is visible, so marks read as value
        // over max grade, such as "45/50", and the total as the value alone.
        String maxGrade = bean.getMaxGrade();
        tv_subject.setText(bean.getTitle());
        tv_marks.setText(bean.getValue() + "/" + maxGrade);
        tvTotal.setText(bean.getValue());
        tv_grade.setText(bean.getGrade());

        // A new handler is attached on every bind, replacing the one a recycled row carried for an
        // earlier position.
        lyt_download_report_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mSource = "";
                // School codes in this set use the first report host; every other code uses the
                // second host with the same path and query.
                if (AppUtils.G_SCHOOLCODE.equals("SSPDBTPT") || AppUtils.G_SCHOOLCODE.equals("SSPDBVLR") ||
                        AppUtils.G_SCHOOLCODE.equals("SSPDBEX") || AppUtils.G_SCHOOLCODE.equals("INMDBPSREFU") ||
                        AppUtils.G_SCHOOLCODE.equals("INMSTGHSSREFU") || AppUtils.G_SCHOOLCODE.equals("INMDBPSMDV") ||
                        AppUtils.G_SCHOOLCODE.equals("INMDBHSSMDV") || AppUtils.G_SCHOOLCODE.equals("INMDBNPSENGB") ||
                        AppUtils.G_SCHOOLCODE.equals("DBPSVYSP") || AppUtils.G_SCHOOLCODE.equals("DBHSVYSP") ||
                        AppUtils.G_SCHOOLCODE.equals("DBNPSCUD") || AppUtils.G_SCHOOLCODE.equals("RCPSULDP") ||
                        AppUtils.G_SCHOOLCODE.equals("DBPSJTJ") || AppUtils.G_SCHOOLCODE.equals("DBHSSJTJ") ||
                        AppUtils.G_SCHOOLCODE.equals("SJHSSPVJ") || AppUtils.G_SCHOOLCODE.equals("STJPSPLR") ||
                        AppUtils.G_SCHOOLCODE.equals("DBPOLUR") || AppUtils.G_SCHOOLCODE.equals("DSGAHSLW") ||
                        AppUtils.G_SCHOOLCODE.equals("DBHSSSGT") || AppUtils.G_SCHOOLCODE.equals("DSESTPT") ||
                        AppUtils.G_SCHOOLCODE.equals("DSHSSTPT") || AppUtils.G_SCHOOLCODE.equals("DBMSVELR") ||
                        AppUtils.G_SCHOOLCODE.equals("DBHSSVLR") || AppUtils.G_SCHOOLCODE.equals("DBHSSGED") ||
                        AppUtils.G_SCHOOLCODE.equals("DBMHSENG") || AppUtils.G_SCHOOLCODE.equals("DBPANNURTM") ||
                        AppUtils.G_SCHOOLCODE.equals("DBADM") || AppUtils.G_SCHOOLCODE.equals("INMDSMSCBW") ||
            	        AppUtils.G_SCHOOLCODE.equals("SSPDBPNR") || AppUtils.G_SCHOOLCODE.equals("DBNEDUNGADU") ||
            	        AppUtils.G_SCHOOLCODE.equals("SSPDBAVM") || AppUtils.G_SCHOOLCODE.equals("DBTLVD") ||
                        AppUtils.G_SCHOOLCODE.equals("DSMHSSSAN") || AppUtils.G_SCHOOLCODE.equals("STBEDESCBSE") ||
                        AppUtils.G_SCHOOLCODE.equals("SBAIHSS") || AppUtils.G_SCHOOLCODE.equals("STMARYSCHN") ||
                        AppUtils.G_SCHOOLCODE.equals("DBMHSSRED") || AppUtils.G_SCHOOLCODE.equals("SSPDBPONDY")) {
                    // Query values come from the global school code and user id and from this
                    // group's exam id and academic year.
                    mSource = "https://portal.reports.example/Reports/CCE/DownloadReportcard/Default.aspx?SchoolCode=" + AppUtils.G_SCHOOLCODE + "&Studentid=" + AppUtils.G_USERID +
                            "&Groupid=" + group.getExamId() + "&AcYear=" + group.getAcYear();
                }
                else {
                    mSource = "https://test.reports.example/Reports/CCE/DownloadReportcard/Default.aspx?SchoolCode=" + AppUtils.G_SCHOOLCODE + "&Studentid=" + AppUtils.G_USERID +
                            "&Groupid=" + group.getExamId() + "&AcYear=" + group.getAcYear();
                }
                // The title becomes, for example, "Term 1_ReportCard" for an exam named "Term 1".
                String mTitle = group.getExamName() + "_ReportCard";
                listener.onItemClick(mSource, mTitle);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so taps act only through the download section's own click
        // handler.
        return false;
    }

    /**
     * Turns the arrow to 90 degrees over ARROW_ROTATION_DURATION; closeArrow turns it back to 0.
     */
    private static void openArrow(View view) {
        view.animate().setDuration(ARROW_ROTATION_DURATION).rotation(90);
    }

    private static void closeArrow(View view) {
        view.animate().setDuration(ARROW_ROTATION_DURATION).rotation(0);
    }
}
