/*
 * Binds the fm_tools layout, whose root must be a LinearLayout, to ten typed child views, among
 * them a ViewPager2, a RecyclerView and four plain View fields. inflate creates the tree without
 * attaching it, optionally adds it to a parent, then passes it to bind. bind resolves the ids one
 * by one in field order and stops at the first one that is missing, so a built object has every
 * reference set.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zd.kltq.R;

public final class FmToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSetup;

  @NonNull
  public final ImageView ivAddWidgetToScreen;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final LinearLayout llWidgetVp;

  @NonNull
  public final RecyclerView rvOther;

  /**
   * vIndic0 to vIndic3 are typed as plain View, so any view class in the layout satisfies these
   * lookups, but a caller needs a cast to use anything beyond the View API.
   */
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

  private FmToolsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flSetup,
      @NonNull ImageView ivAddWidgetToScreen, @NonNull LinearLayout llIndicator,
      @NonNull LinearLayout llWidgetVp, @NonNull RecyclerView rvOther, @NonNull View vIndic0,
      @NonNull View vIndic1, @NonNull View vIndic2, @NonNull View vIndic3,
      @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.flSetup = flSetup;
    this.ivAddWidgetToScreen = ivAddWidgetToScreen;
    this.llIndicator = llIndicator;
    this.llWidgetVp = llWidgetVp;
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
  public static FmToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root instead of parent; attaching is
    // done by addView instead, and attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(com.fennolio.weather.R.layout.fm_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmToolsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flSetup;
      FrameLayout flSetup = rootView.findViewById(id);
      if (flSetup == null) {
        break missingId;
      }

      id = R.id.ivAddWidgetToScreen;
      ImageView ivAddWidgetToScreen = rootView.findViewById(id);
      if (ivAddWidgetToScreen == null) {
        break missingId;
      }

      // This id is read from a different R class than the others in this method, yet it must still
      // resolve to a view inside this layout or bind fails here.
      id = com.fennolio.weather.R.id.llIndicator;
      LinearLayout llIndicator = rootView.findViewById(id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.llWidgetVp;
      LinearLayout llWidgetVp = rootView.findViewById(id);
      if (llWidgetVp == null) {
        break missingId;
      }

      id = R.id.rvOther;
      RecyclerView rvOther = rootView.findViewById(id);
      if (rvOther == null) {
        break missingId;
      }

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

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new FmToolsBinding((LinearLayout) rootView, flSetup, ivAddWidgetToScreen, llIndicator,
          llWidgetVp, rvOther, vIndic0, vIndic1, vIndic2, vIndic3, vp2);
    }
    // Reached only through a break. For example, if rvOther is absent, id still equals
    // R.id.rvOther and getResourceName gives its package:id/rvOther name for the message; an id
    // unknown to the resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
