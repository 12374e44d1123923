/*
 * Binds the views of the dialog_share layout, a LinearLayout root with eight required children
 * including a ViewPager2, to typed fields. Both inflate overloads inflate the layout and hand the
 * root to bind, which can also be used on its own with an existing view. bind checks the ids in
 * order and stops at the first one that finds no view, throwing with that id's resource name. It
 * builds the binding only when all eight are present. The ids come from com.zd.kltq.R and
 * com.am.a4.R.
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
import androidx.viewpager2.widget.ViewPager2;

import com.fennolio.weather.view.TouchTextView;
import com.zd.kltq.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomView;

  /**
   * Typed as the project's TouchTextView, so the view with this id must be that class or a
   * subclass, otherwise the assignment in bind throws ClassCastException.
   */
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

  /**
   * bind only finds this pager and sets nothing on it, such as an adapter.
   */
  @NonNull
  public final ViewPager2 vp2;

  @NonNull
  public final LinearLayout wxBtn;

  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull View bottomView,
      @NonNull TouchTextView cancleBtn, @NonNull ImageView center, @NonNull LinearLayout friendBtn,
      @NonNull LinearLayout qqBtn, @NonNull LinearLayout qqkjBtn, @NonNull ViewPager2 vp2,
      @NonNull LinearLayout wxBtn) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.cancleBtn = cancleBtn;
    this.center = center;
    this.friendBtn = friendBtn;
    this.qqBtn = qqBtn;
    this.qqkjBtn = qqkjBtn;
    this.vp2 = vp2;
    this.wxBtn = wxBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent set to false, so parent only supplies layout params. The
    // explicit addView below does the attaching.
    View root = inflater.inflate(com.fennolio.weather.R.layout.dialog_share, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each failed lookup breaks out with id still set to that view's id,
    // which skips the constructor call.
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

      id = R.id.vp2;
      ViewPager2 vp2 = rootView.findViewById(id);
      if (vp2 == null) {
        break missingId;
      }

      id = R.id.wxBtn;
      LinearLayout wxBtn = rootView.findViewById(id);
      if (wxBtn == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, which matches getRoot's return type.
      return new DialogShareBinding((LinearLayout) rootView, bottomView, cancleBtn, center,
          friendBtn, qqBtn, qqkjBtn, vp2, wxBtn);
    }
    // Reports the first missing view by resource name rather than by its raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
