/*
 * Wraps the act_widget_course_xm layout in an object whose fields are typed references to its
 * LinearLayout root and seventeen child views. Inflation through either inflate method ends in
 * bind, which can also be called on a view inflated elsewhere. bind looks up the views in a fixed
 * sequence and creates the object only when none is missing. It reports the first missing one by
 * throwing a NullPointerException with that id's resource name. The fields refer to the views in
 * the hierarchy themselves, and the object holds nothing else.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zd.kltq.R;

public final class ActWidgetCourseXmBinding implements ViewBinding {
  /**
   * Root view behind getRoot. It is kept private and comes from bind's cast of its argument to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is assigned exactly once in the constructor and is non-null in any
   * object that bind returns.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGuid0;

  @NonNull
  public final ImageView ivGuid1;

  @NonNull
  public final ImageView ivGuid2;

  @NonNull
  public final ImageView ivGuid3;

  @NonNull
  public final ImageView ivGuid4;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ConstraintLayout mConstraintLayout;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final ViewPager2 vp2;

  @NonNull
  public final View zhanwei1;

  @NonNull
  public final View zhanwei2;

  @NonNull
  public final View zhanwei3;

  /**
   * Only bind reaches this private constructor, and only after every view has been found, so the
   * constructor does not check its arguments.
   */
  private ActWidgetCourseXmBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivGuid0, @NonNull ImageView ivGuid1, @NonNull ImageView ivGuid2,
      @NonNull ImageView ivGuid3, @NonNull ImageView ivGuid4, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull ImageView ivVoice,
      @NonNull ConstraintLayout mConstraintLayout, @NonNull ProgressBar pb, @NonNull TextView tvOk,
      @NonNull TextView tvStep, @NonNull ViewPager2 vp2, @NonNull View zhanwei1,
      @NonNull View zhanwei2, @NonNull View zhanwei3) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivGuid0 = ivGuid0;
    this.ivGuid1 = ivGuid1;
    this.ivGuid2 = ivGuid2;
    this.ivGuid3 = ivGuid3;
    this.ivGuid4 = ivGuid4;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivVoice = ivVoice;
    this.mConstraintLayout = mConstraintLayout;
    this.pb = pb;
    this.tvOk = tvOk;
    this.tvStep = tvStep;
    this.vp2 = vp2;
    this.zhanwei1 = zhanwei1;
    this.zhanwei2 = zhanwei2;
    this.zhanwei3 = zhanwei3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWidgetCourseXmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not generated for any container. The
    // caller attaches getRoot() if it needs to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWidgetCourseXmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Asking it to would make inflate return the parent,
    // not the new root, so bind would search the wrong view. Attaching is done by addView below.
    View root = inflater.inflate(com.fennolio.weather.R.layout.act_widget_course_xm, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWidgetCourseXmBinding bind(@NonNull View rootView) {
    // Updated ahead of each lookup so that, once a failed lookup leaves the block, it identifies
    // the view that was not found.
    int id;
    // Any null lookup breaks to the throw after this block, and the return is reached only when
    // all seventeen views exist. For example, with ivLeft absent, id is R.id.ivLeft at the break,
    // and ivRight and every later view go unsearched.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivGuid0;
      ImageView ivGuid0 = rootView.findViewById(id);
      if (ivGuid0 == null) {
        break missingId;
      }

      id = R.id.ivGuid1;
      ImageView ivGuid1 = rootView.findViewById(id);
      if (ivGuid1 == null) {
        break missingId;
      }

      id = R.id.ivGuid2;
      ImageView ivGuid2 = rootView.findViewById(id);
      if (ivGuid2 == null) {
        break missingId;
      }

      id = R.id.ivGuid3;
      ImageView ivGuid3 = rootView.findViewById(id);
      if (ivGuid3 == null) {
        break missingId;
      }

      id = R.id.ivGuid4;
      ImageView ivGuid4 = rootView.findViewById(id);
      if (ivGuid4 == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      // From here, apart from pb, ids come from com.fennolio.weather.R rather than the imported R. The
      // layout must define them under those constants.
      id = com.fennolio.weather.R.id.ivVoice;
      ImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.mConstraintLayout;
      ConstraintLayout mConstraintLayout = rootView.findViewById(id);
      if (mConstraintLayout == null) {
        break missingId;
      }

      // pb is the one view whose id comes from com.am.a4.R, and the layout's progress bar must
      // carry that exact integer for the lookup to succeed.
      id = com.am.a4.R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      // tvOk, tvStep and vp2 are looked up with ids from the imported R.
      id = R.id.tvOk;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = rootView.findViewById(id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = rootView.findViewById(id);
      if (vp2 == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.zhanwei1;
      View zhanwei1 = rootView.findViewById(id);
      if (zhanwei1 == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.zhanwei2;
      View zhanwei2 = rootView.findViewById(id);
      if (zhanwei2 == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.zhanwei3;
      View zhanwei3 = rootView.findViewById(id);
      if (zhanwei3 == null) {
        break missingId;
      }

      // If the view handed to bind is not a LinearLayout, the cast throws ClassCastException.
      return new ActWidgetCourseXmBinding((LinearLayout) rootView, ivBack, ivGuid0, ivGuid1,
          ivGuid2, ivGuid3, ivGuid4, ivLeft, ivRight, ivVoice, mConstraintLayout, pb, tvOk, tvStep,
          vp2, zhanwei1, zhanwei2, zhanwei3);
    }
    // getResourceName expands the id into its package:type/entry form for the message. An id the
    // resources do not contain makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
