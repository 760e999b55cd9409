/*
 * Binds the item_notification_data layout, whose root is a CardView, to seven typed fields: two
 * ImageViews, one LinearLayout and four TextViews. Both inflate overloads end in bind, which
 * fetches each child by id in declaration order. Once all are found, bind passes them to the
 * private constructor. A missing child aborts the lookups and produces a NullPointerException
 * whose message carries that child's resource name, so a layout change that drops or renames an id
 * fails at bind time rather than later.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemNotificationDataBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgMessage;

  @NonNull
  public final ImageView imgNew;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTo;

  /**
   * Stores the views bind found. Because it is private, the only path to an instance is through
   * bind and its null checks.
   */
  private ItemNotificationDataBinding(@NonNull CardView rootView, @NonNull ImageView imgMessage,
      @NonNull ImageView imgNew, @NonNull LinearLayout linearLayout1, @NonNull TextView tvDate,
      @NonNull TextView tvDateTime, @NonNull TextView tvMessage, @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.imgMessage = imgMessage;
    this.imgNew = imgNew;
    this.linearLayout1 = linearLayout1;
    this.tvDate = tvDate;
    this.tvDateTime = tvDateTime;
    this.tvMessage = tvMessage;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false in the inflate call so that root is the layout's CardView.
    // The optional addView below attaches it instead, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_notification_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks here with id still set to that lookup's resource id. For example,
    // if tv_date is absent, the three earlier views are discarded and the exception names tv_date.
    missingId: {
      id = R.id.img_message;
      ImageView imgMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgMessage == null) {
        break missingId;
      }

      id = R.id.img_new;
      ImageView imgNew = ViewBindings.findChildViewById(rootView, id);
      if (imgNew == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      return new ItemNotificationDataBinding((CardView) rootView, imgMessage, imgNew, linearLayout1,
          tvDate, tvDateTime, tvMessage, tvTo);
    }
    // Turns the numeric id into a readable resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
