/*
 * Shows notification messages in a RecyclerView, where a null entry renders as a progress row and
 * any other entry as a card with an icon, HTML text, date, time and a new-badge. Tapping a bound
 * card hides its badge, opens a dialog with the full message and asynchronously posts read status
 * "1" for that message's sentId and year through Retrofit. Filtering scans mTempMessagesList and
 * swaps the mMessagesList reference, which view types, binding and item counts all read, while the
 * unfiltered source stays in mTempMessagesList.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.models.MessagesWithLimitBean;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.ActivityViewFullMessage;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import me.biubiubiu.justifytext.library.JustifyTextView;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationAdapterHoly extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * View type codes returned by getItemViewType; a null list entry maps to VIEW_TYPE_LOADING.
     */
    public static final int VIEW_TYPE_LOADING = 0;
    public static final int VIEW_TYPE_DATA = 1;
    private Context mContext;
    /**
     * Displayed list; publishResults replaces it with the search result, so after a non-empty
     * query it is a different object from mTempMessagesList.
     */
    private List<MessagesWithLimitBean> mMessagesList;

    /**
     * Created anew on every status update call, not in the constructor.
     */
    private APIPlaceHolder mAPIPlaceHolder;
    /**
     * Search source; it starts as the very list object passed in, so rows the caller later adds to
     * that list are searchable.
     */
    private List<MessagesWithLimitBean> mTempMessagesList;


    /**
     * Both fields hold the caller's list reference, so adding rows (a null loading row included)
     * to it and notifying the adapter updates the display too, until a non-empty filter replaces
     * mMessagesList.
     */
    public NotificationAdapterHoly(Context mContext, List<MessagesWithLimitBean> mMessagesList) {
        this.mContext = mContext;
        this.mMessagesList=mMessagesList;
        this.mTempMessagesList=mMessagesList;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries stand for a pending page and get the progress layout; e.g. the list [msgA,
        // msgB, null] yields types 1, 1, 0.
        return mMessagesList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_DATA;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any type other than VIEW_TYPE_DATA falls through to the progress layout.
        if (viewType == VIEW_TYPE_DATA) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_data, parent, false);
            holder = new DataViewHolder(row);
        } else {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_progress_bar_, parent, false);
            holder = new ProgressViewHolder(row);
        }
        return holder;
    }

    /**
     * Holds only the inflated progress row; onBindViewHolder binds nothing into it.
     */
    private class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View inflate) {
            super(inflate);
        }
    }

    private class DataViewHolder extends RecyclerView.ViewHolder {
        TextView tvTo, tvDateTime, tvDate, tvMessage;
        ImageView imgMessage, newImage;
        LinearLayout mLinearLayout1;


        DataViewHolder(View itemView) {
            super(itemView);
            tvTo = itemView.findViewById(R.id.tv_to);
            tvDateTime = itemView.findViewById(R.id.tv_date_time);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            imgMessage = itemView.findViewById(R.id.img_message);
            newImage = itemView.findViewById(R.id.img_new);
            mLinearLayout1 = itemView.findViewById(R.id.linearLayout1);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ActivityViewFullMessage.class);
                    // getAdapterPosition is read at click time, so the extra is the message at the
                    // row's current index.
                    intent.putExtra("Message", mMessagesList.get(getAdapterPosition()));
                    newImage.setVisibility(View.GONE);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof DataViewHolder) {
            MessagesWithLimitBean singleMessage = mMessagesList.get(position);
            // Only the icon depends on the template name, compared ignoring case: "BirthdayWishes"
            // gets the birthday image and every other name, "Absentees" and "Announcement Parents"
            // included, gets the announcement icon; getTemplateName must not return null.
            if (singleMessage.getTemplateName().equalsIgnoreCase("BirthdayWishes")) {

                ((DataViewHolder) viewHolder).imgMessage.setBackgroundResource(R.drawable.img_birth_day);

            } else if (singleMessage.getTemplateName().equalsIgnoreCase("Absentees")) {

                ((DataViewHolder) viewHolder).imgMessage.setBackgroundResource(R.drawable.ic_new_annocement);

            } else if (singleMessage.getTemplateName().equalsIgnoreCase("Announcement Parents")) {

                ((DataViewHolder) viewHolder).imgMessage.setBackgroundResource(R.drawable.ic_new_annocement);
            } else {
                ((DataViewHolder) viewHolder).imgMessage.setBackgroundResource(R.drawable.ic_new_annocement);
            }
            ((DataViewHolder) viewHolder).tvTo.setText(singleMessage.getTemplateName());

            // Read status as a string: "0" shows the new badge, "1" hides it, and any other value
            // leaves the badge as this recycled view last had it.
            String notificationStatus = mMessagesList.get(position).getNotificationStatus();


            // Html.fromHtml(String, int) exists only from API 24; older devices use the
            // single-argument form to render the same markup.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                //for 24 API and more
                ((DataViewHolder) viewHolder).tvMessage.setText(Html.fromHtml(singleMessage.getMessage(), Html.FROM_HTML_MODE_COMPACT));
                if (notificationStatus.equals("0")) {
                    ((DataViewHolder) viewHolder).newImage.setImageResource(R.drawable.ic_new_images);
                    ((DataViewHolder) viewHolder).newImage.setVisibility(View.VISIBLE);
                } else if (notificationStatus.equals("1")) {
                    ((DataViewHolder) viewHolder).newImage.setImageResource(R.drawable.ic_new_images);
                    ((DataViewHolder) viewHolder).newImage.setVisibility(View.GONE);
                }
            } else {
                //noinspection deprecation
                ((DataViewHolder) viewHolder).tvMessage.setText(Html.fromHtml(singleMessage.getMessage()));
                if (notificationStatus.equals("0")) {
                    ((DataViewHolder) viewHolder).newImage.setImageResource(R.drawable.ic_new_images);
                    ((DataViewHolder) viewHolder).newImage.setVisibility(View.VISIBLE);
                } else if (notificationStatus.equals("1")) {
                    ((DataViewHolder) viewHolder).newImage.setImageResource(R.drawable.ic_new_images);
                    ((DataViewHolder) viewHolder).newImage.setVisibility(View.GONE);
                }
            }

            // Time and date are shown as stored, with no parsing or reformatting.
            String mTime = singleMessage.getTime();
            String mDate = singleMessage.getDate();

            ((DataViewHolder) viewHolder).tvDateTime.setText(mTime);
            ((DataViewHolder) viewHolder).tvDate.setText(mDate);
            // Set on every bind; position is the index captured at this bind, and the message
            // fields below are read from mMessagesList at that index when tapped.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((DataViewHolder) viewHolder).newImage.setImageResource(R.drawable.ic_new_images);
                    ((DataViewHolder) viewHolder).newImage.setVisibility(View.GONE);


                    // Values come from mMessagesList at tap time rather than from singleMessage
                    // held at bind.
                    String messagedate = mMessagesList.get(position).getDate();
                    String time = mMessagesList.get(position).getTime();
                    String message = mMessagesList.get(position).getMessage();

                    String sentId = mMessagesList.get(position).getSentId();
                    String ayear = mMessagesList.get(position).getaYear();

                    showMessageDialog(messagedate, time, message, sentId, ayear);

                }
            });
        }
    }

    /**
     * Shows the whole message in a dialog and sends status "1" for it.
     */
    public void showMessageDialog(String messagedate, String time, String message, String sentId, String ayear) {
        try {

            // A Dialog needs mContext to be an Activity context to show a window.
            final Dialog alertDialog = new Dialog(mContext);
            // requestWindowFeature must run before setContentView, or Android throws.
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.setContentView(R.layout.notificaiton_dialog);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Copying the current attributes keeps the dialog's other window settings, changing
            // only width and height below.
            layoutParams.copyFrom(alertDialog.getWindow().getAttributes());

            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // The sizing is applied to the live window after show(), so the dialog spans the
            // screen width and wraps its content height.
            alertDialog.show();
            alertDialog.getWindow().setAttributes(layoutParams);
            // The font is loaded from assets on each call; a missing asset throws and lands in the
            // catch below.
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");

            TextView tvTime = alertDialog.findViewById(R.id.tv_date_time);
            TextView tvDate = alertDialog.findViewById(R.id.tv_date);
            tvDate.setText(messagedate);
            tvTime.setText(time);
            tvDate.setTypeface(typeface);



            // On API 24 and up the message is rendered as compact HTML, web URLs become tappable,
            // and links take the circle_blue color.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                //for 24 API and more
                TextView txtMsg = alertDialog.findViewById(R.id.txtMessage);
                txtMsg.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT));
                txtMsg.setTypeface(typeface);

                // Linkify scans the text already in the view, so it has to follow setText.
                Linkify.addLinks(txtMsg, Linkify.WEB_URLS);
                txtMsg.setLinkTextColor(ContextCompat.getColor(mContext, R.color.circle_blue));

                // Marks the message read on the server with an empty update type; the call is
                // asynchronous and the dialog does not wait for it.
                UpdateNotificationStatus("", "1", ayear, sentId);
            } else {
                //noinspection deprecation
                JustifyTextView txtMsg = alertDialog.findViewById(R.id.txtMessage);
                // Older devices show the message string without HTML parsing in a JustifyTextView,
                // with a newline appended.
                txtMsg.setText(message + "\n");
                tvDate.setTypeface(typeface);
                UpdateNotificationStatus("", "1", ayear, sentId);
            }


            // The OK button only dismisses; the status update already sent stays sent.
            Button buttonAOK = alertDialog.findViewById(R.id.buttonAOK);
            buttonAOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            System.gc();
        }

    }

    /**
     * Sends the school code and user id from AppUtils globals with the given type, status, year
     * and sentId; enqueue runs the request off the UI thread and calls back later.
     */
    private void UpdateNotificationStatus(String updatetype, String notificationStatus, String ayear, String sentId) {
        mAPIPlaceHolder = RetrofitApp.getInstance().create(APIPlaceHolder.class);
        Call<JsonElement> call = mAPIPlaceHolder.updateNotificationStatus(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, updatetype,
                notificationStatus, ayear, sentId);

        call.enqueue(new Callback<JsonElement>() {

            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                try {
                    // The body is read as a JSON object whose "Status Code" key holds an array; a
                    // null body or missing key throws into the catch and is only printed.
                    JSONObject jobject = new JSONObject(response.body().toString());
                    JSONArray jArray = jobject.getJSONArray("Status Code");
                    if (jArray.equals("01")) {
                        String status = jArray.getJSONObject(0).getString("Status");
                        if (status.equals("Success")) {

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            // Network failures are ignored; the adapter's data is not touched either way.
            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, so after a search it is the number of matches, and null
        // loading rows count as items.
        return mMessagesList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // Filter runs performFiltering on a worker thread and publishResults on the UI
                // thread.
                FilterResults results = new FilterResults();
                ArrayList<MessagesWithLimitBean> mNotificationFilterList = new ArrayList<>();
                if (charSequence != null && charSequence.length() != 0) {
                    // Matching is a lowercase substring test on message, template name and date,
                    // each of which must be non-null; e.g. query "Exam" becomes "exam" and matches
                    // the template "Final Exam".
                    String filterPatternName = charSequence.toString().toLowerCase();

                    for (int i = 0; i < mTempMessagesList.size(); i++) {
                        // A null loading row matches no query.
                        if (mTempMessagesList.get(i) == null) continue;

                        String mMessages = mTempMessagesList.get(i).getMessage();
                        String mTemplateName = mTempMessagesList.get(i).getTemplateName();
                        String mDate = mTempMessagesList.get(i).getDate();

                        if (mMessages.toLowerCase().contains(filterPatternName)
                                || mTemplateName.toLowerCase().contains(filterPatternName)
                                || mDate.toLowerCase().contains(filterPatternName)) {

                            mNotificationFilterList.add(mTempMessagesList.get(i));
                        }
                    }
                    results.count = mNotificationFilterList.size();
                    results.values = mNotificationFilterList;
                } else {
                    // A null or empty query returns the unfiltered source list object itself, null
                    // loading rows included.
                    results.count = mTempMessagesList.size();
                    results.values = mTempMessagesList;
                }
                return results;
            }


            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swaps the displayed reference and redraws every row; mTempMessagesList is
                // untouched, so later searches still scan the full list.
                mMessagesList = (ArrayList<MessagesWithLimitBean>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
