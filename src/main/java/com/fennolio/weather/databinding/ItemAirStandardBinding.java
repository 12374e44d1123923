/*
 * Wraps the item_air_standard layout, which this binding exposes only as its LinearLayoutCompat
 * root, with no child fields. inflate builds the view and optionally adds it to a parent, while
 * bind only checks the view and casts it.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class ItemAirStandardBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private ItemAirStandardBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAirStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAirStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_air_standard, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAirStandardBinding bind(@NonNull View rootView) {
    // No children are looked up, so a null root is the only input this check rejects. A root of
    // another type throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAirStandardBinding((LinearLayoutCompat) rootView);
  }
}
