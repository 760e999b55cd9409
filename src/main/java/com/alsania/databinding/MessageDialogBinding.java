/*
 * Binds the message_dialog layout, whose root is a LinearLayout, to typed fields for a button, an
 * icon and five TextViews. The inflate overloads inflate that layout detached and pass it to bind,
 * which can also take a root inflated some other way. bind resolves the seven ids in a fixed order
 * and only then constructs the instance. The first id not found ends the lookups with a
 * NullPointerException naming it.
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

public final class MessageDialogBinding implements ViewBinding {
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
   * Private and reached only from bind, after every reference has passed its null check.
   */
  private MessageDialogBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAOK,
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
  public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the LinearLayout itself, which bind casts. Attaching,
    // if requested, happens through addView and throws a NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.message_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so on break it names the view that was missing. For
    // example, a layout lacking txtRejectDesc gets through six lookups and then throws with that
    // id's name.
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

      // The cast to LinearLayout throws ClassCastException if the layout root is some other type.
      return new MessageDialogBinding((LinearLayout) rootView, buttonAOK, messageIcon,
          textViewATitle, tvDate, tvDateTime, txtMessage, txtRejectDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
