/*
 * Binds the rv_search_city layout: a LinearLayout root exposed both through getRoot and as llRoot,
 * plus a text view tv and a view vLine. The inflate methods end in bind. bind casts the root,
 * finds the two children by id, and throws, naming the first missing one, if either is absent.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class RvSearchCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tv;

  @NonNull
  public final View vLine;

  private RvSearchCityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull TextView tv, @NonNull View vLine) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tv = tv;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvSearchCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvSearchCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root; the parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.rv_search_city, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvSearchCityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any id is set. Java accepts this because no break can happen until
      // id has a value, and a wrong root type throws a ClassCastException here.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // vLine is kept as a plain View, so any view type with this id is accepted.
      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when both tv and vLine were found.
      return new RvSearchCityBinding((LinearLayout) rootView, llRoot, tv, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the missing view by its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
