/*
 * Holds typed references to ten views of the act_tq_setup_new layout: the LinearLayout root, two
 * ImageViews, a RecyclerView, a ViewPager2, the llIndicator container and four separate vIndic
 * views. The inflate overloads inflate the layout detached, optionally add it to a parent, and
 * pass the root to bind. bind looks up the nine children in a fixed order and constructs the
 * binding only when all of them exist, so callers can use every field without null checks.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zd.kltq.R;

public final class ActTqSetupNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddWidgetToScreen;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final RecyclerView rvOther;

  @NonNull
  public final View vIndic0;

  @NonNull
  public final View vIndic1;

  @NonNull
  public final View vIndic2;

  @NonNull
  public final View vIndic3;

  @NonNull
  public final ViewPager2 vp2;

  private ActTqSetupNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddWidgetToScreen, @NonNull ImageView ivBack,
      @NonNull LinearLayout llIndicator, @NonNull RecyclerView rvOther, @NonNull View vIndic0,
      @NonNull View vIndic1, @NonNull View vIndic2, @NonNull View vIndic3,
      @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.ivAddWidgetToScreen = ivAddWidgetToScreen;
    this.ivBack = ivBack;
    this.llIndicator = llIndicator;
    this.rvOther = rvOther;
    this.vIndic0 = vIndic0;
    this.vIndic1 = vIndic1;
    this.vIndic2 = vIndic2;
    this.vIndic3 = vIndic3;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTqSetupNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTqSetupNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the view is added below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(com.fennolio.weather.R.layout.act_tq_setup_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTqSetupNewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivAddWidgetToScreen;
      ImageView ivAddWidgetToScreen = rootView.findViewById(id);
      if (ivAddWidgetToScreen == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // llIndicator's id is taken from com.fennolio.weather.R rather than the class imported at
      // the top; the lookup succeeds only if that value matches the id set in the inflated layout.
      id = com.fennolio.weather.R.id.llIndicator;
      LinearLayout llIndicator = rootView.findViewById(id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.rvOther;
      RecyclerView rvOther = rootView.findViewById(id);
      if (rvOther == null) {
        break missingId;
      }

      // Each of the four vIndic views needs its own id in the layout; a missing vIndic2, for
      // example, aborts the whole bind and names vIndic2 in the exception even though vIndic0 and
      // vIndic1 were found.
      id = R.id.vIndic0;
      View vIndic0 = rootView.findViewById(id);
      if (vIndic0 == null) {
        break missingId;
      }

      id = R.id.vIndic1;
      View vIndic1 = rootView.findViewById(id);
      if (vIndic1 == null) {
        break missingId;
      }

      id = R.id.vIndic2;
      View vIndic2 = rootView.findViewById(id);
      if (vIndic2 == null) {
        break missingId;
      }

      id = R.id.vIndic3;
      View vIndic3 = rootView.findViewById(id);
      if (vIndic3 == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = rootView.findViewById(id);
      if (vp2 == null) {
        break missingId;
      }

      // Built only after all nine lookups succeed; the root is cast to LinearLayout, so a
      // different root type throws ClassCastException.
      return new ActTqSetupNewBinding((LinearLayout) rootView, ivAddWidgetToScreen, ivBack,
          llIndicator, rvOther, vIndic0, vIndic1, vIndic2, vIndic3, vp2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
