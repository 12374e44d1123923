/*
 * Binds the act_main layout, whose FrameLayout root also serves as the fmlayout field, to its
 * bottom bar, banner container, button, template container and ViewPager2. inflate builds the tree
 * and bind resolves the children in order, reusing the root instead of searching for fmlayout. Ids
 * are read from both the imported R and com.fennolio.weather.R, so each lookup succeeds only if
 * its int matches an id present in the inflated layout.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fennolio.weather.view.BottomBar;
import com.zd.kltq.R;

public final class ActMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomBar bottomBar;

  @NonNull
  public final LinearLayout flBanner;

  /**
   * Same object as the private root; getRoot and this field return one FrameLayout.
   */
  @NonNull
  public final FrameLayout fmlayout;

  @NonNull
  public final Button qingkongtoken;

  @NonNull
  public final FrameLayout templayout;

  @NonNull
  public final ViewPager2 vp2;

  private ActMainBinding(@NonNull FrameLayout rootView, @NonNull BottomBar bottomBar,
      @NonNull LinearLayout flBanner, @NonNull FrameLayout fmlayout, @NonNull Button qingkongtoken,
      @NonNull FrameLayout templayout, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.flBanner = flBanner;
    this.fmlayout = fmlayout;
    this.qingkongtoken = qingkongtoken;
    this.templayout = templayout;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent contributes LayoutParams only; attachment is the separate addView step, which
    // needs a non-null parent.
    View root = inflater.inflate(com.fennolio.weather.R.layout.act_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first lookup that returns null breaks out of this block, leaving id set to the view that
    // was missing; the views after it are never searched.
    missingId: {
      id = R.id.bottom_bar;
      BottomBar bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.flBanner;
      LinearLayout flBanner = rootView.findViewById(id);
      if (flBanner == null) {
        break missingId;
      }

      // No lookup: fmlayout is the root itself, so it cannot be missing and id keeps the value
      // from the flBanner lookup.
      FrameLayout fmlayout = (FrameLayout) rootView;

      id = com.fennolio.weather.R.id.qingkongtoken;
      Button qingkongtoken = rootView.findViewById(id);
      if (qingkongtoken == null) {
        break missingId;
      }

      id = com.fennolio.weather.R.id.templayout;
      FrameLayout templayout = rootView.findViewById(id);
      if (templayout == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = rootView.findViewById(id);
      if (vp2 == null) {
        break missingId;
      }

      // Reached only with every searched view non-null; fmlayout and the first argument are the
      // same cast of rootView.
      return new ActMainBinding((FrameLayout) rootView, bottomBar, flBanner, fmlayout,
          qingkongtoken, templayout, vp2);
    }
    // Builds the message from the id left by the break. For example, a layout without vp2 passes
    // the earlier checks, ends with id = R.id.vp2, and the exception names vp2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
