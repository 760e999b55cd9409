/*
 * Wraps the activity_mobile_number_otp layout. inflate builds the view tree and hands its root to
 * bind, which looks up the five required children by id in declaration order. Success yields an
 * object exposing the root ConstraintLayout plus the two buttons, the mobile-number field, the
 * icon and the logo container. The first absent id instead ends bind with a NullPointerException
 * naming it.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

/**
 * A view binding class for the layout resource {@code R.layout.activity_mobile_number_otp}.
 * <p>
 * Instances of this class shouldn't be created directly. Use the inflate and bind methods to
 * create instances.
 * </p>
 */
public final class ActivityMobileNumberOtpBinding implements ViewBinding {
  /**
   * bind casts the bound view to this type, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnGoBack;

  @NonNull
  public final EditText editTextMobileNumber;

  @NonNull
  public final ImageView imageViewSplashIcon;

  @NonNull
  public final LinearLayout logo;

  private ActivityMobileNumberOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull Button btnGoBack,
      @NonNull EditText editTextMobileNumber, @NonNull ImageView imageViewSplashIcon,
      @NonNull LinearLayout logo) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnGoBack = btnGoBack;
    this.editTextMobileNumber = editTextMobileNumber;
    this.imageViewSplashIcon = imageViewSplashIcon;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileNumberOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileNumberOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; the view is inflated unattached and added
    // afterwards, so the returned root is the inflated view.
    View root = inflater.inflate(R.layout.activity_mobile_number_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileNumberOtpBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the view just tried; for example, a
    // missing logo leaves id as R.id.logo for the message below.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnGoBack;
      Button btnGoBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBack == null) {
        break missingId;
      }

      id = R.id.editTextMobileNumber;
      EditText editTextMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobileNumber == null) {
        break missingId;
      }

      id = R.id.imageViewSplashIcon;
      ImageView imageViewSplashIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSplashIcon == null) {
        break missingId;
      }

      id = R.id.logo;
      LinearLayout logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new ActivityMobileNumberOtpBinding((ConstraintLayout) rootView, btnContinue, btnGoBack,
          editTextMobileNumber, imageViewSplashIcon, logo);
    }
    // Turns the numeric id into its resource name so the exception text shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
