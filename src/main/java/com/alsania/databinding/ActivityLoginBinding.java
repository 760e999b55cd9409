/*
 * Wraps the activity_login layout with typed references to its login views. inflate builds the
 * view tree from the layout and passes the root to bind, which looks up eight required children by
 * id in declaration order. bind then either returns an object holding them together with the root
 * RelativeLayout, or throws a NullPointerException naming the first id it could not find. Callers
 * go through inflate or bind, since the constructor is private and performs no checks.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

/**
 * A view binding class for the layout resource {@code R.layout.activity_login}.
 * <p>
 * Instances of this class shouldn't be created directly. Use the inflate and bind methods to
 * create instances.
 * </p>
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The inflated root; bind casts it to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final AppCompatCheckBox cbShowPwd;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editSchoolCode;

  @NonNull
  public final EditText editUsername;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final TextView newUser;

  @NonNull
  public final RelativeLayout relative;

  /**
   * Private; only bind calls it, after every view has been checked non-null.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull AppCompatCheckBox cbShowPwd, @NonNull EditText editPassword,
      @NonNull EditText editSchoolCode, @NonNull EditText editUsername,
      @NonNull TextView forgotPassword, @NonNull TextView newUser,
      @NonNull RelativeLayout relative) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbShowPwd = cbShowPwd;
    this.editPassword = editPassword;
    this.editSchoolCode = editSchoolCode;
    this.editUsername = editUsername;
    this.forgotPassword = forgotPassword;
    this.newUser = newUser;
    this.relative = relative;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the inflated view; attachToParent true then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break out of this block leaves it naming the first
    // missing view for the error message below.
    missingId: {
      id = R.id.btnLogin;
      // findChildViewById looks among the root's descendants, so each id may sit at any depth in
      // the layout.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cbShowPwd;
      AppCompatCheckBox cbShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (cbShowPwd == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_school_code;
      EditText editSchoolCode = ViewBindings.findChildViewById(rootView, id);
      if (editSchoolCode == null) {
        break missingId;
      }

      id = R.id.edit_username;
      EditText editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.newUser;
      TextView newUser = ViewBindings.findChildViewById(rootView, id);
      if (newUser == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new ActivityLoginBinding((RelativeLayout) rootView, btnLogin, cbShowPwd, editPassword,
          editSchoolCode, editUsername, forgotPassword, newUser, relative);
    }
    // getResourceName gives a full name of the form package:id/btnLogin, so a layout without
    // btnLogin fails with Missing required view with ID: package:id/btnLogin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
