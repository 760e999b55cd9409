/*
 * Wraps the item_homework layout: a CardView root with three required children, two TextViews and
 * a RelativeLayout. inflate produces the root and passes it to bind. bind looks up description,
 * homeworktitle and subject in that order and builds the instance only when all three exist.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ItemHomeworkBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final RelativeLayout homeworktitle;

  @NonNull
  public final TextView subject;

  private ItemHomeworkBinding(@NonNull CardView rootView, @NonNull TextView description,
      @NonNull RelativeLayout homeworktitle, @NonNull TextView subject) {
    this.rootView = rootView;
    this.description = description;
    this.homeworktitle = homeworktitle;
    this.subject = subject;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so bind receives the CardView root rather than parent. When
    // attachToParent is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If description and homeworktitle are found but subject is not, id holds R.id.subject on
    // leaving the block, and that name goes into the exception.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.homeworktitle;
      RelativeLayout homeworktitle = ViewBindings.findChildViewById(rootView, id);
      if (homeworktitle == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      return new ItemHomeworkBinding((CardView) rootView, description, homeworktitle, subject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
