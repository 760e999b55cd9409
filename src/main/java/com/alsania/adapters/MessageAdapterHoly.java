/*
 * Shows a paged message list in which each non-null MessagesWithLimitBean is a data row and each
 * null entry is a loading row with a progress bar. A data row shows an icon chosen from its
 * template name, the HTML message and a relative time from TimeAgoUtil; tapping a bound row opens
 * a dialog with that message's date, time and text. The adapter also filters by a text query over
 * message, template name and date. mTempMessagesList keeps the unfiltered list while mMessagesList
 * is replaced by each filter result, and every bind, count and view-type call reads mMessagesList.
 */
package com.alsania.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.R;
import com.alsania.apputil.TimeAgoUtil;
import com.alsania.models.MessagesWithLimitBean;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.view.activities.ActivityViewFullMessage;

import java.util.ArrayList;
import java.util.List;

import me.biubiubiu.justifytext.library.JustifyTextView;

public class MessageAdapterHoly extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    // Define the view type for new messages
    public static final int VIEW_TYPE_DATA = 1;
    // Define the view type for loading messages
    public static final int VIEW_TYPE_LOADING = 0;
    private Context mContext;
    private List<MessagesWithLimitBean> mMessagesList;
    /**
     * This is the unfiltered source for getFilter. It starts as the same object as mMessagesList,
     * so the caller's additions reach both until the first filter result replaces mMessagesList.
     */
    private List<MessagesWithLimitBean> mTempMessagesList;
    private APIPlaceHolder mAPIPlaceHolder;

    public MessageAdapterHoly(Context context, List<MessagesWithLimitBean> messagesList) {
        this.mContext = context;
        this.mMessagesList = messagesList;
        mTempMessagesList = messagesList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_DATA gets the progress-bar row, and getItemViewType
        // returns only DATA or LOADING.
        if (viewType == VIEW_TYPE_DATA) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_data, parent, false);
            return new DataViewHolder(itemView);

        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_progress_bar_, parent, false);
            return new ProgressViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows have nothing to bind, so only DataViewHolder rows are filled in.
        if (holder instanceof DataViewHolder) {
            MessagesWithLimitBean message = mMessagesList.get(position);

            // Template names are compared ignoring case. Only "BirthdayWishes" gets the birthday
            // image; every other name, listed or not, gets the announcement icon. getTemplateName
            // must not be null.
            if (message.getTemplateName().equalsIgnoreCase("BirthdayWishes")) {
                ((DataViewHolder) holder).imgMessage.setBackgroundResource(R.drawable.img_birth_day);
            } else if (message.getTemplateName().equalsIgnoreCase("Absentees")) {
                ((DataViewHolder) holder).imgMessage.setBackgroundResource(R.drawable.ic_new_annocement);
            } else if (message.getTemplateName().equalsIgnoreCase("Announcement Parents")) {
                ((DataViewHolder) holder).imgMessage.setBackgroundResource(R.drawable.ic_new_annocement);
            } else {
                ((DataViewHolder) holder).imgMessage.setBackgroundResource(R.drawable.ic_new_annocement);
            }

            ((DataViewHolder) holder).tvTo.setText(message.getTemplateName());

            // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24, so
            // older devices use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ((DataViewHolder) holder).tvMessage.setText(Html.fromHtml(message.getMessage(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                ((DataViewHolder) holder).tvMessage.setText(Html.fromHtml(message.getMessage()));
            }

            // This combined date-time text is overwritten after the TimeAgoUtil call, so the row
            // ends up showing only the relative time.
            String mDateTime = message.getDate() + " " + message.getTime();
            ((DataViewHolder) holder).tvDateTime.setText(mDateTime);

            // Date and time are joined with a single space, so TimeAgoUtil receives one combined
            // string.
            String timeAgo = TimeAgoUtil.convertTimeToText(message.getDate() + " " + message.getTime());

            ((DataViewHolder) holder).tvDateTime.setText(timeAgo);

            // to open the details of the message which is clicked on the list
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fields are read from mMessagesList when the row is clicked, using the
                    // position from this bind. This listener replaces the one set in
                    // DataViewHolder, because a view keeps only its last click listener.
                    String moDate = mMessagesList.get(position).getDate();
                    String moTime = mMessagesList.get(position).getTime();
                    String moMsg = mMessagesList.get(position).getMessage();
                    String sentId = mMessagesList.get(position).getSentId();
                    String aYear = mMessagesList.get(position).getaYear();
                    showMessageDialog(moDate,moTime,moMsg,sentId,aYear);
                }
            });

        }
    }



    /**
     * Builds a full-width dialog for one message. Any Exception or OutOfMemoryError raised while
     * building it is caught here and does not reach the caller.
     */
    public void showMessageDialog(String mDate,String mTime,String mMsg,String sentId,String aYear ){

        try {
            final Dialog alertDialog = new Dialog(mContext);
            // Removing the title bar from the alter dialog
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.setContentView(R.layout.message_dialog);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Starts from the window's current attributes so that only width and height are
            // overridden. They are applied after show(), and MATCH_PARENT stretches the dialog to
            // the screen width.
            lp.copyFrom(alertDialog.getWindow().getAttributes());
            lp.width =  ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height =  ViewGroup.LayoutParams.WRAP_CONTENT;
            alertDialog.show();
            alertDialog.getWindow().setAttributes(lp);

            // The font is loaded from assets on every call. A missing file throws into the catch
            // below, which leaves the dialog shown without its text.
            Typeface typeface= Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");

            // The time goes into tv_date_time and the date into tv_date, and only the date view
            // gets the custom typeface.
            TextView tvText = alertDialog.findViewById(R.id.tv_date_time);

            TextView tvText1 = alertDialog.findViewById(R.id.tv_date);
            tvText1.setText(mDate);
            tvText.setText(mTime);
            tvText1.setTypeface(typeface);

            // On API 24 and later the message is parsed as HTML and its web URLs are made
            // clickable. Older devices show the raw text, tags included, in a justified view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // to enable the links in message
                TextView txtMsg = alertDialog.findViewById(R.id.txtMessage);

                txtMsg.setText(Html.fromHtml(mMsg, Html.FROM_HTML_MODE_COMPACT));
                txtMsg.setTypeface(typeface);
                // Linkify scans the text already in the view, so it has to run after setText.
                Linkify.addLinks(txtMsg, Linkify.WEB_URLS);
                txtMsg.setLinkTextColor(ContextCompat.getColor(mContext, R.color.circle_blue));
            } else {
                // to justify the message in textview
                JustifyTextView txtMsg = alertDialog.findViewById(R.id.txtMessage);
                txtMsg.setText(mMsg + "\n");
                txtMsg.setTypeface(typeface);
            }

            // The OK button only dismisses the dialog and does nothing else.
            Button buttonCancel = alertDialog
                    .findViewById(R.id.buttonAOK);
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // After an OutOfMemoryError a garbage collection is requested, and the dialog is not
            // retried.
            System.gc();
        }

    }

    @Override
    public int getItemCount() {
        // Counts loading placeholders as well, because null entries are real items in the list.
        return mMessagesList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading row. For example, [m1, m2, null] gives DATA, DATA,
        // LOADING.
        return mMessagesList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_DATA;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                ArrayList<MessagesWithLimitBean> tempList = new ArrayList<>();
                // an empty query shows the full list
                if (charSequence == null || charSequence.length() == 0) {
                    // Returns the unfiltered list object itself rather than a copy, so clearing
                    // the query shows mTempMessagesList again.
                    results.count = mTempMessagesList.size();
                    results.values = mTempMessagesList;
                } else {
                    // The query is lowercased once and each field is lowercased before contains,
                    // so matching ignores case. For example, "fee" matches a template named "Fee
                    // Reminder". Message, template name and date must not be null. A null loading
                    // row is left out.
                    charSequence = charSequence.toString().toLowerCase();

                    for (int k = 0; k < mTempMessagesList.size(); k++) {
                        if (mTempMessagesList.get(k) == null) continue;
                        String message = mTempMessagesList.get(k).getMessage();
                        String templateName = mTempMessagesList.get(k).getTemplateName();
                        String date = mTempMessagesList.get(k).getDate();
                        // The three tests are joined with || in one if, so a row that matches
                        // several fields is still added only once.
                        if (message.toLowerCase().contains(charSequence.toString()) ||
                                templateName.toLowerCase().contains(charSequence.toString()) ||
                                date.toLowerCase().contains(charSequence.toString())
                        ) {

                            tempList.add(mTempMessagesList.get(k));
                        }
                    }
                    results.count = tempList.size();
                    results.values = tempList;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter delivers results here on the UI thread. Replacing mMessagesList changes
                // what every later bind, count and view-type call sees, and notifyDataSetChanged
                // then redraws all rows.
                mMessagesList = (ArrayList<MessagesWithLimitBean>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the views of a data row, looked up once when the row is inflated.
     */
    private class DataViewHolder extends RecyclerView.ViewHolder {
        TextView tvTo;
        TextView tvDateTime;
        TextView tvMessage;
        ImageView imgMessage;

        DataViewHolder(View itemView) {
            super(itemView);
            tvTo = itemView.findViewById(R.id.tv_to);
            tvDateTime = itemView.findViewById(R.id.tv_date_time);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            imgMessage = itemView.findViewById(R.id.img_message);

            // Opens ActivityViewFullMessage with the row's bean. onBindViewHolder later sets its
            // own listener on this same itemView, and a view keeps only its last click listener,
            // so after binding a tap shows the dialog instead.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // to start the new activity to view the full message
                    Intent rowIntent = new Intent(mContext, ActivityViewFullMessage.class);
                    // getAdapterPosition gives the row's current position when tapped. Passing the
                    // bean to putExtra means MessagesWithLimitBean must be Serializable or
                    // Parcelable for this to compile.
                    rowIntent.putExtra("Message", mMessagesList.get(getAdapterPosition()));
                    mContext.startActivity(rowIntent);
                }
            });
        }
    }

    /**
     * Holds the loading row. It has no fields because onBindViewHolder skips this holder type.
     */
    private class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View itemView) {
            super(itemView);

        }
    }


}
