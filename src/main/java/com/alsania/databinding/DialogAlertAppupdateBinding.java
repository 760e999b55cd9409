/*
 * Wraps the dialog_alert_appupdate layout, a LinearLayout holding an image, an OK button, a
 * justified message view and a title. inflate builds the tree and passes its root to bind, which
 * finds the four children by id in a fixed order. bind throws a NullPointerException naming the
 * first absent id; otherwise it returns an object exposing the children as final fields.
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

import me.biubiubiu.justifytext.library.JustifyTextView;

/**
 * A view binding class for the layout resource {@code R.layout.dialog_alert_appupdate}.
 * <p>
 * Instances of this class shouldn't be created directly. Use the inflate and bind methods to
 * create instances.
 * </p>
 */
public final class DialogAlertAppupdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alertImage;

  @NonNull
  public final Button buttonAOK;

  /**
   * Typed as the library's JustifyTextView, so the layout element with this id must be that class
   * or a subclass; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final JustifyTextView textViewAMessage;

  @NonNull
  public final TextView textViewATitle;

  private DialogAlertAppupdateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView alertImage, @NonNull Button buttonAOK,
      @NonNull JustifyTextView textViewAMessage, @NonNull TextView textViewATitle) {
    this.rootView = rootView;
    this.alertImage = alertImage;
    this.buttonAOK = buttonAOK;
    this.textViewAMessage = textViewAMessage;
    this.textViewATitle = textViewATitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertAppupdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertAppupdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent; the view is inflated unattached and then
    // added, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_alert_appupdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertAppupdateBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; breaking out leaves it on the missing view, for example
    // R.id.textViewAMessage if only that one is absent.
    missingId: {
      id = R.id.alert_image;
      ImageView alertImage = ViewBindings.findChildViewById(rootView, id);
      if (alertImage == null) {
        break missingId;
      }

      id = R.id.buttonAOK;
      Button buttonAOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonAOK == null) {
        break missingId;
      }

      id = R.id.textViewAMessage;
      JustifyTextView textViewAMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewAMessage == null) {
        break missingId;
      }

      id = R.id.textViewATitle;
      TextView textViewATitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewATitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new DialogAlertAppupdateBinding((LinearLayout) rootView, alertImage, buttonAOK,
          textViewAMessage, textViewATitle);
    }
    // Resolves id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
