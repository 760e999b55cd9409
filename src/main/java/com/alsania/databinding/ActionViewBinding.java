/*
 * Wraps the action_view layout, whose root is itself the ImageView, so rootView and menuIcon refer
 * to the same view and bind needs no child lookup.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alsania.R;

/**
 * A view binding class for the layout resource {@code R.layout.action_view}.
 * <p>
 * Instances of this class shouldn't be created directly. Use the inflate and bind methods to
 * create instances.
 * </p>
 */
public final class ActionViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView menuIcon;

  private ActionViewBinding(@NonNull ImageView rootView, @NonNull ImageView menuIcon) {
    this.rootView = rootView;
    this.menuIcon = menuIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_view, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true needs a non-null parent. Inflating with attachToRoot false
      // and then adding the view keeps the returned root as the inflated view rather than the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the given view is not an ImageView.
    ImageView menuIcon = (ImageView) rootView;

    return new ActionViewBinding((ImageView) rootView, menuIcon);
  }
}
