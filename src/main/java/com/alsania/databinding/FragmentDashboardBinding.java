/*
 * Binds the views of the fragment_dashboard layout to typed fields so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind looks
 * up eleven required child views by id in a fixed order. Only when all eleven are found does it
 * call the private constructor, which stores them with the root. The first id that is not found
 * stops the lookups and raises a NullPointerException naming that id, so no instance ever holds a
 * missing view.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.wave.MultiWaveHeader;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it receives to
   * CoordinatorLayout, so this is set only when the root has that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnEnable;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FloatingActionButton changeChild;

  @NonNull
  public final CircleImageView childImage;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ProgressBar imgStudentProgress;

  @NonNull
  public final TextView tVClassName;

  @NonNull
  public final TextView tVStudentName;

  @NonNull
  public final TextView textviewMarquee;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final MultiWaveHeader waveHeader;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed a
   * null check there.
   */
  private FragmentDashboardBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnEnable,
      @NonNull CardView cardView, @NonNull FloatingActionButton changeChild,
      @NonNull CircleImageView childImage, @NonNull GridView gridView,
      @NonNull ProgressBar imgStudentProgress, @NonNull TextView tVClassName,
      @NonNull TextView tVStudentName, @NonNull TextView textviewMarquee,
      @NonNull ImageView topImage, @NonNull MultiWaveHeader waveHeader) {
    this.rootView = rootView;
    this.btnEnable = btnEnable;
    this.cardView = cardView;
    this.changeChild = changeChild;
    this.childImage = childImage;
    this.gridView = gridView;
    this.imgStudentProgress = imgStudentProgress;
    this.tVClassName = tVClassName;
    this.tVStudentName = tVStudentName;
    this.textviewMarquee = textviewMarquee;
    this.topImage = topImage;
    this.waveHeader = waveHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no parent layout params are applied to the root, and false means
    // it is not added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent always false, so the returned view is the layout root itself
    // rather than the parent, and attaching is then done by hand below. If attachToParent is true
    // while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the value of the lookup last tried, so after a break it names exactly the view that
    // was missing. For example, if btn_enable is found but cardView is not, id still holds
    // R.id.cardView when the block exits.
    missingId: {
      id = R.id.btn_enable;
      Button btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.change_Child;
      FloatingActionButton changeChild = ViewBindings.findChildViewById(rootView, id);
      if (changeChild == null) {
        break missingId;
      }

      id = R.id.child_image;
      CircleImageView childImage = ViewBindings.findChildViewById(rootView, id);
      if (childImage == null) {
        break missingId;
      }

      id = R.id.grid_view;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.img_student_progress;
      ProgressBar imgStudentProgress = ViewBindings.findChildViewById(rootView, id);
      if (imgStudentProgress == null) {
        break missingId;
      }

      id = R.id.tVClassName;
      TextView tVClassName = ViewBindings.findChildViewById(rootView, id);
      if (tVClassName == null) {
        break missingId;
      }

      id = R.id.tVStudentName;
      TextView tVStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tVStudentName == null) {
        break missingId;
      }

      id = R.id.textviewMarquee;
      TextView textviewMarquee = ViewBindings.findChildViewById(rootView, id);
      if (textviewMarquee == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.waveHeader;
      MultiWaveHeader waveHeader = ViewBindings.findChildViewById(rootView, id);
      if (waveHeader == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new FragmentDashboardBinding((CoordinatorLayout) rootView, btnEnable, cardView,
          changeChild, childImage, gridView, imgStudentProgress, tVClassName, tVStudentName,
          textviewMarquee, topImage, waveHeader);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/entry, so the error text is readable. It throws Resources.NotFoundException if
    // the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
