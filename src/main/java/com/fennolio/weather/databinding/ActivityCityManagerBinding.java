/*
 * Connects the city manager screen's layout to typed fields. inflate builds the view tree, adds it
 * to a parent when asked, and passes its root to bind. bind looks up each required child by id and
 * throws as soon as one is absent. Fields are final and set only by the private constructor, so
 * every instance holds all of its views.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.TouchTextView;

public final class ActivityCityManagerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the LinearLayout type to callers.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TouchTextView cityAddIcon;

  @NonNull
  public final TouchTextView complement;

  @NonNull
  public final TouchTextView editCity;

  @NonNull
  public final LinearLayoutCompat editLayout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView searchLayout;

  private ActivityCityManagerBinding(@NonNull LinearLayout rootView,
      @NonNull TouchTextView cityAddIcon, @NonNull TouchTextView complement,
      @NonNull TouchTextView editCity, @NonNull LinearLayoutCompat editLayout,
      @NonNull RecyclerView recycleView, @NonNull NestedScrollView scrollView,
      @NonNull TextView searchLayout) {
    this.rootView = rootView;
    this.cityAddIcon = cityAddIcon;
    this.complement = complement;
    this.editCity = editCity;
    this.editLayout = editLayout;
    this.recycleView = recycleView;
    this.scrollView = scrollView;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root is detached and gets no layout params
   * from a container.
   */
  @NonNull
  public static ActivityCityManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params, while
    // the add itself happens in the next step; a true flag with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_city_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityManagerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after an early break it names the view that was
    // not found.
    int id;
    // Lookups run in field order and the first null leaves the block; for example, if editCity is
    // absent, id still holds R.id.editCity and the error names that entry.
    missingId: {
      id = R.id.cityAddIcon;
      TouchTextView cityAddIcon = (TouchTextView) rootView.findViewById(id);
      if (cityAddIcon == null) {
        break missingId;
      }

      id = R.id.complement;
      TouchTextView complement = (TouchTextView) rootView.findViewById(id);
      if (complement == null) {
        break missingId;
      }

      id = R.id.editCity;
      TouchTextView editCity = (TouchTextView) rootView.findViewById(id);
      if (editCity == null) {
        break missingId;
      }

      id = R.id.editLayout;
      LinearLayoutCompat editLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = (RecyclerView) rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.zd.kltq.R.id.searchLayout;
      TextView searchLayout = (TextView) rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type throws ClassCastException here,
      // after all lookups have passed.
      return new ActivityCityManagerBinding((LinearLayout) rootView, cityAddIcon, complement,
          editCity, editLayout, recycleView, scrollView, searchLayout);
    }
    // getResourceName turns the int id back into a readable "package:type/entry" string for the
    // message, and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
