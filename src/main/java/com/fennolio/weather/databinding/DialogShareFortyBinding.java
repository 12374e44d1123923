/*
 * Binds the views of the dialog_share_forty layout to typed fields: a LinearLayout root with seven
 * required children. It follows the same lookup order as the share dialog binding but looks up no
 * ViewPager2. The inflate overloads inflate the layout and pass its root to bind. bind looks each
 * id up in turn and either builds the binding or throws a NullPointerException naming the first id
 * it could not find.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.view.TouchTextView;
import com.zd.kltq.R;

/**
 * The constructor is private, so instances come only through bind. Fields are final references to
 * views inside rootView.
 */
public final class DialogShareFortyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final TouchTextView cancleBtn;

  @NonNull
  public final ImageView center;

  @NonNull
  public final LinearLayout friendBtn;

  @NonNull
  public final LinearLayout qqBtn;

  @NonNull
  public final LinearLayout qqkjBtn;

  @NonNull
  public final LinearLayout wxBtn;

  private DialogShareFortyBinding(@NonNull LinearLayout rootView, @NonNull View bottomView,
      @NonNull TouchTextView cancleBtn, @NonNull ImageView center, @NonNull LinearLayout friendBtn,
      @NonNull LinearLayout qqBtn, @NonNull LinearLayout qqkjBtn, @NonNull LinearLayout wxBtn) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.cancleBtn = cancleBtn;
    this.center = center;
    this.friendBtn = friendBtn;
    this.qqBtn = qqBtn;
    this.qqkjBtn = qqkjBtn;
    this.wxBtn = wxBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareFortyBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root whose layout params are not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareFortyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. parent, when non-null, still
    // shapes the root's layout params.
    View root = inflater.inflate(com.fennolio.weather.R.layout.dialog_share_forty, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareFortyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null result breaks out, leaving id set to that view's
    // id.
    missingId: {
      id = R.id.bottomView;
      View bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = com.am.a4.R.id.cancleBtn;
      TouchTextView cancleBtn = rootView.findViewById(id);
      if (cancleBtn == null) {
        break missingId;
      }

      id = com.am.a4.R.id.center;
      ImageView center = rootView.findViewById(id);
      if (center == null) {
        break missingId;
      }

      id = R.id.friendBtn;
      LinearLayout friendBtn = rootView.findViewById(id);
      if (friendBtn == null) {
        break missingId;
      }

      id = R.id.qqBtn;
      LinearLayout qqBtn = rootView.findViewById(id);
      if (qqBtn == null) {
        break missingId;
      }

      id = R.id.qqkjBtn;
      LinearLayout qqkjBtn = rootView.findViewById(id);
      if (qqkjBtn == null) {
        break missingId;
      }

      id = R.id.wxBtn;
      LinearLayout wxBtn = rootView.findViewById(id);
      if (wxBtn == null) {
        break missingId;
      }

      // Reached only if all seven views exist. The root must be a LinearLayout for the cast to
      // succeed.
      return new DialogShareFortyBinding((LinearLayout) rootView, bottomView, cancleBtn, center,
          friendBtn, qqBtn, qqkjBtn, wxBtn);
    }
    // Converts the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
