/*
 * Holds typed references to the eight required child views of the item_attendance layout, whose
 * root is a CardView. The inflate overloads inflate that layout and hand the root to bind, and
 * bind can also be called with a view inflated elsewhere. Lookups run in the order the fields are
 * declared. The first one that comes back null ends the block and throws a NullPointerException
 * carrying that id's resource name.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemAttendanceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView lblCollen;

  @NonNull
  public final TextView lblSession;

  @NonNull
  public final TextView lblSub;

  @NonNull
  public final TextView lblTask;

  @NonNull
  public final LinearLayout lytDuration;

  @NonNull
  public final LinearLayout lytReason;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvTo;

  /**
   * Only bind calls this, after every lookup has returned a view, so all fields are non-null for
   * the instance's whole life.
   */
  private ItemAttendanceBinding(@NonNull CardView rootView, @NonNull TextView lblCollen,
      @NonNull TextView lblSession, @NonNull TextView lblSub, @NonNull TextView lblTask,
      @NonNull LinearLayout lytDuration, @NonNull LinearLayout lytReason,
      @NonNull TextView tvReason, @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.lblCollen = lblCollen;
    this.lblSession = lblSession;
    this.lblSub = lblSub;
    this.lblTask = lblTask;
    this.lytDuration = lytDuration;
    this.lytReason = lytReason;
    this.tvReason = tvReason;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so that root is the CardView itself, which bind needs
    // for its cast. The manual addView afterwards does the attaching when asked, and a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the throw,
    // with id left on the lookup that failed. For example, a missing lyt_reason leaves id equal to
    // R.id.lyt_reason even though five earlier views were found.
    missingId: {
      id = R.id.lbl_collen;
      TextView lblCollen = ViewBindings.findChildViewById(rootView, id);
      if (lblCollen == null) {
        break missingId;
      }

      id = R.id.lbl_session;
      TextView lblSession = ViewBindings.findChildViewById(rootView, id);
      if (lblSession == null) {
        break missingId;
      }

      id = R.id.lbl_sub;
      TextView lblSub = ViewBindings.findChildViewById(rootView, id);
      if (lblSub == null) {
        break missingId;
      }

      id = R.id.lbl_task;
      TextView lblTask = ViewBindings.findChildViewById(rootView, id);
      if (lblTask == null) {
        break missingId;
      }

      id = R.id.lyt_duration;
      LinearLayout lytDuration = ViewBindings.findChildViewById(rootView, id);
      if (lytDuration == null) {
        break missingId;
      }

      id = R.id.lyt_reason;
      LinearLayout lytReason = ViewBindings.findChildViewById(rootView, id);
      if (lytReason == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView, and any other root type throws
      // ClassCastException here.
      return new ItemAttendanceBinding((CardView) rootView, lblCollen, lblSession, lblSub, lblTask,
          lytDuration, lytReason, tvReason, tvTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
