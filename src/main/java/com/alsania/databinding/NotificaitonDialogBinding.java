/*
 * Binds the notificaiton_dialog layout to the same seven ids and view types that
 * MessageDialogBinding uses, with a LinearLayout root. The layout is either inflated through an
 * inflate overload and handed to bind, or given to bind directly. bind checks the ids in the order
 * buttonAOK, messageIcon, textViewATitle, tv_date, tv_date_time, txtMessage, txtRejectDesc. It
 * builds the instance only if all are present, and otherwise throws a NullPointerException naming
 * the first missing id.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class NotificaitonDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, a type that bind's cast guarantees.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAOK;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final TextView textViewATitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtRejectDesc;

  /**
   * Only bind calls this, so every field is non-null and fixed once the instance exists.
   */
  private NotificaitonDialogBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAOK,
      @NonNull ImageView messageIcon, @NonNull TextView textViewATitle, @NonNull TextView tvDate,
      @NonNull TextView tvDateTime, @NonNull TextView txtMessage, @NonNull TextView txtRejectDesc) {
    this.rootView = rootView;
    this.buttonAOK = buttonAOK;
    this.messageIcon = messageIcon;
    this.textViewATitle = textViewATitle;
    this.tvDate = tvDate;
    this.tvDateTime = tvDateTime;
    this.txtMessage = txtMessage;
    this.txtRejectDesc = txtRejectDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificaitonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificaitonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached so bind receives its LinearLayout root. When
    // attachToParent is true the root is added to parent afterwards, which fails if parent is
    // null.
    View root = inflater.inflate(R.layout.notificaiton_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificaitonDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any failed lookup the break leaves id at that view's id. For example, if messageIcon is
    // missing, only buttonAOK has been found and the message names messageIcon.
    missingId: {
      id = R.id.buttonAOK;
      Button buttonAOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonAOK == null) {
        break missingId;
      }

      id = R.id.messageIcon;
      ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.textViewATitle;
      TextView textViewATitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewATitle == null) {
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

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtRejectDesc;
      TextView txtRejectDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtRejectDesc == null) {
        break missingId;
      }

      return new NotificaitonDialogBinding((LinearLayout) rootView, buttonAOK, messageIcon,
          textViewATitle, tvDate, tvDateTime, txtMessage, txtRejectDesc);
    }
    // getResourceName converts the id to its full package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
