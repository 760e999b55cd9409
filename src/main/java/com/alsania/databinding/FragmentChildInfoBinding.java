/*
 * Wraps the fragment_child_info layout, exposing a circular image, a progress bar, a floating
 * action button, four layout containers and sixteen text views. inflate builds the tree and hands
 * its root to bind, which finds all twenty-three children by id in declaration order. The first
 * missing id ends bind with a NullPointerException naming it. Otherwise the returned object holds
 * the root LinearLayout and every child as a final field, and sets no text, image or visibility
 * itself; callers fill the views through these fields.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding class for the layout resource {@code R.layout.fragment_child_info}.
 * <p>
 * Instances of this class shouldn't be created directly. Use the inflate and bind methods to
 * create instances.
 * </p>
 */
public final class FragmentChildInfoBinding implements ViewBinding {
  /**
   * The inflated root; bind casts it to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CircleImageView from the de.hdodenhof library; the element with id child_image must be of
   * that type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView childImage;

  /**
   * One of three LinearLayout children, with lyt and lytAddmissionNumber; each must match its
   * declared type when bind assigns it.
   */
  @NonNull
  public final LinearLayout childInfoLyt;

  /**
   * Like every field here it is final and set once in the constructor, so the reference never
   * changes for the life of this binding.
   */
  @NonNull
  public final FloatingActionButton floatBtnAddChild;

  /**
   * Typed as ProgressBar; the view with id img_student_progress must be one.
   */
  @NonNull
  public final ProgressBar imgStudentProgress;

  @NonNull
  public final LinearLayout lyt;

  @NonNull
  public final LinearLayout lytAddmissionNumber;

  /**
   * A RelativeLayout, unlike the three LinearLayout fields, so the element with id
   * lyt_profile_image must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout lytProfileImage;

  @NonNull
  public final TextView textViewNoDetails;

  /**
   * Bound from the id textview, distinct from textViewNoDetails; both are plain TextViews.
   */
  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView txtAddmissionNumber;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtBloodG;

  @NonNull
  public final TextView txtChildName;

  @NonNull
  public final TextView txtClassnumber;

  @NonNull
  public final TextView txtDateBirth;

  @NonNull
  public final TextView txtFatherMobilenumber;

  @NonNull
  public final TextView txtFathername;

  @NonNull
  public final TextView txtGender;

  @NonNull
  public final TextView txtHouse;

  @NonNull
  public final TextView txtHouseName;

  @NonNull
  public final TextView txtMotherMobilenumber;

  @NonNull
  public final TextView txtMothername;

  @NonNull
  public final TextView txtRollno;

  /**
   * Private; only bind calls it, after all twenty-three lookups succeeded, so none of the
   * arguments is null.
   */
  private FragmentChildInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView childImage, @NonNull LinearLayout childInfoLyt,
      @NonNull FloatingActionButton floatBtnAddChild, @NonNull ProgressBar imgStudentProgress,
      @NonNull LinearLayout lyt, @NonNull LinearLayout lytAddmissionNumber,
      @NonNull RelativeLayout lytProfileImage, @NonNull TextView textViewNoDetails,
      @NonNull TextView textview, @NonNull TextView txtAddmissionNumber,
      @NonNull TextView txtAddress, @NonNull TextView txtBloodG, @NonNull TextView txtChildName,
      @NonNull TextView txtClassnumber, @NonNull TextView txtDateBirth,
      @NonNull TextView txtFatherMobilenumber, @NonNull TextView txtFathername,
      @NonNull TextView txtGender, @NonNull TextView txtHouse, @NonNull TextView txtHouseName,
      @NonNull TextView txtMotherMobilenumber, @NonNull TextView txtMothername,
      @NonNull TextView txtRollno) {
    this.rootView = rootView;
    this.childImage = childImage;
    this.childInfoLyt = childInfoLyt;
    this.floatBtnAddChild = floatBtnAddChild;
    this.imgStudentProgress = imgStudentProgress;
    this.lyt = lyt;
    this.lytAddmissionNumber = lytAddmissionNumber;
    this.lytProfileImage = lytProfileImage;
    this.textViewNoDetails = textViewNoDetails;
    this.textview = textview;
    this.txtAddmissionNumber = txtAddmissionNumber;
    this.txtAddress = txtAddress;
    this.txtBloodG = txtBloodG;
    this.txtChildName = txtChildName;
    this.txtClassnumber = txtClassnumber;
    this.txtDateBirth = txtDateBirth;
    this.txtFatherMobilenumber = txtFatherMobilenumber;
    this.txtFathername = txtFathername;
    this.txtGender = txtGender;
    this.txtHouse = txtHouse;
    this.txtHouseName = txtHouseName;
    this.txtMotherMobilenumber = txtMotherMobilenumber;
    this.txtMothername = txtMothername;
    this.txtRollno = txtRollno;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: inflates with no parent and no attachment, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the inflated view; attachToParent true then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_child_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildInfoBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so a break leaves it on the first missing view for
    // the message at the end.
    int id;
    missingId: {
      id = R.id.child_image;
      // findChildViewById searches the root's descendants, so child_image may be nested at any
      // depth.
      CircleImageView childImage = ViewBindings.findChildViewById(rootView, id);
      if (childImage == null) {
        break missingId;
      }

      id = R.id.child_info_lyt;
      LinearLayout childInfoLyt = ViewBindings.findChildViewById(rootView, id);
      if (childInfoLyt == null) {
        break missingId;
      }

      id = R.id.float_btn_add_child;
      FloatingActionButton floatBtnAddChild = ViewBindings.findChildViewById(rootView, id);
      if (floatBtnAddChild == null) {
        break missingId;
      }

      id = R.id.img_student_progress;
      ProgressBar imgStudentProgress = ViewBindings.findChildViewById(rootView, id);
      if (imgStudentProgress == null) {
        break missingId;
      }

      id = R.id.lyt;
      LinearLayout lyt = ViewBindings.findChildViewById(rootView, id);
      if (lyt == null) {
        break missingId;
      }

      id = R.id.lyt_addmission_number;
      LinearLayout lytAddmissionNumber = ViewBindings.findChildViewById(rootView, id);
      if (lytAddmissionNumber == null) {
        break missingId;
      }

      id = R.id.lyt_profile_image;
      RelativeLayout lytProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (lytProfileImage == null) {
        break missingId;
      }

      // Checks continue in declaration order; if both textViewNoDetails and txt_rollno are absent,
      // the error names textViewNoDetails because it is tried first.
      id = R.id.textViewNoDetails;
      TextView textViewNoDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoDetails == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.txt_addmission_number;
      TextView txtAddmissionNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtAddmissionNumber == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_bloodG;
      TextView txtBloodG = ViewBindings.findChildViewById(rootView, id);
      if (txtBloodG == null) {
        break missingId;
      }

      id = R.id.txt_child_name;
      TextView txtChildName = ViewBindings.findChildViewById(rootView, id);
      if (txtChildName == null) {
        break missingId;
      }

      id = R.id.txt_classnumber;
      TextView txtClassnumber = ViewBindings.findChildViewById(rootView, id);
      if (txtClassnumber == null) {
        break missingId;
      }

      id = R.id.txt_dateBirth;
      TextView txtDateBirth = ViewBindings.findChildViewById(rootView, id);
      if (txtDateBirth == null) {
        break missingId;
      }

      id = R.id.txt_father_mobilenumber;
      TextView txtFatherMobilenumber = ViewBindings.findChildViewById(rootView, id);
      if (txtFatherMobilenumber == null) {
        break missingId;
      }

      id = R.id.txt_fathername;
      TextView txtFathername = ViewBindings.findChildViewById(rootView, id);
      if (txtFathername == null) {
        break missingId;
      }

      id = R.id.txt_gender;
      TextView txtGender = ViewBindings.findChildViewById(rootView, id);
      if (txtGender == null) {
        break missingId;
      }

      id = R.id.txt_house;
      TextView txtHouse = ViewBindings.findChildViewById(rootView, id);
      if (txtHouse == null) {
        break missingId;
      }

      id = R.id.txt_houseName;
      TextView txtHouseName = ViewBindings.findChildViewById(rootView, id);
      if (txtHouseName == null) {
        break missingId;
      }

      id = R.id.txt_mother_mobilenumber;
      TextView txtMotherMobilenumber = ViewBindings.findChildViewById(rootView, id);
      if (txtMotherMobilenumber == null) {
        break missingId;
      }

      id = R.id.txt_mothername;
      TextView txtMothername = ViewBindings.findChildViewById(rootView, id);
      if (txtMothername == null) {
        break missingId;
      }

      // Last of the twenty-three lookups; passing it means every required view exists.
      id = R.id.txt_rollno;
      TextView txtRollno = ViewBindings.findChildViewById(rootView, id);
      if (txtRollno == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all children are found, so a wrong root
      // type surfaces as ClassCastException once every id has matched.
      return new FragmentChildInfoBinding((LinearLayout) rootView, childImage, childInfoLyt,
          floatBtnAddChild, imgStudentProgress, lyt, lytAddmissionNumber, lytProfileImage,
          textViewNoDetails, textview, txtAddmissionNumber, txtAddress, txtBloodG, txtChildName,
          txtClassnumber, txtDateBirth, txtFatherMobilenumber, txtFathername, txtGender, txtHouse,
          txtHouseName, txtMotherMobilenumber, txtMothername, txtRollno);
    }
    // getResourceName maps the numeric id back to a name of the form package:id/entry, so a layout
    // without txt_rollno reports Missing required view with ID: package:id/txt_rollno.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
